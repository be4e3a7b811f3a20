/*
 * Builds a vertical list of payment-method rows and tracks a single selection among them.
 * setMethods inflates one row per method, loads its icon, shows its name and keeps the row's check
 * view, whose tag holds the method key. Tapping a row stores its index, and updateChecks repaints
 * every check so that only that one looks selected. getSelectedKey reads the key back from the
 * selected check's tag.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.DepositSelect;

import java.util.ArrayList;
import java.util.List;

public class PaymentView extends LinearLayout {
    Context context;
    /**
     * One entry per row, in row order, so an index into this list equals the row's position and
     * matches selectedIndex.
     */
    List<TextView> checkViews = new ArrayList<>();
    /**
     * Starts at 0, matching the first row, which is drawn as checked.
     */
    private int selectedIndex = 0;

    public PaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PaymentView(Context context) {
        this(context, null);
    }

    public PaymentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /**
     * Appends to any rows from an earlier call instead of replacing them; null or empty input
     * leaves the view unchanged.
     */
    public void setMethods(List<DepositSelect.PaymentMethod> methods){
        if(methods == null || methods.isEmpty()){
            return;
        }
        for (int i = 0; i < methods.size(); i++) {
            // Inflate detached so each row's own views are looked up
            View view = LayoutInflater.from(context).inflate(R.layout.view_pay_method, this, false);
            addView(view);
            DepositSelect.PaymentMethod method = methods.get(i);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvCheck = view.findViewById(R.id.tv_check);

            Glide.with(context).load(method.icon).into(ivIcon);
            tvName.setText(method.name);
            if(i == 0)
                tvCheck.setBackgroundResource(R.drawable.bg_check);
            else
                tvCheck.setBackgroundResource(R.drawable.bg_check_no);
            checkViews.add(tvCheck);

            tvCheck.setTag(method.key);

            // Effectively final copy of i for the listener; for example, tapping the third row
            // sets selectedIndex to 2.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = finalI;
                    updateChecks();
                }
            });
        }
    }

    private void updateChecks() {
        for (int i = 0; i < checkViews.size(); i++) {
            if (i == selectedIndex) {
                checkViews.get(i).setBackgroundResource(R.drawable.bg_check);
            } else {
                checkViews.get(i).setBackgroundResource(R.drawable.bg_check_no);
            }
        }
    }

    public String getSelectedKey(){
        if(checkViews.isEmpty()){
            return null;
        }
        // With rows present, this returns the key that setMethods stored on the selected row;
        // selectedIndex defaults to 0, which is the first row.
        return (String) checkViews.get(selectedIndex).getTag();
    }
}

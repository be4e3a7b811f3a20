/*
 * Builds a vertical tab from an icon and a caption read from the tabSrc and tabLabel attributes,
 * and colours the caption by selection state. The constructor reads both attributes first.
 * initViews then adds a 30 dp square TextView that shows the icon as its background, followed by a
 * wrap-content title TextView.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;

public class TabBarItem extends LinearLayout {
    TextView iconView;
    TextView titleView;

    public TabBarItem(Context context) {
        this(context, null);
    }

    public TabBarItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBarItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A missing attribute yields null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabBarItem);
        Drawable icon = typedArray.getDrawable(R.styleable.TabBarItem_tabSrc);
        String title = typedArray.getString(R.styleable.TabBarItem_tabLabel);
        // The array is recycled right after the two reads, since the icon and title are already
        // held in locals.
        typedArray.recycle();
        initViews(context, icon, title);
    }

    private void initViews(Context context, Drawable icon, String title) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new TextView(context);
        iconView.setLayoutParams(new LayoutParams(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F)));
        iconView.setBackground(icon);
        titleView = new TextView(context);
        titleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView.setText(title);
        addView(iconView);
        addView(titleView);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the icon receives the flag, so a state-list drawable there can swap images. Super
        // is not called, so the item's own selected state does not change.
        iconView.setSelected(selected);
        if (selected) {
            titleView.setTextColor(Color.parseColor("#0000ff"));
        } else {
            titleView.setTextColor(Color.parseColor("#000000"));
        }
    }
}

/*
 * Shows a dialog listing the partners of a store passed in the intent as the serializable extra
 * "my_store". onCreate checks the store, bindStore writes its plate number into tvShop, and
 * addPartners appends one row per partner to llContainer, each built by createPartnerRow. The
 * confirm button only closes the dialog. tvShop and llContainer are read right after
 * super.onCreate, so they must be bound by then.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.bean.MyStore;
import com.selrelor.meidian.wc.utils.DialogManager;

import java.util.List;

public class MultiDriverDialogActivity extends DialogActivity {
    @BindView(R.id.tv_shop) TextView tvShop;
    @BindView(R.id.ll_container) LinearLayout llContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStore store = (MyStore) getIntent().getSerializableExtra("my_store");
        // Closes without binding anything when the store, its detail or its partner list is
        // missing, or when the list is empty. The return is needed because the lines after it
        // dereference store.detail and store.partners.
        if (store == null || store.detail == null || store.partners == null || store.partners.isEmpty()) {
            finish();
            return;
        }

        bindStore(store);
        addPartners(store.partners);
    }

    private void bindStore(MyStore store) {
        tvShop.setText(store.detail.plate_number);
    }

    private void addPartners(List<MyStore.Partner> lists) {
        // Rows are appended in list order, so three partners give three rows in llContainer, with
        // the first partner first.
        for (int i=0; i<lists.size(); i++) {
            MyStore.Partner partner = lists.get(i);
            llContainer.addView(createPartnerRow(partner));
        }
    }

    private RelativeLayout createPartnerRow(MyStore.Partner partner) {
        TextView tvName = new TextView(this);
        tvName.setTextColor(Color.parseColor("#686868"));
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvName.setText(partner.name);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tvName.setLayoutParams(nameParams);

        TextView tvMobile = new TextView(this);
        tvMobile.setTextColor(Color.parseColor("#686868"));
        tvMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvMobile.setText(partner.mobile);
        RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tvMobile.setLayoutParams(phoneParams);

        RelativeLayout layout = new RelativeLayout(this);
        // The row takes LinearLayout params because its parent is llContainer. MATCH_PARENT width
        // lets ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT push the name and the mobile number to
        // opposite edges.
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(tvName);
        layout.addView(tvMobile);
        return layout;
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.MULTI_DRIVER_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_driver_dialog;
    }

    @OnClick(R.id.bt_confirm)
    public void onClickConfirm() {
        finish();
    }
}

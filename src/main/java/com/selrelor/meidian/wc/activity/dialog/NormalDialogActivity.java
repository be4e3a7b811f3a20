/*
 * Shows a generic message dialog whose title, content, button labels and optional route come from
 * the intent extras "title", "content", "confirm", "cancel" and "target". setupViews runs from
 * onCreate after super.onCreate, when the bound views must already be set, and it fills the views
 * and picks the confirm action. Cancel only closes the dialog.
 */
package com.selrelor.meidian.wc.activity.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DialogManager;

public class NormalDialogActivity extends DialogActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public DialogManager.DialogType getDialogType() {
        return DialogManager.DialogType.NORMAL_DIALOG;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_dialog;
    }

    private void setupViews() {
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        String confirm = getIntent().getStringExtra("confirm");
        String cancel = getIntent().getStringExtra("cancel");
        // target is final because the confirm click listener below captures it.
        final String target = getIntent().getStringExtra("target");

        tvTitle.setText(title);
        tvContent.setText(content);

        // A missing or empty confirm label falls back to a default text, so the confirm button is
        // shown.
        if (TextUtils.isEmpty(confirm)) {
            confirm = "我知道了";
        }

        if (TextUtils.isEmpty(confirm)) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(confirm);
        }

        // An absent or empty cancel label hides the cancel button, which leaves confirm as the
        // only action.
        if (TextUtils.isEmpty(cancel)) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancel);
        }

        if (TextUtils.isEmpty(target)) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteBuilder.create(target).open(NormalDialogActivity.this);
                    finish();
                }
            });
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onClickCancel() {
        finish();
    }
}

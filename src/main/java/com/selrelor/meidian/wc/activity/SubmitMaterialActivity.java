/*
 * The screen lets a user fill in and submit an application with a name, a gender and a message. On
 * creation it wires the title bar action and two text watchers, then requests stored application
 * data and prefills each field the response carries. Any change to the name or gender text
 * re-checks whether the submit button may be enabled. Submitting sends the three current field
 * values to the server; on success it opens the status page and closes this screen. The title bar
 * action instead opens the login page, clears the stored configuration and closes this screen.
 */
package com.selrelor.meidian.wc.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.ApplyInfo;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.listener.SimpleTextWatcher;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ConfigHelper;
import com.selrelor.meidian.wc.widget.TitleBar;

public class SubmitMaterialActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar     tbTitle;
    @BindView(R.id.tv_header)
    TextView     tvHeader;
    @BindView(R.id.et_name)
    EditText     etName;
    @BindView(R.id.tv_gender)
    TextView     tvGender;
    @BindView(R.id.et_message)
    EditText     etMessage;
    @BindView(R.id.bt_submit)
    Button       btSubmit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads the bound view fields, so it must run only after super.onCreate has set
        // up the layout.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_material;
    }

    private void initViews() {
        tbTitle.setTitle("");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setActionTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.addAction(new TitleBar.TitleBarAction("") {
            @Override
            public void onClick(final View v) {
                // The login page is opened before this screen finishes, and the configuration is
                // cleared in between, so pressing back cannot return to this form.
                RouteBuilder.create("meidianwc://page/login").open(SubmitMaterialActivity.this);
                ConfigHelper.clearConfig();
                finish();
            }
        });
        // Both watchers fire for text set in code as well, so the prefill and the gender dialog
        // also refresh the button without extra calls.
        etName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                updateSubmitEnabled();
            }
        });

        tvGender.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                updateSubmitEnabled();
            }
        });
        // The request starts only after the watchers are attached, so prefilled name and gender
        // values enable the button through those watchers.
        loadApplyInfo();
    }

    /**
     * 加载申请信息
     */
    private void loadApplyInfo() {
        ApiClient.getPersonDriverApplyInfo(new ResponseCallback<BaseRspBean<ApplyInfo>>(this) {
            @Override
            public void onSuccess(final BaseRspBean<ApplyInfo> applyInfoBaseRspBean) {
                ApplyInfo data = applyInfoBaseRspBean.data;
                // fillApplyInfo reads fields of data directly, so it expects a response whose data
                // is not null.
                fillApplyInfo(data);
            }

            @Override
            public void onFailure(final Throwable throwable) {

            }
        });
    }

    private void fillApplyInfo(final ApplyInfo applyInfo) {
        // Each view is overwritten only when the server value is non-empty, so an empty value
        // keeps whatever the layout already shows.
        if (!TextUtils.isEmpty(applyInfo.notice)) {
            tvHeader.setText(applyInfo.notice);
        }
        if (!TextUtils.isEmpty(applyInfo.name)) {
            etName.setText(applyInfo.name);
            // Places the cursor after the prefilled text; for example, a three-character name puts
            // it at index 3, so typing appends.
            etName.setSelection(etName.getText().length());
        }
        if (!TextUtils.isEmpty(applyInfo.sex)) {
            tvGender.setText(applyInfo.sex);
        }
        if (!TextUtils.isEmpty(applyInfo.remark)) {
            etMessage.setText(applyInfo.remark);
        }
    }

    private void updateSubmitEnabled() {
        String name = etName.getText().toString();
        String gender = tvGender.getText().toString();
        // Both values must be non-empty; for example, a typed name with no gender chosen leaves
        // the button disabled.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(gender)) {
            btSubmit.setEnabled(true);
        } else {
            btSubmit.setEnabled(false);
        }
    }

    @OnClick(R.id.ll_gender)
    public void onClickGender() {
        // The preselected dialog row is 0 when the gender text is empty and 1 otherwise.
        int defaultCheck = 0;
        String gender = tvGender.getText().toString();
        if (TextUtils.isEmpty(gender) || TextUtils.equals("", gender)) {
            defaultCheck = 0;
        } else {
            defaultCheck = 1;
        }
        DialogUtils.showSingleChoiceDialog(this, "", new String[] {}, defaultCheck, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
                // Each handled choice updates the gender text, re-checks the button and dismisses
                // the dialog itself, so the dialog does not close on its own.
                switch (which) {
                    case 0:
                        tvGender.setText("");
                        updateSubmitEnabled();
                        dialogInterface.dismiss();
                        break;
                    case 1:
                        tvGender.setText("");
                        updateSubmitEnabled();
                        dialogInterface.dismiss();
                        break;
                }
            }
        });
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit() {
        // Values are read from the views at click time; the button can only be clicked once name
        // and gender are non-empty, while the message may be empty.
        ApiClient.applyPersonDriver(etName.getText().toString(), tvGender.getText().toString(), etMessage.getText().toString(), new ResponseCallback<BaseRspBean<Void>>(this) {
            @Override
            public void onSuccess(final BaseRspBean<Void> voidBaseRspBean) {
                // Opening the status page and then finishing removes the form from the back stack
                // after a successful submission.
                RouteBuilder.create("meidianwc://page/material_status").open(SubmitMaterialActivity.this);
                finish();
            }

            @Override
            public void onFailure(final Throwable throwable) {

            }
        });

    }
}

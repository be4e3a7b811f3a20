/*
 * Shows the details of one transaction whose id arrives in the "txn_id" Intent extra. onCreate
 * sets up the title bar, then loadTransDetail shows a loading indicator and asks ApiClient for the
 * record. On success showTransDetail copies the record's fields into the text views. On failure
 * only the indicator is hidden, so the fields keep whatever the layout gives them.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.TransDetail;
import com.selrelor.meidian.wc.widget.TitleBar;

/**
 * 交易明细 activity
 */
public class TransDetailActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_txn_id)
    TextView tvTxnId;

    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trans_detail;
    }

    private void initViews() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setTitle("明细");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));

        tbTitle.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String txnId = getIntent().getStringExtra("txn_id");

        loadTransDetail(txnId);
    }

    private void loadTransDetail(String txnId) {
        // Both callback paths call hideLoading, so the indicator shown here is cleared whether the
        // request succeeds or fails.
        showLoading();
        ApiClient.getTransDetail(txnId, new ResponseCallback<BaseRspBean<TransDetail>>(this) {
            @Override
            public void onSuccess(BaseRspBean<TransDetail> response) {
                hideLoading();

                TransDetail detail = response.data;

                showTransDetail(detail);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        });
    }

    private void showTransDetail(TransDetail detail) {
        // Type, amount, id, time and comment are shown exactly as text from the response; nothing
        // is formatted here.
        tvType.setText(detail.sub_type_text);
        tvAmount.setText(detail.amount);
        tvTxnId.setText(detail.txn_id);

        // The status row appears only when withdraw_status_text has text. Null or empty hides the
        // whole row, label included, rather than showing a blank status.
        if (TextUtils.isEmpty(detail.withdraw_status_text)) {
            rlStatus.setVisibility(View.GONE);
        } else {
            rlStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(detail.withdraw_status_text);
        }

        tvTime.setText(detail.date_time);
        tvComment.setText(detail.comments);
    }
}

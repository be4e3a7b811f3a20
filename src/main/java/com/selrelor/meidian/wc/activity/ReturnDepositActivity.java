/*
 * Shows the user's deposit and offers to return it. On creation it sets up the title bar and
 * requests DepositInfo. When the info arrives, showDeposit stores it, writes the deposit amount in
 * bold at a larger size, sets the tip text and adds one ticked row per rights entry. The return
 * button acts only after that info is stored: it opens a confirm dialog built from button_notice,
 * whose positive action routes to a telephone action using button_notice.cs_phone.
 */
package com.selrelor.meidian.wc.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.DepositInfo;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.List;

public class ReturnDepositActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.ll_rights)
    LinearLayout llRights;
    @BindView(R.id.bt_return_deposit)
    Button btReturnDeposit;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Stays null until loadDepositInfo succeeds; clickReturnDeposit checks for this before using
     * it.
     */
    DepositInfo depositInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_deposit;
    }

    private void initViews() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setTitle("");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadDepositInfo();
    }

    private void loadDepositInfo() {
        ApiClient.getDepositInfo(new ResponseCallback<BaseRspBean<DepositInfo>>(this) {
            @Override
            public void onSuccess(BaseRspBean<DepositInfo> bean) {
                DepositInfo data = bean.data;
                showDeposit(data);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void showDeposit(DepositInfo info) {
        depositInfo = info;
        // With an empty prefix, the bold and size spans cover the whole text.
        tvDeposit.setText(formatDeposit("", depositInfo.deposit));
        tvTip.setText(depositInfo.tips);
        showRights(depositInfo.rights);
    }

    private void showRights(List<String> list) {
        // A null or empty list leaves the container untouched. Otherwise rows are appended after
        // any views llRights already holds.
        if (list != null && !list.isEmpty()) {
            TextView tv;
            for (int i = 0; i < list.size(); i++) {
                tv = new TextView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // dpToPx turns density-independent units into pixels, so the 10dp spacing looks
                // the same across screen densities.
                params.topMargin = DisplayUtils.dpToPx(10.0F);
                tv.setLayoutParams(params);

                Drawable img = getResources().getDrawable(R.drawable.icon_tick);
                // setCompoundDrawables draws the drawable within its own bounds, and a freshly
                // loaded drawable has zero-size bounds, so without this line the tick would not
                // show.
                img.setBounds(0, 0, DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(9.0F));
                tv.setCompoundDrawables(img, null, null, null);
                tv.setCompoundDrawablePadding(DisplayUtils.dpToPx(10.0F));

                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.parseColor("#686868"));
                tv.setText(list.get(i));
                llRights.addView(tv);
            }
        }
    }

    /**
     * Bolds and enlarges only the deposit part, 2.4 times the text size, and leaves the prefix
     * plain. For example, a two-character prefix and deposit "99" give spans over indices 2 to 4.
     */
    private SpannableString formatDeposit(String prefix, String deposit) {
        String content = prefix + deposit;
        SpannableString span = new SpannableString(content);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start is styled, but text inserted
        // at its end is not.
        span.setSpan(new StyleSpan(Typeface.BOLD), prefix.length(), prefix.length() + deposit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new RelativeSizeSpan(2.4f), prefix.length(), prefix.length() + deposit.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    @OnClick(R.id.bt_return_deposit)
    public void clickReturnDeposit() {
        // Before the info has loaded, or when it carries no button_notice, a tap does nothing.
        if (depositInfo != null && depositInfo.button_notice != null) {
            DialogUtils.showConfirmDialog(this,
                    depositInfo.button_notice.title,
                    depositInfo.button_notice.content,
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The phone number is appended directly as the phone query parameter
                            // of the route URI, and the route is opened only after the dialog has
                            // been dismissed.
                            RouteBuilder.create("meidianwc://action/telephone?phone=" + depositInfo.button_notice.cs_phone).open(ReturnDepositActivity.this);
                        }
                    },
                    "",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
    }
}

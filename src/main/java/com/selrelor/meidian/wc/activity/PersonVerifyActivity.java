/*
 * Shows the user's real-name verification details and a notice whose customer-service phone number
 * can be tapped. onCreate sets up the title bar and requests user info. A response with code "0"
 * fills the name, phone, ID card and notice fields and keeps the bean for later taps; any other
 * code shows the response message as a toast. Tapping the notice opens the telephone route for the
 * stored number, and does nothing until a successful response has arrived.
 */
package com.selrelor.meidian.wc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.UserInfoBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.TitleBar;

public class PersonVerifyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_id_card)
    TextView tvIdCard;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Null until a successful response with data arrives; onClickDesc checks it before routing.
     */
    private UserInfoBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.setTitle("\u5b9e\u540d\u8ba4\u8bc1");
        mTitleBar.setTitleColor(Color.WHITE);
        mTitleBar.setLeftTextColor(Color.WHITE);
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ApiClient.getUserInfo(new ResponseCallback<BaseRspBean<UserInfoBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<UserInfoBean> rsp) {
                // The code is compared as a string, and writing "0".equals(...) also treats a null
                // code as a failure instead of throwing.
                if ("0".equals(rsp.code)) {
                    userInfo = rsp.data;
                    if (userInfo != null) {
                        tvName.setText(userInfo.name);
                        tvPhone.setText(userInfo.mobile);
                        tvIdCard.setText(userInfo.id_card);
                        tvDesc.setText(buildDescSpan(userInfo.notice, userInfo.cs_phone));
                    }
                } else {
                    ToastUtils.show(rsp.message);

                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @OnClick(R.id.tv_desc)
    public void onClickDesc() {
        if (userInfo != null) {
            // The stored cs_phone is appended to the route's query as it is.
            RouteBuilder.create("meidianwc://action/telephone?phone=" + userInfo.cs_phone)
                    .open(PersonVerifyActivity.this);
        }
    }

    /**
     * Returns an empty builder when either argument is empty, so the notice is dropped entirely if
     * the phone is missing. Only the first match is coloured, because indexOf finds the earliest
     * one. For example, with desc "Call 400 now" and phone "400", startIndex is 5 and the span
     * covers characters 5 to 8.
     */
    private SpannableStringBuilder buildDescSpan(String desc, String phone) {
        SpannableStringBuilder span = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(phone)) {
            int startIndex = desc.indexOf(phone);
            span.append(desc);
            // highlight the phone number only when it appears in the text
            if (startIndex >= 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number from
                // taking on the colour.
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#33b5e5")),
                        startIndex, startIndex + phone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_verify;
    }
}

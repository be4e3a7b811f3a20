/*
 * Shows partners as rows inflated into a vertical container. The list comes from the "partner"
 * intent extra, or, when that extra is absent, from the store request. A failed request shows the
 * empty view, whose retry repeats the request. Each partner becomes one row, and the row's punch
 * status area is visible only when the partner has status text.
 */
package com.selrelor.meidian.wc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.MyStore;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.List;

public class PartnerActivity extends BaseActivity {


    @BindView(R.id.tb_title)
    TitleBar mTbTitle;
    @BindView(R.id.ll_container)
    LinearLayout mContainer;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTbTitle.setLeftImageResource(R.drawable.icon_back);
        mTbTitle.setTitle("\u5408\u4f19\u4eba");
        mTbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This is an unchecked cast. It assumes the extra is a serialized List of MyStore.Partner;
        // any other serializable type stored under this key throws ClassCastException here.
        List<MyStore.Partner> list = (List<MyStore.Partner>) getIntent().getSerializableExtra("partner");
        // An empty list that is passed in still counts as present, so it skips the request and
        // showPartners shows the empty view instead.
        if (list == null) {
            loadPartners();
            // The retry callback is set after the first request has started; only taps on retry
            // call loadPartners again.
            mEmptyView.setCallBack(new EmptyView.EmptyViewCallback() {
                @Override
                public void onRetry() {
                    loadPartners();
                }
            });
        } else {
            mEmptyView.setVisibility(View.GONE);
            showPartners(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    private void loadPartners() {
        ApiClient.getMyStore(new ResponseCallback<BaseRspBean<MyStore>>(this) {
            @Override
            public void onSuccess(BaseRspBean<MyStore> rsp) {
                MyStore store = rsp.data;
                // The empty view is hidden before showPartners, which shows it again if
                // store.partners is null or empty.
                mEmptyView.setVisibility(View.GONE);
                showPartners(store.partners);
            }

            @Override
            public void onFailure(Throwable throwable) {
                mEmptyView.show();
            }
        });
    }

    private void showPartners(List<MyStore.Partner> partners) {
        if (partners == null || partners.isEmpty()) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            // Rows are appended to whatever the container already holds; nothing here removes
            // earlier rows.
            for (MyStore.Partner partner : partners) {
                // The row is inflated against the container so it gets the container's layout
                // params, but it is not attached; addView attaches it below.
                View view = LayoutInflater.from(this).inflate(R.layout.view_partner, mContainer, false);
                bindPartnerItem(view, partner);
                mContainer.addView(view);
            }
        }
    }

    private void bindPartnerItem(View view, MyStore.Partner partner) {
        TextView name = ButterKnife.findById(view, R.id.tv_name);
        TextView mobile = ButterKnife.findById(view, R.id.tv_mobile);
        LinearLayout statusLayout = ButterKnife.findById(view, R.id.ll_status);
        TextView status = ButterKnife.findById(view, R.id.tv_status);

        name.setText(partner.name);
        mobile.setText(partner.mobile);
        if (TextUtils.isEmpty(partner.punch_text)) {
            // INVISIBLE keeps the status area's space, so rows with and without a status keep the
            // same layout.
            statusLayout.setVisibility(View.INVISIBLE);
        } else {
            statusLayout.setVisibility(View.VISIBLE);
            status.setText(partner.punch_text);
            if (!TextUtils.isEmpty(partner.punch_color)) {
                // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
                // on text it cannot parse. An empty colour keeps the layout's default text colour.
                status.setTextColor(Color.parseColor(partner.punch_color));
            }
        }
    }
}

/*
 * Shows the user's profile page: onCreate first draws any profile cached in UserPrefs, and each
 * onResume then fetches a fresh one through ApiClient.getMy. A successful fetch stores the profile
 * back into UserPrefs, stores the uid when one is present, redraws the page through showInfo and
 * hides the empty view. A failed fetch shows the empty view, and its retry callback sends the same
 * request again. Leaving the page plays a slide transition.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.MenuBottomView;
import com.selrelor.meidian.wc.widget.MenuMiddleView;
import com.selrelor.meidian.wc.widget.MenuTopView;
import com.selrelor.meidian.wc.widget.ShopQrCodeView;
import com.selrelor.meidian.wc.widget.TitleBar;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.mtv_top)
    MenuTopView mTopLayout;
    @BindView(R.id.mmv_middle)
    MenuMiddleView mMiddleLayout;
    @BindView(R.id.mbv_bottom)
    MenuBottomView mBottomLayout;
    @BindView(R.id.scv_shop_code)
    ShopQrCodeView mShopQrCodeView;
    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses the bound view fields, which must already be
        // assigned by then.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }


    private void initViews() {
        initTitleBar();
        // Cached data is drawn before any network reply, so a returning user sees the last known
        // values until the onResume request replaces them.
        loadCachedInfo();
        mEmptyView.setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                requestUserInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the profile every time the page comes
        // back to the foreground.
        requestUserInfo();
    }


    private void initTitleBar() {
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle("个人中心");
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
    }

    private void loadCachedInfo() {
        // Null means nothing is cached yet, and the views then stay as the layout defines them
        // until a request succeeds.
        My my = UserPrefs.getInstance().getMy();
        if (my != null) showInfo(my);
    }


    private void requestUserInfo() {
        ApiClient.getMy(new ResponseCallback<BaseRspBean<My>>(this) {
            @Override
            public void onSuccess(BaseRspBean<My> rspBean) {
                My my = rspBean.data;
                // The cache is written before drawing, so the next loadCachedInfo sees this
                // response.
                UserPrefs.getInstance().setMy(my);
                // The stored uid is replaced only by a non-empty value, so a response with no user
                // or a blank uid keeps the previously stored one.
                if (my.user != null && !TextUtils.isEmpty(my.user.uid)) {
                    UserPrefs.getInstance().setUid(my.user.uid);
                }
                showInfo(my);
                mEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Nothing retries on its own; the next request comes from the onRetry callback set
                // in initViews or from the next onResume.
                mEmptyView.show();
            }
        });

    }


    private void showInfo(My my) {
        mTopLayout.bindData(my);
        // When menu is null, the middle and bottom sections keep whatever they last showed, while
        // the top section and the QR view are always rebound.
        if (my.menu != null) {
            mMiddleLayout.setItems(my.menu.middle);
            mBottomLayout.setItems(my.menu.bottom, my.voice_switch);
        }
        mShopQrCodeView.bindShopInfo(my);
    }

    @Override
    public String getPageName() {
        return "PAGE_USERCENTER";
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the transition applies to this activity's exit, whether it
        // comes from the back icon or any other finish call.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}

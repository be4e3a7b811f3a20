/*
 * Shows the withdrawal channels fetched from the server, lets the user pick one, and sends the
 * next step to a page chosen by the picked channel key. onCreate registers a local broadcast
 * receiver, creates the WeChat API handle, sets up the title bar and then requests the channels;
 * the success callback rebuilds the container with one view per channel and preselects any the
 * server marks as checked. selectedChannelKey is the shared state: the callback and channel taps
 * write it, and onNext and updateChannelSelection read it. For the "weixin" key an authorization
 * request goes to WeChat, and the code it returns arrives as a broadcast that opens the WeChat
 * withdraw page, while a finish broadcast closes this page. onDestroy unregisters the receiver and
 * detaches the API.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.WithdrawChannel;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.selrelor.meidian.wc.widget.WithdrawChannelView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WithdrawActivity extends BaseActivity{

    /**
     * Key of the chosen channel; it stays null until the server marks a channel checked or the
     * user taps one, and it decides where onNext routes.
     */
    private String selectedChannelKey;
    /**
     * Created in onCreate and detached in onDestroy, so it is valid for the whole life of the
     * page.
     */
    private IWXAPI wxApi;

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;

    @BindView(R.id.tv_message)
    TextView mTvMessage;

    @BindView(R.id.ll_container)
    LinearLayout mContainer;

    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One receiver handles both actions; this registration pairs with unregisterReceiver in
        // onDestroy.
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.selrelor.meidian.wc.action_snsapi_user_info_code");
        filter.addAction("com.selrelor.meidian.wc.action_finish");
        LocalBroadcastManager.getInstance(this).registerReceiver(wxResultReceiver,filter);

        // The true argument asks the SDK to check the app signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        initViews();
        loadWithdrawChannels();
    }

    private void initViews(){
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setTitle("提现");
        mTitleBar.setTitleColor(ContextCompat.getColor(this,R.color.color_white));
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Next stays disabled until a channel becomes selected, either preselected by the server
        // or tapped.
        mBtnNext.setEnabled(false);
    }

    private void loadWithdrawChannels() {
        ApiClient.getWithdrawChannels(new ResponseCallback<BaseRspBean<WithdrawChannel>>(this) {
            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onSuccess(BaseRspBean<WithdrawChannel> response) {
                final WithdrawChannel channelInfo = response.data;
                // The FAQ icon is added only when the server supplies a URL; channelInfo is final
                // so the click listener can capture it.
                if (!TextUtils.isEmpty(channelInfo.qa_url)) {
                    mTitleBar.addAction(new TitleBar.IconClickListener(R.drawable.icon_question){
                        @Override
                        public void onClick(View view) {
                            RouteBuilder.create(channelInfo.qa_url).open(WithdrawActivity.this);
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("source", "withdraw");
                            AnalyticsManager.track(WithdrawActivity.this, "wallet_FAQ", properties);
                        }
                    });
                }
                // Removes any earlier channel views before rebuilding, so the container mirrors
                // this response only.
                mContainer.removeAllViews();

                // With no list the container stays empty and Next stays disabled, though the FAQ
                // icon may already have been added.
                if (channelInfo.list == null)
                    return;

                for (int i = 0; i < channelInfo.list.size(); i++) {
                    final WithdrawChannel.Channel channel = channelInfo.list.get(i);
                    if (channel == null) {
                        continue;
                    }

                    // If several channels are checked the last one wins, e.g. items 0 and 2 both
                    // checked leaves item 2's key selected.
                    if (channel.checked == 1) {
                        selectedChannelKey = channel.key;
                        mTvMessage.setText("当前选择提现到"+channel.name);
                        mBtnNext.setEnabled(true);
                    }

                    WithdrawChannelView withdrawChannelView = new WithdrawChannelView(WithdrawActivity.this);
                    withdrawChannelView.bindChannel(channel);
                    withdrawChannelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the channel that is already selected skips the update but
                            // still records the analytics event below.
                            if (!TextUtils.equals(selectedChannelKey, channel.key)) {
                                selectedChannelKey = channel.key;
                                mTvMessage.setText("当前选择提现到"+channel.name);
                                // Must run after selectedChannelKey is assigned, because it
                                // compares each view's key against it.
                                updateChannelSelection();
                                mBtnNext.setEnabled(true);
                            }
                            if (TextUtils.equals("weixin", channel.key)) {
                                AnalyticsManager.trackEvent(WithdrawActivity.this, "withdraw_weixin");
                            } else if (TextUtils.equals("bank_card", channel.key)) {
                                AnalyticsManager.trackEvent(WithdrawActivity.this, "withdraw_bank");
                            }
                        }
                    });
                    mContainer.addView(withdrawChannelView);
                }
            }

        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @OnClick(R.id.btn_next)
    void onNext() {
        if (!TextUtils.isEmpty(selectedChannelKey)) {
            // Bank card opens its page at once; weixin first needs an authorization code, which
            // comes back later through wxResultReceiver. Any other key routes nowhere.
            if (selectedChannelKey.equals("bank_card")) {
                RouteBuilder.create("meidianwc://page/withdraw_bank").open(this);
            } else if (selectedChannelKey.equals("weixin")) {
                if (wxApi.isWXAppInstalled()) {
                    SendAuth.Req req = new SendAuth.Req();
                    // The code for this scope returns as the snsapi_user_info_code broadcast
                    // handled in wxResultReceiver.
                    req.scope = "snsapi_userinfo";
                    wxApi.sendReq(req);
                } else {
                    ToastUtils.show("请先安装微信");
                }
            }
            // Recorded for any non-empty key, even when WeChat is not installed and nothing
            // opened.
            AnalyticsManager.trackEvent(this, "withdraw_next");
        }
    }

    /**
     * Marks each channel view selected only if its key equals selectedChannelKey; with unique keys
     * exactly one ends up selected.
     */
    private void updateChannelSelection() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            View view = mContainer.getChildAt(i);
            if (view instanceof WithdrawChannelView) {
                WithdrawChannelView channelView = (WithdrawChannelView) view;
                channelView.setSelect(TextUtils.equals(selectedChannelKey, channelView.getKey()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the receiver cannot fire after the page is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wxResultReceiver);
        wxApi.detach();
    }

    @Override
    public String getPageName() {
        return "PAGE_WITHDRAW";
    }

    // Receives the WeChat authorization code, or a request to close this page
    private BroadcastReceiver wxResultReceiver= new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.selrelor.meidian.wc.action_snsapi_user_info_code".equals(action)){
                // The code is forwarded unchanged under the "code" extra, so a missing extra
                // passes on null.
                String code=intent.getStringExtra("snsapi_userinfo_code");
                Bundle bundle=new Bundle();
                bundle.putString("code",code);
                RouteBuilder.create("meidianwc://page/withdraw_wx").putExtras(bundle).open(WithdrawActivity.this);
            }else if ("com.selrelor.meidian.wc.action_finish".equals(action)){
                // Lets a later page in the withdraw flow close this one.
                WithdrawActivity.this.finish();
            }
        }
    };

}

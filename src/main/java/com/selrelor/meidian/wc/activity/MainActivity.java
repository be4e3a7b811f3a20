/*
 * Runs the home screen: it loads the home index through HomeContentView and, on each successful
 * load, binds the avatar and check-in bar, shows at most one popup, connects or retargets the
 * websocket, and feeds the red-package view. Reloads come from onResume (unless skipNextRefresh is
 * set), from IncomingBroadcastManager broadcasts, from the empty-view retry and after a successful
 * absent report, and all of them go through refreshHome. The check-in info kept from the last load
 * decides which branch the take-over button follows. init registers a broadcast listener and
 * receiver, and onDestroy removes them again.
 */
package com.selrelor.meidian.wc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.bean.MyStore;
import com.selrelor.meidian.wc.bean.User;
import com.selrelor.meidian.wc.bean.WorkTwoCodeScanBean;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.CircleCropTransformation;
import com.selrelor.meidian.wc.utils.DateUtils;
import com.selrelor.meidian.wc.utils.DevelopChecker;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.utils.IncomingBroadcastManager;
import com.selrelor.meidian.wc.utils.KeepAliveUtils;
import com.selrelor.meidian.wc.utils.SwitchState;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.websocket.WSManager;
import com.selrelor.meidian.wc.websocket.WSRequestHeader;
import com.selrelor.meidian.wc.websocket.WsInitConfig;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.HomeContentView;
import com.selrelor.meidian.wc.widget.RedPackageView;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MainActivity extends BaseActivity {

    @BindView(R.id.hcv_home)
    HomeContentView hcvHome;

    @BindView(R.id.title)
    TextView mTvTitle;

    @BindView(R.id.img_mian_guide)
    ImageView mGuide;

    @BindView(R.id.tv_take_over)
    TextView tvTakeOver;

    @BindView(R.id.rl_bottom)
    View mBottomLayout;

    @BindView(R.id.tv_punch_status)
    TextView tvPunchStatus;

    @BindView(R.id.ll_driver)
    LinearLayout llDriver;

    @BindView(R.id.tv_driver)
    TextView tvDriver;

    @BindView(R.id.red_package)
    RedPackageView mRedPackageView;

    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    @BindView(R.id.msg_red_point)
    View msgRedPoint;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.empty_view)
    EmptyView mEmptyView;

    /**
     * User from the most recent index that carried one; clickService reads its customer-service
     * phone, and it stays null until the first such load.
     */
    private User user;
    /**
     * Check-in info from the last index that had it; a later index without check_in_info hides the
     * bar but leaves this value as it was, and onClickTakeOver does nothing while it is null.
     */
    private HomeIndex.CheckInInfo checkInInfo;

    /**
     * Public and static, so it can be set without an instance; when true, the next onResume skips
     * refreshHome, and onPause resets it so the skip covers one resume only.
     */
    public static boolean skipNextRefresh = false;

    /**
     * True only between onResume and onPause.
     */
    public boolean resumed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public String getPageName() {
        return "PAGE_HOME";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing the launch intent runs before init, but the route itself is posted, so it opens
        // only after onCreate has finished.
        handleIntent(getIntent());
        init();

        EventReporter.reportEvent(this, "PAGE_HOME");
        // The guide image stays up until it is tapped; onClickGuide hides it and clears the flag
        // so it is not shown on later launches.
        if (UserPrefs.getInstance().isFirstMain()) {
            mGuide.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.bg_main_guide).into(mGuide);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Shared by onCreate and onNewIntent, so a deep link in ext_url opens whether the activity is
     * new or already running; an intent with no or empty ext_url does nothing.
     */
    private void handleIntent(Intent intent) {
        final String url = intent.getStringExtra("ext_url");
        if (!TextUtils.isEmpty(url)) {
            // Posting to the decor view delays the route until the current lifecycle callback has
            // returned and the window is attached.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    RouteBuilder.create(url).open(MainActivity.this);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (!skipNextRefresh) refreshHome();

        // SwitchState works as a one-shot flag: it is cleared before the deposit-success dialog is
        // shown, so a later resume does not show the dialog again.
        if (SwitchState.getInstance().isEnabled()) {
            SwitchState.getInstance().setEnabled(false);
            DialogManager.getInstance().show(this, DialogManager.DialogType.DEPOSIT_SUCCESS_DIALOG);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        skipNextRefresh = false;
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        // Undoes the listener and receiver registration made in init.
        super.onDestroy();
        IncomingBroadcastManager manager = IncomingBroadcastManager.getInstance();
        manager.removeListener(refreshListener);
        manager.unregisterReceiver(this);
    }

    /**
     * Reloads the home index on each incoming broadcast; init registers it and onDestroy removes
     * it, so it only runs for a live activity.
     */
    private IncomingBroadcastManager.IncomingListener refreshListener = new IncomingBroadcastManager.IncomingListener() {
        @Override
        public void onIncoming() {
            refreshHome();
        }
    };

    @Override
    public void onBackPressed() {
        // Back sends the user to the launcher rather than finishing this activity; if starting the
        // home intent throws, the default back behaviour runs instead.
        try {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Views and listeners are set up before the broadcast listener is registered, so a broadcast
     * that arrives early finds the callbacks ready to take the result of refreshHome.
     */
    private void init() {
        initViews();
        initListeners();
        IncomingBroadcastManager.getInstance().addListener(refreshListener);
        IncomingBroadcastManager.getInstance().registerReceiver(this);

        LocationService.start(this);
    }

    private void initListeners() {
        mEmptyView.setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                refreshHome();
            }
        });

        hcvHome.setCallBack(new HomeContentView.HomeContentCallback() {
            @Override
            public void onHomeIndexLoaded(HomeIndex index) {
                bindUser(index);
                bindCheckIn(index);
                showPopups(index);
                connectWebSocket(index);
                mRedPackageView.setData(index);
                mEmptyView.setVisibility(View.GONE);
            }

            @Override
            public void onRetry() {
                mEmptyView.show();
            }
        });

        // Shows the red-package view when the list scrolls with dy < 0 and hides it when dy > 0;
        // hiding is skipped unless the refresh layout is idle, so a pull-to-refresh gesture never
        // hides it.
        hcvHome.mNR.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0) {
                    mRedPackageView.show();
                } else if (dy > 0) {
                    if (hcvHome.mNR.getSmartRefreshLayout().getState() == RefreshState.None)
                        mRedPackageView.hide();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Once scrolling stops, a non-zero package count brings the view back if it is
                // hidden, and a count of 0 keeps it hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mRedPackageView.getCount() > 0) {
                        if (!mRedPackageView.isPackageShown())
                            mRedPackageView.show();
                    } else {
                        mRedPackageView.hide();
                    }
                }
            }
        });
    }

    /**
     * A null index or user leaves the stored user and the current avatar unchanged; an empty
     * avatar_small changes the user but not the avatar image.
     */
    private void bindUser(HomeIndex index) {
        if (index != null && index.user != null) {
            user = index.user;

            if (!TextUtils.isEmpty(index.user.avatar_small))
                Glide.with(this).load(index.user.avatar_small).transform(new CircleCropTransformation(this)).into(ivAvatar);
        }
    }

    /**
     * Shows the check-in bar and sets the list bottom margin to 16dp when check_in_info is
     * present; otherwise it hides the bar and uses 74dp. Example: punch_status "enable" with
     * punch_is_self 0 enables the status text, sets the working flag and gives the button the
     * ff8225 background, because the f5a623 background needs both "enable" and punch_is_self == 1.
     */
    private void bindCheckIn(HomeIndex index) {
        if (index != null && index.check_in_info != null) {
            mBottomLayout.setVisibility(View.VISIBLE);
            tvPunchStatus.setVisibility(View.VISIBLE);
            setListMarginBottom(DisplayUtils.dpToPx(16.0F));

            if (TextUtils.isEmpty(index.check_in_info.punch_name)) {
                llDriver.setVisibility(View.GONE);
            } else {
                llDriver.setVisibility(View.VISIBLE);
                tvDriver.setText(index.check_in_info.punch_name);
            }
            if (TextUtils.equals("enable", index.check_in_info.punch_status)) {
                tvPunchStatus.setEnabled(true);
            } else {
                tvPunchStatus.setEnabled(false);
            }
            tvPunchStatus.setText(index.check_in_info.punch_status_text);
            if (TextUtils.equals("enable", index.check_in_info.punch_status) && 1 == index.check_in_info.punch_is_self) {
                tvTakeOver.setBackgroundResource(R.drawable.shape_corner_f5a623_solid);
            } else {
                tvTakeOver.setBackgroundResource(R.drawable.shape_corner_ff8225_solid);
            }
            tvTakeOver.setText(index.check_in_info.punch_button_text);

            this.checkInInfo = index.check_in_info;
            UserPrefs.getInstance().setWorking(TextUtils.equals("enable", index.check_in_info.punch_status));
        } else {
            mBottomLayout.setVisibility(View.GONE);
            tvPunchStatus.setVisibility(View.GONE);
            setListMarginBottom(DisplayUtils.dpToPx(74.0F));
        }
    }

    private void setListMarginBottom(int marginBottom) {
        hcvHome.mNR.setMarginBottom(marginBottom);
    }

    /**
     * Shows at most one dialog per load, chosen in priority order: multi-driver, deposit, the
     * index's boolean pop-up, then the red-bill pop-up. The multi-driver branch returns at once
     * even though its dialog waits for getMyStore, and because the flag is only cleared on
     * success, a failed request lets the next load try again.
     */
    private void showPopups(HomeIndex index) {
        if (index == null) return;

        if (index.user != null) {
            // 多司机弹窗
            if (1 != index.user.is_single_user && UserPrefs.getInstance().shouldShowMultiDriverDialog()) {
                ApiClient.getMyStore(new ResponseCallback<BaseRspBean<MyStore>>(this) {
                    @Override
                    public void onSuccess(BaseRspBean<MyStore> rsp) {
                        MyStore myStore = rsp.data;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("my_store", myStore);
                        DialogManager.getInstance().show(MainActivity.this, DialogManager.DialogType.MULTI_DRIVER_DIALOG, bundle);

                        UserPrefs.getInstance().setShouldShowMultiDriverDialog(false);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // 请求失败不弹窗
                    }
                });
                return;
            }

            // Deposit status "0" shows the dialog at most once per calendar day. Example: if it
            // was shown at 09:00 and the index reloads at 15:00 the same day, isSameDay is true
            // and the checks fall through to the later popups.
            if (TextUtils.equals(index.user.deposit_status, "0")) {
                long currentTime = System.currentTimeMillis();
                if (!DateUtils.isSameDay(currentTime, UserPrefs.getInstance().getDepositDialogShowTime())) {
                    UserPrefs.getInstance().setDepositDialogShowTime(currentTime);
                    DialogManager.getInstance().show(this, DialogManager.DialogType.NEED_DEPOSIT_DIALOG);
                    return;
                }
            }
        }

        long currentTime = System.currentTimeMillis();
        long lastTime = UserPrefs.getInstance().getNongxinDialogShowTime();
        // Each of the last two popups keeps its own last-shown time, and the time is saved before
        // the dialog opens; the red-bill popup is only considered when the first popup is not
        // shown, and it also needs a non-empty URL.
        if (index.nong_shim_pop_up && !DateUtils.isSameDay(currentTime, lastTime)) {
            UserPrefs.getInstance().setNongxinDialogShowTime(currentTime);
            DialogManager.getInstance().show(this, DialogManager.DialogType.NONGXIN_DIALOG);
        } else {
            long nanjingLastTime = UserPrefs.getInstance().getNanjingDialogShowTime();
            if (index.nanjing_red_bill_pop_up != null && !TextUtils.isEmpty(index.nanjing_red_bill_pop_up.url) && !DateUtils.isSameDay(currentTime, nanjingLastTime)) {
                UserPrefs.getInstance().setNanjingDialogShowTime(currentTime);
                Bundle bundle = new Bundle();
                bundle.putString("click_url", index.nanjing_red_bill_pop_up.url);
                DialogManager.getInstance().show(this, DialogManager.DialogType.RUSH_ORDER_DIALOG, bundle);
            }
        }
    }

    private void initViews() {
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteBuilder.create("meidianwc://page/personal_center").setAnimations(R.anim.slide_in_left, R.anim.slide_out_right).open(MainActivity.this);
            }
        });

        // Environment 0 adds "-DEV" to the title and 2 adds "-Staging"; any other value leaves the
        // base title as it is.
        int environment = UserPrefs.getInstance().getEnvironment();
        String title = "我的汪汪";
        if (environment == 0) {
            title += "-DEV";
        } else if (environment == 2) {
            title += "-Staging";
        }
        mTvTitle.setText(title);
        DevelopChecker.attachListener(mTvTitle);
    }

    /**
     * Three cases. If the status is not "enable", it opens the QR scanner and tracks home_takeover
     * when punch_is_self is 0, or home_open otherwise. If the status is "enable" and punch_is_self
     * is 0, a confirm dialog names punch_name and opens checkInInfo.url on confirm. If the status
     * is "enable" and punch_is_self is any other value, confirming reports absent.
     */
    @OnClick(R.id.tv_take_over)
    public void onClickTakeOver() {
        if (checkInInfo == null) return;
        if (!TextUtils.equals(checkInInfo.punch_status, "enable")) {
            RouteBuilder.create("meidianwc://page/qr_scan").open(this);
            if (checkInInfo.punch_is_self == 0) {
                AnalyticsManager.trackEvent(this, "home_takeover");
            } else {
                AnalyticsManager.trackEvent(this, "home_open");
            }
        } else if (checkInInfo.punch_is_self == 0) {
            DialogUtils.showConfirmDialog(this, null,
                    "您的合伙人（" + checkInInfo.punch_name + "）正在使用车载二维码营业，确认接管营业吗？",
                    "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // checkInInfo is read when the user confirms, not when the dialog
                            // opens, so a reload in between makes it use the newer URL.
                            RouteBuilder.create(checkInInfo.url).open(MainActivity.this);
                            AnalyticsManager.trackEvent(MainActivity.this, "home_takeover");
                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            DialogUtils.showConfirmDialog(this, null, "确定不使用车载二维码接单营业吗？", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    reportAbsent();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Sends an "absent" check-in switch, and on success reloads the home index so the bar shows
     * the new status; a failure leaves the screen unchanged.
     */
    private void reportAbsent() {
        ApiClient.switchCheckin("absent", null, new ResponseCallback<BaseRspBean<WorkTwoCodeScanBean>>(this) {
            @Override
            public void onSuccess(BaseRspBean<WorkTwoCodeScanBean> rsp) {
                refreshHome();
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * An empty ws_gateway does nothing. With no current URL it configures and starts the socket;
     * with a different URL it cancels keep-alive, reconfigures and refreshes. With the same URL it
     * changes nothing, so repeated loads never restart the connection. Example: stored "a" and a
     * new gateway "b" take the refresh path.
     */
    private void connectWebSocket(HomeIndex index) {
        if (!TextUtils.isEmpty(index.ws_gateway)) {
            if (TextUtils.isEmpty(WSManager.getInstance().getWSUrl())) {

                WSManager.getInstance().setConfig(new WsInitConfig(index.ws_gateway));
                WSRequestHeader requestHeader = new WSRequestHeader();
                // The access-token header is built again on each start or refresh, so the socket
                // handshake uses the token current at that moment.
                WSManager.getInstance().start(WCApplication.getContext(), requestHeader.updateAccessToken().toJSONString());
            } else {
                if (!TextUtils.equals(WSManager.getInstance().getWSUrl(), index.ws_gateway)) {
                    KeepAliveUtils.cancelKeepAlive();
                    WSManager.getInstance().setConfig(new WsInitConfig(index.ws_gateway));
                    WSRequestHeader requestHeader = new WSRequestHeader();
                    WSManager.getInstance().refresh(WCApplication.getContext(), requestHeader.updateAccessToken().toJSONString());
                }
            }
        }
    }

    /**
     * Every reload path (resume, broadcast, retry, absent report) comes through here.
     */
    private void refreshHome() {
        hcvHome.loadHomeIndex();
    }

    @OnClick(R.id.img_mian_guide)
    public void onClickGuide() {
        mGuide.setVisibility(View.GONE);
        UserPrefs.getInstance().setFirstMain(false);
    }

    @OnClick(R.id.rl_bottom)
    public void onClickBottom() {

    }

    @OnClick(R.id.iv_service)
    public void clickService() {
        // Does nothing until an index has supplied a user with a non-empty cs_phone; otherwise the
        // phone number goes into a telephone action route.
        if (user != null && !TextUtils.isEmpty(user.cs_phone))
            RouteBuilder.create("meidianwc://action/telephone?phone=" + user.cs_phone).open(this);
    }
}

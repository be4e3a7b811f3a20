/*
 * Shows a paged list of unreceived red envelopes and lets the user open one. init sets up the
 * title bar, the refresh layout and the adapter, requests page 1 and subscribes to
 * BonusRemovalBroadcast. Pulling up to load more calls loadPage(false), which advances the shared
 * page counter and appends the results. The empty view's retry calls loadPage(true), which
 * restarts from page 1 and replaces the list. Tapping an item fetches that envelope's details and
 * passes them to a dialog, and envelopes reported removed through the broadcast are dropped from
 * the adapter.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.adapter.RedPackageAdapter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.RedEnvelope;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.utils.BonusRemovalBroadcast;
import com.selrelor.meidian.wc.utils.DialogManager;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RedPackageListActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.srl_red_package)
    SmartRefreshLayout srlRedPackage;
    @BindView(R.id.rv_red_package)
    RecyclerView rvRedPackage;
    @BindView(R.id.ev_red_package)
    EmptyView evRedPackage;
    /**
     * Created in initRecyclerView; the load callbacks and the broadcast listener both use it, so
     * it must exist before either can run.
     */
    RedPackageAdapter adapter;
    /**
     * Number of the last page requested, starting at 1; loadPage moves it before each request and
     * a failed load-more moves it back.
     */
    int page;

    /**
     * Called through BonusRemovalBroadcast with the removed envelope's ID. It drops that item from
     * the adapter and then rechecks whether the empty view should replace the list.
     */
    BonusRemovalBroadcast.BonusRemovalListener eventListener = new BonusRemovalBroadcast.BonusRemovalListener() {
        @Override
        public void onBonusRemoved(String envelopeID) {
            adapter.removePackage(envelopeID);
            updateEmptyState();
        }
    };

    /**
     * Opening an item does not reuse the row's data: it starts a separate request for that
     * envelope in receiveRedPackage.
     */
    RedPackageAdapter.OnRedPackageOpenListener itemListener = new RedPackageAdapter.OnRedPackageOpenListener() {
        @Override
        public void onRedPackageOpen(String envelopeID) {
            receiveRedPackage(envelopeID);
        }
    };

    /**
     * Pulling up requests the next page; pull-to-refresh is switched off in initRecyclerView.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            loadPage(false);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters by the same activity key used in init, so the broadcast no longer calls into
        // this activity's adapter after it is destroyed.
        BonusRemovalBroadcast.getInstance().unregisterBonusRemoval(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package_list;
    }

    private void init() {
        initTitleBar();
        // Must run before loadPage, whose success callback writes into the adapter created here.
        initRecyclerView();
        loadPage(true);
        BonusRemovalBroadcast.getInstance().registerBonusRemoval(this, eventListener);

        // Retry reloads from page 1, which clears whatever the adapter held once the response
        // arrives.
        evRedPackage.setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                loadPage(true);
            }
        });
    }

    private void initTitleBar() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setTitle("今日未领取红包");
        tbTitle.setLeftTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        srlRedPackage.e(true);
        // With refresh disabled, the list only restarts from page 1 at startup and through the
        // empty view's retry.
        srlRedPackage.setEnableRefresh(false);
        srlRedPackage.setOnRefreshLoadMoreListener(refreshListener);

        adapter = new RedPackageAdapter(this, itemListener);
        rvRedPackage.setLayoutManager(new LinearLayoutManager(this));
        rvRedPackage.setAdapter(adapter);
    }

    private void receiveRedPackage(String envelopeID) {
        showLoading();
        // The loading indicator shown above is hidden on both success and failure, so a failed
        // fetch does not leave it spinning.
        ApiClient.getOneUnReceiveBonus(envelopeID, new ResponseCallback<BaseRspBean<UnReceiveBonus>>(this) {
            @Override
            public void onSuccess(BaseRspBean<UnReceiveBonus> bean) {
                hideLoading();
                UnReceiveBonus data = bean.data;
                Bundle bundle = new Bundle();
                // The details reach the dialog in the bundle under the key unreceive_bonus, which
                // requires UnReceiveBonus to be Serializable.
                bundle.putSerializable("unreceive_bonus", data);
                DialogManager.getInstance().show(RedPackageListActivity.this,
                        DialogManager.DialogType.RED_PACKAGE_DIALOG, bundle);
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
            }
        });
    }

    private void loadPage(boolean refresh) {
        showLoading();

        // a refresh restarts from the first page, otherwise the next page is loaded
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        ApiClient.getUnReceiveRedEnvelopes(page, new ResponseCallback<BaseRspBean<RedEnvelope>>(this) {
            @Override
            public void onSuccess(BaseRspBean<RedEnvelope> bean) {
                final RedEnvelope data = bean.data;
                // On the last page the footer switches to its no-more-data state, so further pulls
                // stop asking for pages beyond it.
                if (data.is_last_page) {
                    srlRedPackage.finishLoadMoreWithNoMoreData();
                } else {
                    srlRedPackage.finishLoadMore();
                }

                // The old items are cleared only once the new response has arrived, so they stay
                // visible while a reload is in flight.
                if (refresh) {
                    adapter.clear();
                }
                adapter.addPackages(data.list);
                updateEmptyState();
                hideLoading();
            }

            @Override
            public void onFailure(Throwable t) {
                // a failed load-more is asked for again on the next one
                if (!refresh) {
                    // After page 3 has loaded, a load-more sets page to 4; if that request fails,
                    // page drops back to 3 and the next pull asks for 4 again. A failed refresh
                    // leaves page at 1.
                    page--;
                }
                // Ends the footer's loading state even on failure, so the user can pull again.
                srlRedPackage.finishLoadMore();
                hideLoading();
            }
        });
    }

    /**
     * With zero items, the refresh layout and the list inside it are hidden and the empty view
     * with its retry takes their place.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            evRedPackage.setVisibility(View.VISIBLE);
            srlRedPackage.setVisibility(View.GONE);
        } else {
            evRedPackage.setVisibility(View.GONE);
            srlRedPackage.setVisibility(View.VISIBLE);
        }
    }

}

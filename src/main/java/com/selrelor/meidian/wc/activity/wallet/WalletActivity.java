/*
 * Shows the user's wallet: a balance held by WalletAdapter and a paged list of transactions.
 * loadBalance is called from onCreate, from the empty view's retry, and from onResume when the
 * shared SwitchState flag is set. On success it adds the FAQ icon when a link is present, hands
 * the balance to the adapter and reloads transactions from page 1. Later pages load only through
 * the list's load-more gesture, since pull-to-refresh is turned off. Tapping a transaction routes
 * to its detail page with the transaction id and reports an event.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.adapter.WalletAdapter;
import com.selrelor.meidian.wc.analytics.EventReporter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.Balance;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.Trans;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.SwitchState;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TaggedDividerDecoration;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包 Activity
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.nr_wallet)
    NormalRecyclerView mNR;

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    /**
     * Stays null until the first FAQ icon is added; showQaButton checks it so the icon is added at
     * most once, even across balance reloads.
     */
    TitleBar.IconClickListener qaButton;

    WalletAdapter.OnTransClickListener itemClickListener = new WalletAdapter.OnTransClickListener() {

        @Override
        public void onTransClick(Trans.TransItem trans) {
            Bundle bundle = new Bundle();
            // The detail page reads this id from its "txn_id" extra to load the record.
            bundle.putString("txn_id", trans.txn_id);

            RouteBuilder.create("meidianwc://page/trans_detail")
                    .putExtras(bundle)
                    .open(WalletActivity.this);

            EventReporter.reportIncomeDetail(WalletActivity.this, trans.sub_type_text);
        }
    };

    WalletAdapter adapter;

    /**
     * page holds the number of the page last requested. loadTrans sets it to 1 on refresh, adds 1
     * for load-more, and steps it back when a load-more fails.
     */
    int page;
    final int pageSize = 20;

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        // Refresh is disabled in initViews, so reloads go through loadBalance rather than this
        // callback.
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadTrans(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is global and is consumed here. The balance reloads once and the flag is reset,
        // so later resumes skip the reload until something sets the flag again.
        if (SwitchState.getInstance().isEnabled()) {
            loadBalance();

            SwitchState.getInstance().setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public String getPageName() {
        return "PAGE_WALLET";
    }

    @Override
    public HashMap<String, Object> getExtraProperties() {
        // The "page_source" extra may be absent; a null value is still stored under "source",
        // which HashMap allows.
        String source = getIntent().getStringExtra("page_source");

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("source", source);

        return properties;
    }

    private void initViews() {
        tbTitle.setTitle("钱包");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftTextColor(ContextCompat.getColor(this, R.color.color_white));

        tbTitle.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNR.getSmartRefreshLayout().setEnableRefresh(false);
        mNR.getSmartRefreshLayout().setOnRefreshLoadMoreListener(refreshListener);

        mNR.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        mNR.getRecyclerView().addItemDecoration(new TaggedDividerDecoration());

        adapter = new WalletAdapter(this, itemClickListener);
        mNR.getRecyclerView().setAdapter(adapter);
        // Retry starts over from the balance, and its success also reloads the transaction list.
        mNR.getEmpty().setCallBack(new EmptyView.EmptyViewCallback() {

            @Override
            public void onRetry() {
                loadBalance();
            }
        });
    }

    private void loadBalance() {
        ApiClient.getBalance(new ResponseCallback<BaseRspBean<Balance>>(this) {
            @Override
            public void onSuccess(BaseRspBean<Balance> response) {
                Balance balance = response.data;

                showQaButton(balance);

                adapter.setBalance(balance);

                // Page 1 is requested only from here, so the list is reset after the adapter
                // already holds the new balance.
                loadTrans(true);

                mNR.showContent();
            }

            @Override
            public void onFailure(Throwable e) {
                // showEmpty gets true when a request fails and false when a load succeeds but
                // leaves no items.
                mNR.showEmpty(true);
            }
        });
    }

    private void loadTrans(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }

        ApiClient.getBalanceTrans(page, pageSize, new ResponseCallback<BaseRspBean<Trans>>(this) {
            @Override
            public void onSuccess(BaseRspBean<Trans> response) {
                Trans trans = response.data;

                // Old items are cleared only once the response arrives, so the previous list stays
                // visible while a refresh is in flight.
                if (refresh) {
                    adapter.clearItems();
                }

                // Only is_last_page equal to 1 ends load-more; any other value keeps it enabled.
                if (trans.is_last_page == 1) {
                    mNR.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    mNR.getSmartRefreshLayout().finishLoadMore();
                }

                adapter.addItems(trans.list);

                // The count is checked after adding, so a refresh that returns no items shows the
                // empty view.
                if (adapter.getItemCount() == 0) {
                    mNR.showEmpty(false);
                } else {
                    mNR.showContent();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The load-more spinner is stopped even on failure, so the user can pull again.
                mNR.getSmartRefreshLayout().finishLoadMore();
                if (adapter.getItemCount() == 0) {
                    mNR.showEmpty(true);
                } else {
                    mNR.showContent();
                }

                // Undoes the increment from a failed load-more so the next attempt asks for the
                // same page. For example, page 3 fails, page drops back to 2, and the next
                // load-more requests 3 again. A failed refresh leaves page at 1.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    private void showQaButton(final Balance balance) {
        // The icon is added only when qa_url has text and no icon exists yet. The click listener
        // captures this balance, so a later reload with a different qa_url still opens the first
        // link.
        if (!TextUtils.isEmpty(balance.qa_url) && qaButton == null) {
            qaButton = new TitleBar.IconClickListener(R.drawable.icon_question) {

                @Override
                public void onClick(View view) {
                    RouteBuilder.create(balance.qa_url)
                            .open(WalletActivity.this);

                    EventReporter.reportFaq(WalletActivity.this);

                    Map<String, Object> properties = new HashMap<>();
                    properties.put("source", "wallet");

                    AnalyticsManager.track(WalletActivity.this, "wallet_FAQ", properties);
                }
            };

            tbTitle.addAction(qaButton);
        }
    }

}

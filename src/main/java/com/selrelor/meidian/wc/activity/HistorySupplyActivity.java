/*
 * Shows a paged list of past replenishment records, fetched ten per request, with pull-to-refresh,
 * load-more and a retry action on the empty view. onCreate sets up the list, its spacing and its
 * listeners, then starts the first load. Every path goes through loadPage, which adjusts the
 * shared page counter and row list before it requests that page. The response callback appends the
 * rows, switches between the content and empty views, and closes the refresh and load-more
 * indicators. The adapter reads the same row list to fill each row and opens a detail page when a
 * row is tapped.
 */
package com.selrelor.meidian.wc.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.SupplyHistory;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistorySupplyActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.nr_his_supply)
    NormalRecyclerView mNR;

    private Adapter adapter;
    /**
     * Number of the last requested page, starting at 1. Load-more raises it before the request,
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * Collects rows across pages; refresh clears it, and the adapter reads it directly for the row
     * count and for binding.
     */
    private List<SupplyHistory.Row> rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rows = new ArrayList<>();
        mNR.setEmptyPrimary("暂无记录");
        mNR.setShowTopPosition(9);
        // Any exception thrown by the default linear layout pass is caught and discarded here, so
        // it does not reach the caller.
        mNR.getRecyclerView().setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception ignore) {
                }
            }
        });
        mNR.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 18dp of space above it and every later row gets 15dp, so the
                // top of the list has a larger gap.
                outRect.top = parent.getChildAdapterPosition(view) == 0 ? DisplayUtils.dpToPx(18.0F) : DisplayUtils.dpToPx(15.0F);
            }
        });
        adapter = new Adapter();
        mNR.getRecyclerView().setAdapter(adapter);
        mNR.getSmartRefreshLayout().setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more maps to loadPage type 1 and refresh to type 2, matching the parameter
                // note on loadPage.
                loadPage(1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadPage(2);
            }
        });

        mTitleBar.setTitle("补货记录");
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNR.getEmpty().setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                // Retry from the empty view is handled like the first load: it shows the loading
                // overlay and leaves the page number unchanged.
                loadPage(0);
            }
        });

        loadPage(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_supply;
    }

    /**
     * @param type 0-首次加载；1-加载更多；2-刷新
     */
    private void loadPage(int type) {
        // Example: on page 3, load-more requests page 4. Refresh resets to page 1 and empties the
        // list before the request, so fresh results replace the old ones. Type 0, or any other
        // value, keeps the page and only shows the loading overlay.
        switch (type) {
            case 1:
                ++page;
                break;
            case 2:
                page = 1;
                rows.clear();
                break;
            default:
                showLoading();
                break;
        }
        // Requests the current page with a page size of 10.
        ApiClient.getReplenishmentRecords(page, 10, new ResponseCallback<BaseRspBean<SupplyHistory>>(this) {

            @Override
            public void onSuccess(BaseRspBean<SupplyHistory> response) {
                hideLoading();
                SupplyHistory history = response.data;
                // New rows are appended, so each load-more result extends the rows from earlier
                // pages.
                rows.addAll(history.rows);
                adapter.notifyDataSetChanged();
                // The empty view is chosen from the combined list, not from this page alone, so an
                // empty later page still leaves earlier rows on screen.
                if (rows.isEmpty()) {
                    mNR.showEmpty(false);
                } else {
                    mNR.showContent();
                }
                mNR.getSmartRefreshLayout().finishRefresh();
                // When the response reports the last page, load-more is closed with no more data,
                // so the list stops offering further pages.
                if (history.isLastPage()) {
                    mNR.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    mNR.getSmartRefreshLayout().finishLoadMore();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Undoes the load-more increment so the next attempt asks for the same page again;
                // a page of 1 is left as it is.
                if (page > 1) {
                    --page;
                }
                hideLoading();
                mNR.getSmartRefreshLayout().finishRefresh();
                mNR.getSmartRefreshLayout().finishLoadMore();
                // The failure form of the empty view (passing true) appears only when no rows are
                // loaded; otherwise earlier rows stay visible.
                if (rows.isEmpty()) {
                    mNR.showEmpty(true);
                } else {
                    mNR.showContent();
                }
            }
        });
    }

    class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            // Reports zero rows if the list is null.
            return rows == null ? 0 : rows.size();
        }

        public Holder inflateHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row gets no layout parameters from the
            // RecyclerView.
            View view = View.inflate(HistorySupplyActivity.this, R.layout.view_history_supply_item, null);
            return new Holder(view);
        }

        public void bindHolder(final Holder holder, int position) {
            final SupplyHistory.Row item = rows.get(position);
            // A null row gives null text in each field instead of throwing. repNo is final so the
            // click listener can capture it.
            final String repNo = item == null ? null : item.replenishment_no;
            String address = item == null ? null : item.supply_shop_name;
            String time = item == null ? null : item.create_time;
            // Example: a real_quantity of 5 produces "共补商品5件".
            String commodityCount = item == null ? null : ("共补商品" + item.real_quantity + "件");
            String statusText = item == null ? null : item.schedule_text;

            holder.tvAddress.setText(address);
            holder.tvTime.setText(time);
            holder.tvCount.setText(commodityCount);
            holder.tvStatus.setText("状态： " + statusText);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("replenishment_no", repNo);
                    // Opens the refilling detail route with the record number under
                    // "replenishment_no", even when that number is null.
                    RouteBuilder.create("meidianwc://page/refilling_detail").putExtras(b).open(HistorySupplyActivity.this);
                    // The tracking event is sent only for a non-null row, with the record number
                    // passed as a string.
                    if (item != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("replenish_record_id", String.valueOf(item.replenishment_no));
                        AnalyticsManager.track(holder.itemView.getContext(), "replenish_record_list", params);
                    }
                }
            });
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tvAddress;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_count)
        TextView tvCount;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        Holder(View itemView) {
            super(itemView);
            // Fills the four annotated text views through the generated holder binding, so the
            // fields can be used as soon as construction finishes.
            ButterKnife.bind(this, itemView);
        }
    }
}

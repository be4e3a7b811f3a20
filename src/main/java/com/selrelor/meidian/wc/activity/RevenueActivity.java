/*
 * Shows a paged list of revenue records filtered by a sub-type and a time window. The filters come
 * first from the launching intent, and later from the category panel and a date-picker screen.
 * initViews reads the intent extras into the query fields, sets up the title bar and list, then
 * fetches page 1. A load-more asks for the next page, while a refresh resets to page 1 and clears
 * the adapter. Each successful response also supplies the category options, the shown time range
 * and the day limit that enables the date picker. Both filter-changing paths rewrite the shared
 * query fields before calling loadData(true).
 */
package com.selrelor.meidian.wc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.adapter.RevenueAdapter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.Revenue;
import com.selrelor.meidian.wc.router.RouteBuilder;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.MultiSelectView;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.selrelor.meidian.wc.widget.TitleBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

public class RevenueActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.nr_revenue)
    NormalRecyclerView mNormalRecyclerView;
    @BindView(R.id.btn_go_pay)
    Button mGoPay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.fl_calendar)
    FrameLayout flCalendar;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.v_category)
    View mVCategory;
    @BindView(R.id.ms_show)
    MultiSelectView mMultiSelectView;

    /**
     * Created lazily by initAdapter on the first response, success or failure, so it is null until
     * then; showLoadState checks for that.
     */
    RevenueAdapter adapter;
    /**
     * 1-based page number sent with each request; advanced before a load-more and rolled back on
     * failure so the next attempt asks for the same page.
     */
    int page = 1;

    /**
     * 收益次级类型
     */
    String subType = "all";
    String name;

    /**
     * 按时间查询的条件
     */
    String month;
    /**
     * The date and time bounds are filled from the intent at start and overwritten together by
     * setQueryParams after a date pick.
     */
    String startDate;
    String endDate;
    String startTime;
    String endTime;
    /**
     * "day" when a start time is given, "month" when only a month is, otherwise left null; it is
     * sent to the API with the date fields.
     */
    String timeType;
    /**
     * Stays -1 until a response carries search.day_limit; onClickCalendar ignores clicks while it
     * is not positive.
     */
    int dayLimit = -1;

    /**
     * Only load-more does work here; pull-to-refresh is switched off in initRecyclerView, so
     * onRefresh is never expected to fire.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData(false);
        }

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty sub_type keeps the default "all".
            if (!TextUtils.isEmpty(intent.getStringExtra("sub_type"))) {
                subType = intent.getStringExtra("sub_type");
            }
            month = intent.getStringExtra("month");
            startDate = intent.getStringExtra("start_date");
            endDate = intent.getStringExtra("end_date");
            startTime = intent.getStringExtra("start_time");
            endTime = intent.getStringExtra("end_time");
            name = intent.getStringExtra("name");
            // Start time takes priority: if both start_time and month are present, timeType
            // becomes "day" while month is still passed along.
            if (!TextUtils.isEmpty(startTime)) {
                timeType = "day";
            } else if (!TextUtils.isEmpty(month)) {
                timeType = "month";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue;
    }

    private void initViews() {
        // Must run before loadData so the first request already uses the intent's filters.
        initData();
        initTitleBar();
        initRecyclerView();
        loadData(true);
        // Retry from the empty view reloads page 1 with whatever filters are current.
        mNormalRecyclerView.getEmpty().setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
    }

    private void initTitleBar() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tbTitle.setTitle("收益查询");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
    }

    private void initRecyclerView() {
        mNormalRecyclerView.setEmptyDrawable(getResources().getDrawable(R.drawable.icon_money));
        mNormalRecyclerView.setEmptyPrimary("没有相关记录");
        mNormalRecyclerView.getSmartRefreshLayout().setEnableRefresh(false);
        mNormalRecyclerView.getSmartRefreshLayout().setOnRefreshLoadMoreListener(refreshListener);
        mNormalRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));

        mGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Marks this screen as the source for the wallet page being opened.
                bundle.putString("page_source", "revenue");
                RouteBuilder.create("meidianwc://page/wallet")
                        .putExtras(bundle)
                        .open(RevenueActivity.this);
            }
        });
    }

    private void initAdapter() {
        // Guard so the adapter is created and attached once; later responses add to the same
        // instance.
        if (adapter == null) {
            adapter = new RevenueAdapter(RevenueActivity.this);
            mNormalRecyclerView.getRecyclerView().setAdapter(adapter);
        }
    }

    private void loadData(final boolean refresh) {
        showLoading();
        // A refresh also clears the no-more-data flag, so load-more works again after an earlier
        // response reached the last page.
        if (refresh) {
            page = 1;
            mNormalRecyclerView.getSmartRefreshLayout().setNoMoreData(false);
        } else {
            page++;
        }
        ApiClient.getRevenueList(subType, timeType, month, startDate, endDate, startTime, endTime, page,
                new ResponseCallback<BaseRspBean<Revenue>>(this) {
                    @Override
                    public void onSuccess(BaseRspBean<Revenue> rspBean) {
                        hideLoading();
                        Revenue revenue = rspBean.data;
                        initAdapter();
                        // On refresh, old rows are dropped and the list jumps to the top, so the
                        // new first page replaces rather than appends.
                        if (refresh) {
                            adapter.clear();
                            mNormalRecyclerView.getRecyclerView().scrollToPosition(0);
                        }
                        if (revenue != null && revenue.list != null) {
                            adapter.addRows(revenue.list.rows);
                            // For example, current_page 3 of total_page 3 turns load-more off,
                            // while 2 of 3 finishes normally and allows another page.
                            if (revenue.list.current_page >= revenue.list.total_page) {
                                mNormalRecyclerView.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                            } else {
                                mNormalRecyclerView.getSmartRefreshLayout().finishLoadMore();
                            }
                        }
                        if (revenue != null) {
                            adapter.setSummary(revenue.total_amount, revenue.count_stat);
                        }
                        showLoadState(false);
                        // These three read the same response; each returns early or does nothing
                        // when revenue or its needed part is null, keeping earlier state.
                        setupCategoryFilter(revenue);
                        showSearchTime(revenue);
                        updateDayLimit(revenue);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        hideLoading();
                        initAdapter();
                        mNormalRecyclerView.getSmartRefreshLayout().finishLoadMore();
                        showLoadState(true);
                        // For example, a failed load-more for page 3 sets page back to 2, so the
                        // next load-more requests 3 again; a failed refresh stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }


    /**
     * 处理返回的收益类型列表
     */
    private void setupCategoryFilter(Revenue revenue) {
        // Without sub types, the panel keeps whatever data it had from an earlier response.
        if (revenue == null || revenue.sub_type_list == null || revenue.sub_type_list.isEmpty()) {
            return;
        }
        mMultiSelectView.setData(revenue.sub_type_list);
        // Pre-selects the current filter so the panel reflects what the list is showing.
        if (!TextUtils.isEmpty(subType)) {
            mMultiSelectView.setSelect(subType);
        }
        mMultiSelectView.setExcludeSelect("all");
        mMultiSelectView.setClickCommit(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On commit, the panel's selection string becomes the new filter, the panel closes
                // through clickMsShow, and the list reloads from page 1.
                subType = mMultiSelectView.getSelects();
                clickMsShow(v);
                loadData(true);

                AnalyticsManager.trackEvent(v.getContext(), "revenue_type_sure");
            }
        });
    }

    /**
     * 显示当前查询的时间段
     */
    private void showSearchTime(Revenue revenue) {
        if (revenue != null && revenue.search != null) {
            StringBuilder sb = new StringBuilder();
            // Month searches show just the month; otherwise the text reads "start 至 end", a gap,
            // then "startTime - endTime", built from the response rather than the local fields.
            if (TextUtils.equals("month", revenue.search.type)) {
                sb.append(revenue.search.month);
            } else {
                sb.append(revenue.search.start_date + " 至 ");
                sb.append(revenue.search.end_date + "     ");
                sb.append(revenue.search.start_time + " - ");
                sb.append(revenue.search.end_time);
            }
            tvTime.setText(sb);
        }
    }

    /**
     * 更新可以查询的天数
     */
    private void updateDayLimit(Revenue revenue) {
        // Only a response with search data changes the limit; otherwise the previous value stays.
        if (revenue != null && revenue.search != null) {
            dayLimit = revenue.search.day_limit;
        }
    }

    private void showLoadState(boolean onFailure) {
        // Content is shown only when the adapter reports at least two items; with fewer, the empty
        // view is shown, and onFailure is passed on to it.
        if (adapter != null && adapter.getItemCount() >= 2) {
            mNormalRecyclerView.showContent();
        } else {
            mNormalRecyclerView.showEmpty(onFailure);
        }
    }

    @OnClick(R.id.fl_calendar)
    public void onClickCalendar() {
        // The date picker cannot open until a response has supplied a positive day limit, which is
        // forwarded to it.
        if (dayLimit > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("day_limit", dayLimit);
            // 273: 日期选择的请求码
            RouteBuilder.create("meidianwc://page/date_picker")
                    .putExtras(bundle)
                    .setRequestCode(273)
                    .open(this);

            AnalyticsManager.trackEvent(this, "revenue_date");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 日期选择页返回 546 表示已选择时间
        if (requestCode == 273 && resultCode == 546) {
            String month = data.getStringExtra("month");
            // A non-empty month switches to month mode and clears the day fields; otherwise day
            // mode takes the range and clears month, so no value from the other mode is sent.
            if (!TextUtils.isEmpty(month)) {
                setQueryParams("month", month, null, null, null, null);
            } else {
                setQueryParams("day", null, data.getStringExtra("start_date"),
                        data.getStringExtra("end_date"),
                        data.getStringExtra("start_time"),
                        data.getStringExtra("end_time"));
            }
            loadData(true);
        }
    }

    private void setQueryParams(String type, String month, String startDate, String endDate,
                                String startTime, String endTime) {
        // All six fields are overwritten on every call, including with null.
        this.timeType = type;
        this.month = month;
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @OnClick(R.id.rl_category)
    public void clickCategory(View v) {
        // The header's own selected state decides whether the panel shows or hides; label, arrow
        // and header are then flipped together from that same old value.
        if (v.isSelected()) {
            mMultiSelectView.hide();
        } else {
            mMultiSelectView.show();
        }
        mTvCategory.setSelected(!v.isSelected());
        mVCategory.setSelected(!v.isSelected());
        v.setSelected(!v.isSelected());

        AnalyticsManager.trackEvent(this, "revenue_type");
    }

    @OnClick(R.id.ms_show)
    public void clickMsShow(View v) {
        // Closes the panel and resets all three selected states, so the next header click opens it
        // again; also called after a commit.
        mMultiSelectView.hide();
        mTvCategory.setSelected(false);
        mVCategory.setSelected(false);
        findViewById(R.id.rl_category).setSelected(false);
    }

    @Override
    public String getPageName() {
        return "PAGE_REVENUE";
    }

    @Override
    public HashMap<String, Object> getExtraProperties() {
        Intent intent = getIntent();
        // The map holds whatever page_source the caller supplied, null if absent.
        String source = intent.getStringExtra("page_source");
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", source);
        return map;
    }
}

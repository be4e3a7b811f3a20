/*
 * Shows a paged list of rewards of one type, given in the arguments. initView sets up the list and
 * loads page 1. Load-more fetches the next page, and the empty view's retry reloads from page 1.
 * Each response either replaces or extends the adapter's items, and the shared page counter is
 * rolled back when a request fails.
 */
package com.selrelor.meidian.wc.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.adapter.RewardListAdapter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.Reward;
import com.selrelor.meidian.wc.widget.EmptyView;
import com.selrelor.meidian.wc.widget.NormalRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class RewardListFragment extends BaseFragment {
    @BindView(R.id.nr_reward_list) NormalRecyclerView mNR;
    RewardListAdapter adapter;
    private String type;
    /**
     * Page of the latest request, starting at 1; loadData changes it before sending.
     */
    private int page = 1;
    private int pageSize = 20;

    public static RewardListFragment newInstance(String type) {
        RewardListFragment fragment = new RewardListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "valid" when no type was given; getArguments() is non-null when the
        // fragment is built through newInstance.
        type = getArguments().getString("type", "valid");
    }
    @Override
    public int getLayoutId() {
        return R.layout.layout_reward_fg;
    }

    @Override
    public void initView() {
        initList();
        mNR.getEmpty().setCallBack(new EmptyView.EmptyViewCallback() {
            @Override
            public void onRetry() {
                loadData(true);
            }
        });
        loadData(true);
    }

    private void initList(){
        mNR.setEmptyPrimary("暂无活动");
        mNR.setEmptyDrawable(getResources().getDrawable(R.drawable.ic_reward_empty));
        // Pull-to-refresh is disabled; only load-more drives paging.
        mNR.getSmartRefreshLayout().setEnableRefresh(false);
        mNR.getSmartRefreshLayout().setOnRefreshLoadMoreListener(refreshListener);
        mNR.getSmartRefreshLayout().d(false);
        mNR.getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RewardListAdapter(getContext(), type);
        mNR.getRecyclerView().setAdapter(adapter);

    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadData(false);
        }
    };

    /**
     * refresh resets page to 1, otherwise page advances. For example, after pages 1 and 2 have
     * loaded, load-more asks for page 3; if that fails, onFailure drops page back to 2, so the
     * next attempt asks for 3 again.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page ++;
        }
        ApiClient.getActivityList(type, page, pageSize, new ResponseCallback<BaseRspBean<Reward>>(getContext()) {
            @Override
            public void onSuccess(BaseRspBean<Reward> response) {
                Reward data = response.data;
                if (refresh) {
                    // Cleared only when the response arrives, so old items stay visible while a
                    // refresh is in flight.
                    adapter.clear();
                }
                // Load-more is closed when the current page equals the last; e.g. total_page 3 and
                // current_page 3 shows no more data.
                if (data.total_page == data.current_page) {
                    mNR.getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                } else {
                    mNR.getSmartRefreshLayout().finishLoadMore();
                }
                adapter.addItems(data.rows);

                // Decided from the total count after adding, so an empty later page keeps the
                // earlier content shown.
                if (adapter.getItemCount() == 0) {
                    mNR.showEmpty(false);
                } else {
                    mNR.showContent();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mNR.getSmartRefreshLayout().finishLoadMore();
                // Items already shown stay visible on failure; only an empty list switches to the
                // empty view, here with the flag set to true.
                if (adapter.getItemCount() == 0) {
                    mNR.showEmpty(true);
                } else {
                    mNR.showContent();
                }
                // Undoes the increment from loadData; a failed refresh leaves page at 1.
                if (page > 1) {
                    page --;
                }
            }
        });
    }
}

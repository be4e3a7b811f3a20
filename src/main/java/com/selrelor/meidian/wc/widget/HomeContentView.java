/*
 * A home screen list that loads an index record and pages of income rows into a HomeAdapter inside
 * a pull-to-refresh list. A refresh runs loadHomeIndex. On success it stores geo, user, city and
 * shop-status values in UserPrefs, updates the analytics login, and passes the index to the
 * adapter and to the host callback. It then calls loadIncomeFlow(true), while load-more calls
 * loadIncomeFlow(false). pageIndex holds the shared paging state, and the context must be a
 * BaseActivity because the loading indicator is shown and hidden through it.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.adapter.HomeAdapter;
import com.selrelor.meidian.wc.api.ApiClient;
import com.selrelor.meidian.wc.api.ResponseCallback;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.bean.IncomeFlow;
import com.selrelor.meidian.wc.service.LocationService;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class HomeContentView extends LinearLayout {
	@BindView(R.id.nr_home)
	public NormalRecyclerView mNR;

	private SmartRefreshLayout refreshLayout;
	Context context;
	HomeContentCallback callback;
	HomeAdapter adapter;
	/**
	 * The page last requested. It is reset to 1 on refresh, raised by one on load-more, and
	 * lowered again if that request fails.
	 */
	int pageIndex;

	public HomeContentView(Context context) {
		this(context, null);
	}

	public HomeContentView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_home_content, this, true);
		// Binding fills mNR, which setupRefresh uses right after, so this order must stay.
		ButterKnife.bind(this);

		setupRefresh();
	}

	private void setupRefresh() {
		refreshLayout = mNR.getSmartRefreshLayout();
		refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
		HomeHeader refreshHeader = new HomeHeader(context);
		refreshLayout.setRefreshHeader(refreshHeader);
		NormalFooter refreshFooter = new NormalFooter(context);
		refreshFooter.setFooterPadding(0, com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 10.0F), 0,
				com.uuzuche.lib_zxing.DisplayUtil.dip2px(context, 30.0F));
		refreshLayout.setRefreshFooter(refreshFooter);
		refreshLayout.setBackgroundColor(getResources().getColor(R.color.color_white));

		adapter = new HomeAdapter(context);
		adapter.setEmptyCallback(new EmptyView.EmptyViewCallback() {
			@Override
			public void onRetry() {
				// Retry reloads both the index and the first page of income rows.
				loadHomeIndex();
				loadIncomeFlow(true);
			}
		});
		mNR.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
		mNR.getRecyclerView().setAdapter(adapter);

		pageIndex = 1;
	}

	/**
	 * onLoadMore requests the next income page. onRefresh reloads the index, which on success restarts the income
	 * flow at page 1.
	 */
	private OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
		@Override
		public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
			loadIncomeFlow(false);
			AnalyticsManager.trackEvent(context, "home_Incomeflow");
		}

		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout) {
			loadHomeIndex();
		}
	};

	private void showHomeIndex(HomeIndex index) {
		adapter.setHomeIndex(index);
		if (null != callback) callback.onHomeIndexLoaded(index);
	}

	public void loadHomeIndex() {
		((BaseActivity) context).showLoading();
		ApiClient.getHomeIndex(new ResponseCallback<BaseRspBean<HomeIndex>>(getContext()) {
			@Override
			public void onSuccess(BaseRspBean<HomeIndex> bean) {
				// 判断是否开启地理围栏
				HomeIndex.GeoCfg geoCfg = bean.data.geo_cfg;
				// When geo_cfg is missing, the stored geo settings are cleared with three nulls.
				if (geoCfg != null) {
					UserPrefs.getInstance().setGeoConfig(geoCfg.is_open, geoCfg.is_repeat, geoCfg.rate);
				} else {
					UserPrefs.getInstance().setGeoConfig(null, null, null);
				}
				//resolve accountId
				try{
                    // Any exception in this block is printed and skipped, and the rest of
                    // onSuccess still runs. Causes include a missing user or area, or a login
                    // phone shorter than four characters.
                    UserPrefs.getInstance().setUserShopId(bean.data.user.shop_id);
                    UserPrefs.getInstance().setUid(bean.data.user.uid);
                    UserPrefs.getInstance().setCity(bean.data.area.city_name);
					String phone = UserPrefs.getInstance().getLoginPhone();
					// The account id is the last four characters of the phone followed by uid. For
					// example, a phone ending in 5678 and uid 42 give "567842". Analytics logs in
					// again only when this id differs from the current login id.
					String accountId = phone.substring(phone.length()-4,phone.length())+bean.data.user.uid;
					if(!AnalyticsManager.getLoginId().equals(accountId)) {
						AnalyticsManager.logout();
						AnalyticsManager.login(accountId);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				//resolve punching information
				if(bean.data.check_in_info != null){
					// Shop status becomes "enable" only when punch_status is "enable" and
					// punch_is_self is 1. When check_in_info is absent, the stored status is left
					// as it was.
					if(TextUtils.equals("enable",bean.data.check_in_info.punch_status) && 1 == bean.data.check_in_info.punch_is_self){
						UserPrefs.getInstance().setShopStatus("enable");
					}else{
						UserPrefs.getInstance().setShopStatus("disable");
					}
				}
				LocationService.startAction(context, "com.meidian.wc.service.LocationService.CHANGE_CFG");
				refreshLayout.finishRefresh();
				// This turns load-more back on in case an earlier page had marked the list as
				// finished.
				refreshLayout.setNoMoreData(false);
				showHomeIndex(bean.data);
				// The loading indicator shown at the start stays up until the income flow
				// callbacks hide it.
				loadIncomeFlow(true);
			}

			@Override
			public void onFailure(Throwable e) {
				refreshLayout.finishRefresh();
				((BaseActivity) context).hideLoading();
				if (null != callback) callback.onRetry();
			}
		});
	}

	private void loadIncomeFlow(final boolean refresh) {
		// pageIndex changes before the request is sent, so the callbacks below see the page that
		// was asked for.
		if (refresh) pageIndex = 1;
		else pageIndex++;
		ApiClient.getIncomeFlow(pageIndex,
				new ResponseCallback<BaseRspBean<IncomeFlow>>(getContext()) {
					@Override
					public void onSuccess(BaseRspBean<IncomeFlow> bean) {
						IncomeFlow incomeFlow = bean.data;
						if (incomeFlow.isLastPage()) refreshLayout.finishLoadMoreWithNoMoreData();
						else refreshLayout.finishLoadMore();
						// Clearing only on refresh makes page 1 replace the list, while later
						// pages are appended to it.
						if (refresh) adapter.clearRows();
						adapter.appendRows(incomeFlow.rows);
						if (adapter.isEmpty())
							mNR.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);

						((BaseActivity) context).hideLoading();
					}

					@Override
					public void onFailure(Throwable e) {
						// This undoes the increment, so the next load-more asks for the same page
						// again. For example, a failed page 3 leaves pageIndex at 2.
						if (pageIndex > 1) pageIndex--;
						refreshLayout.finishLoadMore();
						((BaseActivity) context).hideLoading();
					}
				});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Puts back the adapter that onDetachedFromWindow took out, so a reattached view shows
		// its list again. On the first attach the adapter is still in place.
		if (mNR.getRecyclerView().getAdapter() == null) {
			mNR.getRecyclerView().setAdapter(adapter);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the RecyclerView's link to the adapter is dropped. The adapter field and its rows
		// stay in place for onAttachedToWindow.
		mNR.getRecyclerView().setAdapter(null);
	}

	public void setCallBack(HomeContentCallback cb) {
		callback = cb;
	}

	public interface HomeContentCallback {
		void onRetry();

		void onHomeIndexLoaded(HomeIndex index);
	}
}

// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a plain
// FrameLayout that shows its content child. There are no drag gestures: a refresh is started with
// autoRefresh() and a load-more with autoLoadMore(); while one runs, the header (top) or footer
// (bottom) is shown over the content and told the states, and the listener is called. Hands on to
// android.widget.FrameLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private RefreshHeader header;
    private View headerView;
    private RefreshFooter footer;
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Used by every layout that has no header of its own. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    /** Used by every layout that has no footer of its own. */
    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    public RefreshState getState() {
        return state;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshHeader(RefreshHeader header) {
        setHeaderView(header.getView());
        this.header = header;
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addPart(footer.getView(), Gravity.BOTTOM);
        footer.setNoMoreData(noMoreData);
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** An option whose meaning is unknown (called with false); it changes nothing here. */
    public void d(boolean enabled) {
    }

    /** An option whose meaning is unknown (called with true); it changes nothing here. */
    public void e(boolean enabled) {
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
    }

    /** Starts a refresh when refreshing is enabled and nothing runs; true if it started. */
    public boolean autoRefresh() {
        addDefaultParts();
        if (!enableRefresh || state != RefreshState.None) return false;
        // The states follow one another at once with no drag animation; SmartRefreshLayout first
        // animates the header down and also passes RefreshReleased before Refreshing, a state
        // headers never see here.
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        setState(RefreshState.Refreshing);
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            int height = headerView.getHeight();
            if (header != null) header.onStartAnimator(this, height, height);
        }
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    public void finishRefresh() {
        // The header is hidden at once; SmartRefreshLayout keeps it shown a moment longer and
        // animates it away.
        if (state != RefreshState.Refreshing) return;
        if (header != null) header.onFinish(this, true);
        setState(RefreshState.RefreshFinish);
        setState(RefreshState.None);
        if (headerView != null) headerView.setVisibility(GONE);
    }

    /**
     * Starts a load-more when loading more is enabled, there is more data and nothing
     * runs; true if it started.
     */
    public boolean autoLoadMore() {
        addDefaultParts();
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        setState(RefreshState.PullUpToLoad);
        setState(RefreshState.ReleaseToLoad);
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        if (footer != null) {
            View view = footer.getView();
            view.setVisibility(VISIBLE);
            footer.onStartAnimator(this, view.getHeight(), view.getHeight());
        }
        if (listener != null) listener.onLoadMore(this);
        return true;
    }

    public void finishLoadMore() {
        // The footer likewise goes at once, without the closing animation SmartRefreshLayout
        // plays.
        if (state != RefreshState.Loading) return;
        if (footer != null) footer.onFinish(this, true);
        setState(RefreshState.LoadFinish);
        setState(RefreshState.None);
        if (footer != null) footer.getView().setVisibility(GONE);
    }

    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultParts();
    }

    /** Builds the header and footer from the default creators where none was set. */
    private void addDefaultParts() {
        if (headerView == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            setHeaderView(header.getView());
        }
        if (footer == null && footerCreator != null) {
            setRefreshFooter(footerCreator.createRefreshFooter(getContext(), this));
        }
    }

    private void setHeaderView(View view) {
        if (headerView != null) removeView(headerView);
        headerView = view;
        addPart(view, Gravity.TOP);
    }

    private void addPart(View view, int gravity) {
        view.setVisibility(GONE);
        if (view.getParent() == null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null) header.onStateChanged(this, oldState, newState);
        if (footer != null) footer.onStateChanged(this, oldState, newState);
    }
}

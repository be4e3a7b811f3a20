// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): a plain
// FrameLayout that shows its content child. There are no drag gestures: a refresh is started with j()
// [autoRefresh] and a load-more with autoLoadMore(); while one runs, the header (top) or footer
// (bottom) is shown over the content and told the states, and the listener is called. Hands on to
// android.widget.FrameLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.b_2;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, com.scwang.smartrefresh.layout.a.i {
    private static com.scwang.smartrefresh.layout.a.b_2 headerCreator;
    private static com.scwang.smartrefresh.layout.a.a_2 footerCreator;

    /** Either header kind can be set: the obfuscated a.f (default CarHeader) or the real-named RefreshHeader. */
    private com.scwang.smartrefresh.layout.a.f header;
    private RefreshHeader refreshHeader;
    private View headerView;
    private com.scwang.smartrefresh.layout.a.e footer;
    private com.scwang.smartrefresh.layout.c.e listener;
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

    /** setDefaultRefreshHeaderCreator: used by every layout that has no header of its own. */
    public static void setDefaultRefreshHeaderCreator(com.scwang.smartrefresh.layout.a.b_2 creator) {
        headerCreator = creator;
    }

    /** setDefaultRefreshFooterCreator: used by every layout that has no footer of its own. */
    public static void setDefaultRefreshFooterCreator(com.scwang.smartrefresh.layout.a.a_2 creator) {
        footerCreator = creator;
    }

    public RefreshState getState() {
        return state;
    }

    /** setOnRefreshLoadMoreListener */
    public void a(com.scwang.smartrefresh.layout.c.e listener) {
        this.listener = listener;
    }

    /** setRefreshHeader */
    public void a(RefreshHeader header) {
        setHeaderView(header.getView());
        this.header = null;
        this.refreshHeader = header;
    }

    /** setRefreshFooter */
    public void a(com.scwang.smartrefresh.layout.a.e footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addPart(footer.getView(), Gravity.BOTTOM);
        footer.a(noMoreData);
    }

    /** setEnableLoadMore */
    public void a(boolean enabled) {
        enableLoadMore = enabled;
    }

    /** setEnableRefresh */
    public void b(boolean enabled) {
        enableRefresh = enabled;
    }

    /** An option whose meaning is unknown (called with false); it changes nothing here. */
    public void d(boolean enabled) {
    }

    /** An option whose meaning is unknown (called with true); it changes nothing here. */
    public void e(boolean enabled) {
    }

    /** setNoMoreData */
    public void g(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.a(noMoreData);
    }

    /** autoRefresh: starts a refresh when refreshing is enabled and nothing runs; true if it started. */
    public boolean j() {
        addDefaultParts();
        if (!enableRefresh || state != RefreshState.None) return false;
        setState(RefreshState.PullDownToRefresh);
        setState(RefreshState.ReleaseToRefresh);
        setState(RefreshState.Refreshing);
        if (headerView != null) {
            headerView.setVisibility(VISIBLE);
            int height = headerView.getHeight();
            if (header != null) header.b(this, height, height);
            if (refreshHeader != null) refreshHeader.b(this, height, height);
        }
        if (listener != null) listener.b(this);
        return true;
    }

    /** finishRefresh */
    public void g() {
        if (state != RefreshState.Refreshing) return;
        if (header != null) header.a(this, true);
        if (refreshHeader != null) refreshHeader.onFinish(this, true);
        setState(RefreshState.RefreshFinish);
        setState(RefreshState.None);
        if (headerView != null) headerView.setVisibility(GONE);
    }

    /**
     * autoLoadMore: starts a load-more when loading more is enabled, there is more data and nothing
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
            footer.b(this, view.getHeight(), view.getHeight());
        }
        if (listener != null) listener.a(this);
        return true;
    }

    /** finishLoadMore */
    public void h() {
        if (state != RefreshState.Loading) return;
        if (footer != null) footer.a(this, true);
        setState(RefreshState.LoadFinish);
        setState(RefreshState.None);
        if (footer != null) footer.getView().setVisibility(GONE);
    }

    /** finishLoadMoreWithNoMoreData */
    public void i() {
        h();
        g(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultParts();
    }

    /** Builds the header and footer from the default creators where none was set. */
    private void addDefaultParts() {
        if (headerView == null && headerCreator != null) {
            header = headerCreator.a(getContext(), this);
            setHeaderView(header.getView());
        }
        if (footer == null && footerCreator != null) {
            a(footerCreator.a(getContext(), this));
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
        b_2 oldTwin = b_2.valueOf(oldState.name());
        b_2 newTwin = b_2.valueOf(newState.name());
        if (header != null) header.a(this, oldTwin, newTwin);
        if (refreshHeader != null) refreshHeader.onStateChanged(this, oldState, newState);
        if (footer != null) footer.a(this, oldTwin, newTwin);
    }
}

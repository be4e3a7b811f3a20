/*
 * Wraps a RecyclerView in a SmartRefreshLayout together with an empty-state view and a back-to-top
 * button, all bound from one inflated layout. After every scroll, a listener asks the current
 * ScrollPolicy whether the list is far enough down and shows or hides the button on its answer.
 * Tapping the button asks the same policy to scroll back. One policy judges by the last fully
 * visible item position, the other by pixels scrolled, measured in screen heights. showEmpty and
 * showContent switch between the empty view and the refresh layout that holds the list.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrelor.meidian.wc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NormalRecyclerView extends FrameLayout {

    @BindView(R.id.rv_nor_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_nor_rv)
    ImageView mSetTop;
    @BindView(R.id.ev_nor_rv)
    EmptyView mEmpty;
    @BindView(R.id.srl_nor_rv)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 0 selects LastVisiblePolicy, any other value selects ScreenScrollPolicy. initView and
     * setPolicy make scrollPolicy from it.
     */
    private int policy = 1;//默认值
    /**
     * setPolicy replaces this whole object, which drops any threshold set on the previous policy.
     */
    private ScrollPolicy scrollPolicy;

    public NormalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NormalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public NormalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // The layout is inflated into this view before binding, because ButterKnife.bind looks the
        // four fields up among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_recyclerview_top, this, true);
        ButterKnife.bind(this);
        // The listener and the click lambda read scrollPolicy only when they fire, which is after
        // it is assigned below.
        initScrollListener();
        mSetTop.setOnClickListener(v -> {
            scrollPolicy.scrollToTop(mRecyclerView);
        });
        mEmpty.setVisibility(GONE);
        // policy still holds its default 1 here, so a new view always starts with
        // ScreenScrollPolicy.
        if (policy == 0) {
            scrollPolicy = new LastVisiblePolicy();
        } else {
            scrollPolicy = new ScreenScrollPolicy();
        }
    }

    /**
     * Call this before setShowTopPosition or setShowTopScreenNum, because the new policy starts
     * from its default threshold.
     */
    public void setPolicy(int policy) {
        this.policy = policy;
        scrollPolicy = policy == 0 ? new LastVisiblePolicy() : new ScreenScrollPolicy();
    }

    /**
     * isPastThreshold runs on every onScrolled with that scroll's deltas. The unit of setThreshold
     * depends on the policy: an item position for one, a screen count for the other.
     */
    interface ScrollPolicy {
        void setThreshold(int threshold);
        boolean isPastThreshold(RecyclerView rv, int dx, int dy);
        void scrollToTop(RecyclerView rv);
    }

    class LastVisiblePolicy implements ScrollPolicy{
        /**
         * With the default 19, the button appears once the item at index 19, the twentieth, is
         * fully visible.
         */
        private int positionThreshold = 19;

        @Override
        public void scrollToTop(RecyclerView rv) {
            rv.smoothScrollToPosition(0);
        }

        @Override
        public void setThreshold(int threshold) {
            positionThreshold = threshold;
        }

        @Override
        public boolean isPastThreshold(RecyclerView rv, int dx, int dy) {
            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                // This returns NO_POSITION (-1) when no item is fully visible, which is below any
                // non-negative threshold.
                int position = ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).findLastCompletelyVisibleItemPosition();
                return position >= positionThreshold;
            }
            return false;
        }

    }

    class ScreenScrollPolicy implements ScrollPolicy{
        /**
         * A pixel distance, computed from screenCount and the list height on a scroll callback
         * while it is still 0.
         */
        private int threshold = 0;
        private int screenCount = 1;
        /**
         * Running sum of vertical scroll deltas since the first item was last fully visible.
         */
        private int scrolledDistance = 0;

        @Override
        public void scrollToTop(RecyclerView rv) {
            // Far from the top, the list jumps most of the way first, so the smooth scroll covers
            // only one threshold. Example: threshold 1000 and screenCount 1 give a limit of 2000;
            // a scrolled distance of 5000 is over it, so scrollBy(0, -4000) leaves 1000 to
            // animate.
            if (scrolledDistance > threshold * (screenCount + 1)) {
                rv.scrollBy(0, threshold - scrolledDistance);
            }
            rv.smoothScrollToPosition(0);
        }

        @Override
        public void setThreshold(int threshold) {
            // Stores a screen count, not pixels; it affects threshold only while threshold is
            // still 0.
            this.screenCount = threshold;
        }

        @Override
        public boolean isPastThreshold(RecyclerView rv, int dx, int dy) {
            // Example: screenCount 2 and a 900 px list give 1800 px. A list not yet measured gives
            // 0, and the calculation runs again on the next call.
            if (threshold == 0) {
                threshold = screenCount * rv.getHeight();
            }

            if (rv.getLayoutManager() instanceof LinearLayoutManager) {
                int position = ((LinearLayoutManager) (rv.getLayoutManager())).findFirstCompletelyVisibleItemPosition();

                // Resetting whenever the first item is fully visible keeps the sum anchored to the
                // top of the list.
                if (position == 0) {
                    scrolledDistance = 0;
                }
            }

            scrolledDistance += dy;
            return scrolledDistance >= threshold;
        }
    }

    private void initScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Visibility changes only when the answer differs from the current state, not on
                // every scroll frame.
                if (scrollPolicy.isPastThreshold(recyclerView, dx, dy)) {
                    if (mSetTop.getVisibility() == GONE) {
                        mSetTop.setVisibility(VISIBLE);
                    }
                } else {
                    if (mSetTop.getVisibility() == VISIBLE) {
                        mSetTop.setVisibility(GONE);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the list is idle and the button is shown, it gets the resting icon; any
                // scrolling state, or a hidden button, gets the scrolling icon.
                if (mSetTop.getVisibility() == VISIBLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mSetTop.setImageDrawable(getResources().getDrawable(R.drawable.icon_set_top));
                } else {
                    mSetTop.setImageDrawable(getResources().getDrawable(R.drawable.icon_set_top_scroll));
                }
            }
        });
    }

    public void setShowTopPosition(int position) {
        // Applies only while the position policy (0) is chosen; under a screen policy the value is
        // dropped.
        if (this.policy == 0) {
            scrollPolicy.setThreshold(position);
        }
    }

    public void setShowTopScreenNum(int screenNum) {
        // Applies only for policy 1. A value other than 0 or 1 also uses ScreenScrollPolicy, but
        // then this call ignores the count.
        if (this.policy == 1) {
            scrollPolicy.setThreshold(screenNum);
        }
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public EmptyView getEmpty() {
        return mEmpty;
    }

    /**
     * The list lives inside the refresh layout, so hiding the layout hides the list too. When
     * failed is true, EmptyView.show is used instead of a plain visibility change.
     */
    public void showEmpty(boolean failed) {
        if (failed) {
            mEmpty.show();
        } else {
            mEmpty.setVisibility(VISIBLE);
        }
        mSmartRefreshLayout.setVisibility(GONE);
    }

    public void showContent() {
        mEmpty.setVisibility(GONE);
        mSmartRefreshLayout.setVisibility(VISIBLE);
    }

    /**
     * Set empty image
     */
    public void setEmptyDrawable(Drawable drawable) {
        mEmpty.setDrawable(drawable);
    }

    /**
     * Set empty text
     */
    public void setEmptyPrimary(CharSequence text) {
        mEmpty.setPrimary(text);
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setMarginBottom(int margin) {
        // The button's params must be margin params from the inflated layout; null params leave
        // the margin unchanged.
        MarginLayoutParams layoutParams = (MarginLayoutParams) mSetTop.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = margin;
            mSetTop.setLayoutParams(layoutParams);
        }
    }

}

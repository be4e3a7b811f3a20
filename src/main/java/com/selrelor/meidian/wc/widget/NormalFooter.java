/*
 * Renders the load-more footer for a SmartRefreshLayout, made of a text line and a spinner image
 * inflated once in the constructor. The refresh layout drives it through the RefreshFooter
 * callbacks. onStateChanged swaps the text for each drag or load state, onStartAnimator shows and
 * starts the spinner, and onFinish shows the result text and hides the spinner again. The
 * noMoreData flag, set through setNoMoreData, holds the footer on its no-more text. While it is
 * true, the state, start and finish callbacks leave the views alone.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

public class NormalFooter extends FrameLayout implements RefreshFooter {
    /**
     * The labels are static and mutable, so assigning one changes the text of every footer that
     * sets that label afterwards, across all instances.
     */
    public static String pullUpText = "上拉加载更多";
    public static String releaseText = "释放立即加载";
    public static String loadingText = "正在加载...";
    public static String refreshingText = "正在刷新...";
    public static String finishText = "加载完成";
    public static String failedText = "加载失败";
    public static String noMoreDataText = "没有更多了";

    /**
     * While true, onStateChanged, onStartAnimator and onFinish skip their work, so the
     * no-more-data text and hidden spinner stay in place.
     */
    protected boolean noMoreData = false;
    private TextView footText;
    private ImageView loadingImage;
    private LinearLayout contentLayout;
    private ProgressDrawable spinnerDrawable;
    /**
     * -1 in all four fields means no padding was requested; setFooterPadding overwrites them.
     */
    private int paddingLeft = -1;
    private int paddingTop = -1;
    private int paddingRight = -1;
    private int paddingBottom = -1;

    public NormalFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NormalFooter(@NonNull Context context) {
        this(context, null);
    }

    public NormalFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Pads the inner content row rather than the footer itself. The values are kept in the fields,
     * and the row is padded at once when it already exists.
     */
    public void setFooterPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        if (contentLayout != null) {
            contentLayout.setPadding(left, top, right, bottom);
        }
    }

    private void initView(Context context) {
        // The layout is inflated without a parent and then added, so its root gets this
        // FrameLayout's default layout params instead of those declared in the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.view_foot_refresh, null);
        addView(view);

        footText = view.findViewById(R.id.tv_foot);
        loadingImage = view.findViewById(R.id.img_foot_loading);
        contentLayout = view.findViewById(R.id.ll_foot);
        // The spinner is a ProgressDrawable in a fixed grey, set as the image so onStartAnimator
        // and onFinish can start and stop it through Animatable.
        spinnerDrawable = new ProgressDrawable();
        spinnerDrawable.setColor(0xff666666);
        loadingImage.setImageDrawable(spinnerDrawable);

        if (paddingLeft != -1 || paddingTop != -1 || paddingRight != -1 || paddingBottom != -1) {
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a change, so repeated calls with the same value leave the text untouched;
        // the method returns true in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                footText.setText(noMoreDataText);
                loadingImage.setVisibility(GONE);
            } else {
                footText.setText(pullUpText);
                // Left hidden, so the next load start shows the spinner and starts it.
                loadingImage.setVisibility(GONE);
            }
        }
        return true;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the footer along with the content as it is pulled, rather than keeping
        // it fixed behind the content.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... primaryColors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshKernel, int height, int maxDragHeight) {

    }

    /**
     * Called as loading starts; the visibility check keeps a second call from restarting a spinner
     * that is already shown.
     */
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshKernel, int height, int maxDragHeight) {
        if (!noMoreData) {
            if (loadingImage.getVisibility() != VISIBLE) {
                loadingImage.setVisibility(VISIBLE);
                Drawable drawable = loadingImage.getDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).start();
                } else {
                    // Fallback for a drawable that isn't Animatable: 36000 degrees over 100000 ms
                    // is 100 turns, one per second.
                    loadingImage.animate().rotation(36000).setDuration(100000);
                }
            }
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            footText.setText(success ? finishText : failedText);
            Drawable drawable = loadingImage.getDrawable();
            if (drawable instanceof Animatable) {
                if (((Animatable) drawable).isRunning()) {
                    ((Animatable) drawable).stop();
                }
            } else {
                // Snaps the rotation back to 0 at once, replacing the long fallback rotation.
                loadingImage.animate().rotation(0).setDuration(0);
            }
            loadingImage.setVisibility(GONE);
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        // With no more data, the text keeps its fixed label in every state.
        if (!noMoreData) {
            switch (newState) {
                // The idle state and an upward pull both show the pull hint; an active load and a
                // released drag share the loading text.
                case None:
                case PullUpToLoad:
                    footText.setText(pullUpText);
                    break;
                case Loading:
                case LoadReleased:
                    footText.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    footText.setText(releaseText);
                    break;
                case Refreshing:
                    footText.setText(refreshingText);
                    break;
                // Any other state leaves the current text as it is.
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a fallback rotation that is still running, so it does not keep animating a
        // detached view.
        loadingImage.animate().cancel();
    }
}

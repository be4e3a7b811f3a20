/*
 * A pull-to-refresh header for SmartRefreshLayout that shows a status text and a row of three
 * small circles whose colors cycle. A Handler that calls back into this view drives the animation:
 * each message with what 4 paints the circles from displayColors, rotates the colors one step and
 * posts the next message 400 ms later. onStateChanged starts that chain when a pull begins,
 * changes the text as the pull moves on, and removes pending messages when the refresh finishes.
 * The remaining RefreshHeader callbacks have empty bodies.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HomeHeader extends FrameLayout implements Handler.Callback, RefreshHeader {

    private Handler handler;

    /**
     * One white and two grey entries; the rotation puts the white one on the circle at index
     * position and grey on the other two.
     */
    private int[] colors = new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#7D7D7D"), Color.parseColor("#7D7D7D")};

    /**
     * The colors painted on the next tick, one per circle; each entry is 0 until the first tick
     * has filled the array.
     */
    private int[] displayColors = new int[3];

    /**
     * Index of the circle that gets colors[0] after the next rotation; handleMessage wraps it
     * within 0..2.
     */
    private int position;

    private TextView statusText;

    private LinearLayout container;

    public HomeHeader(@NonNull Context context) {
        this(context, null);
    }

    public HomeHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Built with this view as its Callback, so messages go to handleMessage on the looper of
        // the thread that constructs the header.
        handler = new Handler(this);
        // Inflating with a null root ignores the layout_* attributes of the layout's root; addView
        // then gives the view default FrameLayout params.
        View view = LayoutInflater.from(context).inflate(R.layout.view_head_refresh_home, null);
        addView(view);
        statusText = view.findViewById(R.id.tv_status);
        container = view.findViewById(R.id.ll_container);
        // Three 5dp circles; only the first two get a 15dp right margin, so there is no gap after
        // the last one.
        for (int i = 0; i < 3; i++) {
            Circle circle = new Circle(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(5.0F));
            if (i < 2) {
                params.rightMargin = DisplayUtils.dpToPx(15.0F);
            }
            circle.setLayoutParams(params);
            // Ids 0, 1 and 2 let handleMessage find each circle again by its index.
            circle.setId(i);
            container.addView(circle);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 4 is the only what value this header posts, both when a pull starts and when each tick
        // reschedules itself.
        if (msg.what == 4) {
            for (int i = 0; i < 3; i++) {
                View view = container.findViewById(i);
                if (view != null && view instanceof Circle) {
                    Circle circle = (Circle) view;
                    circle.setColor(displayColors[i]);
                }
            }
            // rotate the highlighted color one circle further for the next frame
            position += 1;
            if (position >= displayColors.length) {
                position = 0;
            }
            // Example with position 2: displayColors[2] = white, then the wrap loop sets [0] and
            // [1] to the two greys; colorIndex always ends at 3.
            int colorIndex = 0;
            for (int i = position; i < displayColors.length; i++) {
                displayColors[i] = colors[colorIndex++];
            }
            for (int i = 0; i < position; i++) {
                displayColors[i] = colors[colorIndex++];
            }
            // Each tick posts the next one, so the chain runs until removeMessages(4) is called.
            handler.sendEmptyMessageDelayed(4, 400);
        }
        // Returning false lets Handler's own handleMessage run too; the base Handler's version
        // does nothing.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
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
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                // Each new pull restarts the highlight at the first circle, with one tick chain:
                // a chain left from an earlier pull that never refreshed is removed first.
                position = 0;
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
                statusText.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                statusText.setText("松开刷新");
                break;
            case Refreshing:
                statusText.setText("正在刷新");
                break;
            case RefreshFinish:
                // Stops the tick chain; the circles keep whatever colors they last got.
                handler.removeMessages(4);
                break;
            default:
                break;
        }
    }
}

/*
 * A pull-to-refresh header for SmartRefreshLayout that shows only a line of status text. It
 * inflates view_head_refresh, keeps its tv_status text view, and rewrites that text when the
 * layout reports a new refresh state. The other RefreshHeader callbacks are left empty, horizontal
 * drag is refused, and onFinish returns 0.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class CarHeader extends FrameLayout implements RefreshHeader {
	private TextView statusText;

	public CarHeader(Context context) {
		this(context, null);
	}

	public CarHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// The layout is inflated with no parent and then added. Because of this, the layout_
		// attributes on the layout's root are dropped and the FrameLayout default params apply.
		View view = LayoutInflater.from(context).inflate(R.layout.view_head_refresh, null);
		addView(view);
		statusText = view.findViewById(R.id.tv_status);
	}

	@Override
	@NonNull
	public View getView() {
		return this;
	}

	@Override
	@NonNull
	public SpinnerStyle getSpinnerStyle() {
		// With the Translate style the header moves along with the content instead of staying
		// fixed behind it.
		return SpinnerStyle.Translate;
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
	public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
			@NonNull RefreshState newState) {
		// Any state not listed here leaves the last text on screen unchanged.
		switch (newState){
			case PullDownToRefresh:
				statusText.setText("下拉加载");
				break;
			case ReleaseToRefresh:
				statusText.setText("松开刷新");
				break;
			case Refreshing:
				statusText.setText("正在刷新");
				break;
		}
	}
}

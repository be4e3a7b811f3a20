/*
 * A placeholder view that builds its own centred column in code: an icon, a primary line, a
 * secondary line, and a retry button that calls EmptyViewCallback.onRetry. The icon and texts come
 * from XML attributes or setters and are kept in fields. updateState copies them into the child
 * views, or replaces them with a fixed disconnected layout in which the retry button is shown.
 * updateState runs on construction, on every setVisibility(VISIBLE), and from show(), which forces
 * the disconnected layout.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.ClipboardUtils;
import com.selrelor.meidian.wc.utils.DisplayUtils;

/**
 * @Describe 无网络，无数据等占位View
 */
public class EmptyView extends FrameLayout {
	private EmptyViewCallback callback;

	private Drawable icon;
	private CharSequence primaryText;
	private CharSequence secondaryText;

	public EmptyView(@NonNull Context context) {
		this(context, null);
	}

	public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
		// The default icon applies when none is given.
		icon = ta.getDrawable(R.styleable.EmptyView_evIcon);
		if (null == icon) icon = getResources().getDrawable(R.drawable.icon_default_empty);
		primaryText = ta.getString(R.styleable.EmptyView_evPrimary);
		secondaryText = ta.getString(R.styleable.EmptyView_evSecondary);
		ta.recycle();

		initViews(context);
		// This must come after initViews, because updateState finds the child views by id and uses
		// the button without a null check.
		updateState(false);
	}

	/**
	 * Consuming every touch keeps taps from reaching the views underneath.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	public void setCallBack(EmptyViewCallback cb) {
		callback = cb;
	}

	private void initViews(Context context) {
		LinearLayout emptyView = new LinearLayout(context);
		LinearLayout.LayoutParams llParams;
		// The column is wrap_content and centred inside this FrameLayout, so it stays in the
		// middle whatever size this view is given.
		FrameLayout.LayoutParams flParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flParams.gravity = Gravity.CENTER;
		emptyView.setOrientation(LinearLayout.VERTICAL);
		emptyView.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		emptyView.setLayoutParams(flParams);

		ImageView imageView = new ImageView(context);
		imageView.setId(R.id.image_view);
		llParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		llParams.bottomMargin = DisplayUtils.dpToPx(24.0F);
		imageView.setLayoutParams(llParams);
		imageView.setImageDrawable(icon);
		emptyView.addView(imageView);

		TextView primaryView = new TextView(context);
		primaryView.setId(R.id.tv_primary);
		llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		primaryView.setLayoutParams(llParams);
		primaryView.setTextSize(14);
		primaryView.setTextColor(context.getResources().getColor(R.color.color_a0a0a0));
		primaryView.setText(primaryText);
		emptyView.addView(primaryView);

		TextView secondaryView = new TextView(context);
		secondaryView.setId(R.id.tv_secondary);
		llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llParams.topMargin = DisplayUtils.dpToPx(10.0F);
		secondaryView.setLayoutParams(llParams);
		secondaryView.setTextSize(12);
		secondaryView.setTextColor(context.getResources().getColor(R.color.color_a0a0a0));
		secondaryView.setText(secondaryText);
		emptyView.addView(secondaryView);

		// 重新加载按钮
		Button retryButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
		retryButton.setId(R.id.button);
		llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llParams.topMargin = DisplayUtils.dpToPx(28.0F);
		retryButton.setPadding(DisplayUtils.dpToPx(58.0F),
				DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(58.0F), DisplayUtils.dpToPx(12.0F));
		retryButton.setLayoutParams(llParams);
		retryButton.setTextSize(16);
		retryButton.setTextColor(getResources().getColor(R.color.color_white));
		retryButton.setText("重新加载");
		retryButton.setBackground(getResources().getDrawable(R.drawable.selector_submit_button_bg));
		retryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no callback has been set, a tap does nothing.
				if (null != callback) callback.onRetry();
			}
		});
		emptyView.addView(retryButton);

		addView(emptyView);
	}

	/**
	 * 设置主要文本提示内容
	 *
	 * @param primary 文本提示
	 */
	public void setPrimary(CharSequence primary) {
		// The text is also stored in the field, so a later updateState keeps it instead of falling
		// back to the XML value.
		primaryText = primary;
		TextView primaryView = findViewById(R.id.tv_primary);
		if (null != primaryView) primaryView.setText(primary);
	}

	/**
	 * 设置Drawable图标
	 *
	 * @param drawable 内容
	 */
	public void setDrawable(Drawable drawable) {
		// The drawable is only stored here. The image changes the next time updateState takes the
		// connected branch, for example on setVisibility(VISIBLE).
		icon = drawable;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Each time the view becomes visible, its state is checked again against the current
		// network type.
		if (visibility == VISIBLE) updateState(false);
	}

	/**
	 * 展示EmptyView
	 */
	public void show() {
		setVisibility(VISIBLE);
		// setVisibility has already run updateState(false). This second call overrides it, so
		// show() always ends in the disconnected layout with the retry button.
		updateState(true);
	}

	private void updateState(boolean forceDisconnected) {
		ImageView imageView = findViewById(R.id.image_view);
		TextView primaryView = findViewById(R.id.tv_primary);
		TextView secondaryView = findViewById(R.id.tv_secondary);
		Button button = findViewById(R.id.button);

		// A network type of 0, or forceDisconnected, selects the disconnected branch. Any other
		// network type shows the stored icon and texts.
		if (ClipboardUtils.getNetworkType(getContext()) != 0 && !forceDisconnected) {
			if (null != imageView) {
				// 主要图标
				imageView.setImageDrawable(icon);
			}

			if (null != primaryView) {
				// 主要文字提示
				primaryView.setText(primaryText);
			}

			// An empty or null secondaryText hides the second line, so no blank line or margin is
			// left.
			if (null != secondaryView) {
				// 次要文字提示
				if (TextUtils.isEmpty(secondaryText)) {
					secondaryView.setVisibility(GONE);
				} else {
					secondaryView.setVisibility(VISIBLE);
					secondaryView.setText(secondaryText);
				}
			}

			// The retry button is hidden in this branch and shown only in the disconnected branch.
			button.setVisibility(GONE);
		} else {
			// 默认没网络状态
			if (null != imageView) {
				// 主要图标
				imageView.setImageResource(R.drawable.icon_default_disconnect);
			}

			if (null != primaryView) {
				// 主要文字提示
				primaryView.setText("网络未连接，请检查网络设置");
			}

			if (null != secondaryView) {
				// 次要文字提示
				secondaryView.setText("");
				secondaryView.setVisibility(GONE);
			}

			button.setVisibility(VISIBLE);
		}
	}

	/**
	 * The host implements this to reload its content when the retry button is tapped.
	 */
	public interface EmptyViewCallback {
		/**
		 * 重新加载回调
		 */
		void onRetry();
	}
}

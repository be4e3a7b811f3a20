/*
 * A text button that runs a countdown in seconds. startCountdown disables the view and posts
 * countdownRunnable, which shows the seconds left once per second. At zero the runnable shows
 * acquireTip and enables the view again. remainingSeconds is shared by the runnable,
 * stopCountdown, the restore path and SavedState, so a countdown that is saved and restored
 * carries on from the same count.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class AcquireCaptchaButton extends AppCompatTextView {
	/**
	 * Seconds left in the countdown. The runnable puts this back to originalTime when a countdown
	 * ends.
	 */
	private int remainingSeconds = 60;
	private int originalTime = 60;
	private String acquireTip = "重新获取";

	public AcquireCaptchaButton(Context context) {
		super(context);
	}

	public AcquireCaptchaButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AcquireCaptchaButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 设置原始的倒计时，默认60s
	 *
	 * @param time 倒计时
	 */
	public void setTime(int time) {
		// Negative values are ignored. With 0, the first tick shows "0s" and the countdown ends at
		// once.
		if (time >= 0) {
			remainingSeconds = originalTime = time;
		}
	}

	/**
	 * 设置倒计时到0后，按钮的文字提示
	 *
	 * @param acquireTip 文字提示
	 */
	public void setAcquireTip(String acquireTip) {
		this.acquireTip = acquireTip;
	}

	/**
	 * 开始倒计时
	 */
	public void startCountdown() {
		// Removing the runnable first stops a second start from queuing another one, which would
		// make the count drop twice per second.
		removeCallbacks(countdownRunnable);
		post(countdownRunnable);
		setEnabled(false);
	}

	/**
	 * 停止倒计时
	 */
	public void stopCountdown() {
		// remainingSeconds is not reset here, so a later startCountdown carries on from the count
		// where it stopped.
		removeCallbacks(countdownRunnable);
		setEnabled(true);
	}

	private Runnable countdownRunnable = new Runnable() {
		@Override
		public void run() {
			// With time 3 the ticks show 3s, 2s and 1s. After three seconds "0s" is set and at
			// once replaced by acquireTip, and the counter goes back to 3.
			setText(remainingSeconds + "s");
			if (remainingSeconds > 0) {
				--remainingSeconds;
				postDelayed(this, 1000);
			} else {
				remainingSeconds = originalTime;
				setText(acquireTip);
				setEnabled(true);
			}
		}
	};

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopCountdown();
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof SavedState) {
			SavedState ss = (SavedState) state;
			super.onRestoreInstanceState(ss.getSuperState());
			this.remainingSeconds = ss.remainingSeconds;
		} else {
			super.onRestoreInstanceState(state);
		}
		// Only a countdown in progress restarts. originalTime counts as idle and 0 as finished.
		if (remainingSeconds > 0 && remainingSeconds < originalTime) {
			startCountdown();
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		// Only remainingSeconds is saved. On restore it is compared with whatever originalTime
		// setTime left in place.
		ss.remainingSeconds = remainingSeconds;
		return ss;
	}

	public static class SavedState extends View.BaseSavedState {
		int remainingSeconds;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			remainingSeconds = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(remainingSeconds);
		}

		public static final Creator<SavedState> CREATOR
				= new Creator<SavedState>() {
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}
}

/*
 * Drives a wheel's offset from touch and timers: drag moves are reported straight from touch
 * events, while flings and scroll() calls run a Scroller that the handler steps by re-posting its
 * own message. A finished MSG_SCROLL run triggers onJustify and a MSG_JUSTIFY run, whose end fires
 * onScrollEnd, and the scrolling flag pairs start and end callbacks once per gesture.
 */
package com.selrelor.meidian.wc.widget.pickerview.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Turns drags, flings and timed scrolls into relative offsets passed to onScroll. The handler
 * posts itself once per step until the Scroller finishes, then justifies, then reports the end.
 */
public class WheelScroller
{
	public interface ScrollListener
	{
		void onScroll(int distance);
		void onScrollStart();
		void onScrollEnd();
		void onJustify();
	}

	private final int MSG_SCROLL = 0;
	private final int MSG_JUSTIFY = 1;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	private float lastTouchY;
	private int lastY;

	private boolean scrolling;
	private ScrollListener listener;
	private Context context;
	
	public WheelScroller(Context context, ScrollListener listener)
	{
		// The gestureListener field initializer has already run at this point, so the detector
		// gets a non-null listener; long press is off so holding still never swallows the gesture.
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);

		this.listener = listener;
		this.context = context;
	}

	public void setInterpolator(Interpolator interpolator)
	{
		scroller.forceFinished(true);
		scroller = new Scroller(context, interpolator);
	}

	public void scroll(int distance, int time)
	{
		scroller.forceFinished(true);

		lastY = 0;

		// A zero time means 400 ms. Each step reports lastY - currY, so scroll(100, 0) reports a
		// total of -100 to onScroll.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);

		scheduleStep(MSG_SCROLL);

		notifyScrollStart();
	}

	public void stop()
	{
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();

				scroller.forceFinished(true);
				cancelMessages();
				break;

			case MotionEvent.ACTION_MOVE:
				// Truncated to whole pixels, and lastTouchY only moves once a pixel was reported,
				// so slow moves of under a pixel accumulate.
				int distance = (int) (event.getY() - lastTouchY);
				if (distance != 0)
				{
					notifyScrollStart();

					listener.onScroll(distance);

					lastTouchY = event.getY();
				}
				break;
		}

		// An UP that ends a fling is consumed by onFling, so justifying then waits until that
		// fling's MSG_SCROLL run finishes.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
			onFinished();

		return true;
	}

	private void scheduleStep(int what)
	{
		cancelMessages();
		handler.sendEmptyMessage(what);
	}

	private void cancelMessages()
	{
		handler.removeMessages(MSG_SCROLL);
		handler.removeMessages(MSG_JUSTIFY);
	}

	private void onFinished()
	{
		// onJustify runs first: a scroll() it starts is re-tagged as MSG_JUSTIFY by the next line,
		// so that run ends in notifyScrollEnd instead of justifying again.
		listener.onJustify();
		scheduleStep(MSG_JUSTIFY);
	}

	private void notifyScrollStart()
	{
		if (!scrolling)
		{
			scrolling = true;
			listener.onScrollStart();
		}
	}

	void notifyScrollEnd()
	{
		if (scrolling)
		{
			listener.onScrollEnd();
			scrolling = false;
		}
	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			int delta = lastY - currY;
			lastY = currY;

			if (delta != 0)
				listener.onScroll(delta);

			// Positions are ints, so this ends the run as soon as currY reaches the final Y.
			if (Math.abs(currY - scroller.getFinalY()) < 1)
			{
				scroller.getFinalY();
				scroller.forceFinished(true);
			}

			if (!scroller.isFinished())
			{
				handler.sendEmptyMessage(msg.what);
			} else
			{
				if (msg.what == MSG_SCROLL)
					onFinished();
				else
					notifyScrollEnd();
			}
		}
	};

	private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
	{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			lastY = 0;
			// Velocity is negated because steps report lastY - currY; a downward fling of 2000
			// px/s makes currY fall and the deltas positive, matching downward MOVE distances.
			scroller.fling(0, lastY, 0, (int) -velocityY, 0,
					0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
			scheduleStep(MSG_SCROLL);
			return true;
		}
	};
}

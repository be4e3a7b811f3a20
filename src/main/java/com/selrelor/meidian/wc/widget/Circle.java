/*
 * A view that fills the largest circle that fits its bounds with one color. The color is white
 * until setColor changes it and redraws the view.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View{
	private Paint paint;
	private int color = Color.WHITE;

	public Circle(Context context) {
		this(context,  null);
	}

	public Circle(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Circle(Context context, @Nullable AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint(){
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The color is applied at draw time, so setColor needs only to call invalidate.
		paint.setColor(color);
		int width = getWidth();
		int height = getHeight();
		// These are integer halves. A 100x60 view gives a radius of 30, centred at (50, 30).
		int radius = Math.min(width, height) / 2;
		canvas.drawCircle(width/2, height/2, radius, paint);
	}
}

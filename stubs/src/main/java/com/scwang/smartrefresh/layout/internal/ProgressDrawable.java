// Stand-in for SmartRefreshLayout 1.1's internal.ProgressDrawable: a plain
// spinner arc in one colour that turns while started. Hands on to android.graphics.drawable.Drawable.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class ProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private int angle;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            angle = (angle + 30) % 360;
            invalidateSelf();
            scheduleSelf(this, android.os.SystemClock.uptimeMillis() + 80);
        }
    };

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(getBounds());
        float stroke = Math.min(box.width(), box.height()) / 8f;
        paint.setStrokeWidth(stroke);
        box.inset(stroke, stroke);
        canvas.drawArc(box, angle, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleSelf(turn, android.os.SystemClock.uptimeMillis() + 80);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(turn);
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}

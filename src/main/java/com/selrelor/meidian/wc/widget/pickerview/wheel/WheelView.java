/*
 * Draws strings as a vertical wheel and moves through them as WheelScroller reports drag deltas.
 * current is the row on the centre line, and offset is the pixel shift of all rows from rest.
 * onScroll turns offset into whole-row steps, onJustify glides to the nearest row, and onScrollEnd
 * zeroes offset. With cyclic set, indices wrap around the array; otherwise motion stops at the
 * ends.
 */
package com.selrelor.meidian.wc.widget.pickerview.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selrelor.meidian.wc.utils.DisplayUtils;

/**
 * A vertical wheel of text items driven by WheelScroller. The centre row is the current item and
 * is drawn in the selected colour between two lines.
 */
public class WheelView extends View implements WheelScroller.ScrollListener {

    /**
     * Five rows tall, so two rows show above and two below the selected one.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final WheelScroller scroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight = DisplayUtils.dpToPx(40);

    private String[] items = new String[0];
    private int current;
    private int offset;
    private boolean cyclic;
    private int selectedColor = Color.BLACK;

    public WheelView(Context context) {
        super(context);
        scroller = new WheelScroller(context, this);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.dpToPx(16));
    }

    /**
     * Resets the selection and offset, so setCurrentItem must come after it.
     */
    public void setItems(String[] items) {
        this.items = items;
        current = 0;
        offset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /**
     * Out-of-range indices are ignored, including any index while the wheel is empty.
     */
    public void setCurrentItem(int index) {
        if (index >= 0 && index < items.length) {
            current = index;
            offset = 0;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return current;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.length;
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(selectedColor);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (n == 0) {
            return;
        }
        float textOffset = -(paint.descent() + paint.ascent()) / 2f;
        // half is 3, so seven rows are drawn: the five visible ones plus one beyond each edge that
        // slides into view while offset is non-zero.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = current + i;
            if (cyclic) {
                // Wraps negative indices too, e.g. n 24, current 1 and i -3 give -2, which becomes
                // 22.
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            paint.setColor(i == 0 ? selectedColor : Color.GRAY);
            canvas.drawText(items[index], x, y + textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so a disabled or empty wheel leaves the touch to other views.
        if (!isEnabled() || items.length == 0) {
            return false;
        }
        if (getParent() != null) {
            // Stops scrolling parents from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    public void onScroll(int distance) {
        int n = items.length;
        if (n == 0) {
            return;
        }
        offset += distance;
        // Division truncates toward zero. With itemHeight 120, an offset of 250 gives count 2, so
        // current moves two rows earlier and offset keeps the 10px remainder.
        int count = offset / itemHeight;
        int pos = current - count;
        if (cyclic) {
            pos = ((pos % n) + n) % n;
        } else if (pos < 0) {
            // At the top, only current rows can be stepped: with current 1 and count 2 this gives
            // count 1 and offset 130, and the cap below then makes the offset 120.
            count = current;
            pos = 0;
        } else if (pos >= n) {
            count = current - n + 1;
            pos = n - 1;
        }
        offset -= count * itemHeight;
        // Without wrapping, the ends may be pulled at most one row past; justify brings them back.
        if (!cyclic) {
            if (pos == 0 && offset > itemHeight) offset = itemHeight;
            if (pos == n - 1 && offset < -itemHeight) offset = -itemHeight;
        }
        current = pos;
        invalidate();
    }

    @Override
    public void onJustify() {
        // WheelScroller reports deltas that sum to minus the distance given to scroll().
        int distance = offset;
        // Past half a row, and with a row to move to, the wheel glides one full row: with
        // itemHeight 120 and offset 70 it scrolls -50, the deltas add 50, offset reaches 120 and
        // onScroll steps to the previous row. Otherwise it glides back to offset 0.
        if (offset > itemHeight / 2 && (cyclic || current > 0)) {
            distance = offset - itemHeight;
        } else if (offset < -itemHeight / 2 && (cyclic || current < items.length - 1)) {
            distance = offset + itemHeight;
        }
        if (distance != 0) {
            scroller.scroll(distance, 0);
        }
    }

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onScrollEnd() {
        // Drops any leftover pixels so the selected row rests exactly on the centre line.
        offset = 0;
        invalidate();
    }
}

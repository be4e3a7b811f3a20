/*
 * getItemOffsets reserves one pixel below every child, and onDraw fills exactly that strip with
 * 0xFFEEEEEE. The line runs from the left padding plus 15dp to the right padding edge.
 */
package com.selrelor.meidian.wc.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.meidian.wc.utils.DisplayUtils;

/**
 * A 1px divider under each row, inset 15dp from the left.
 */
public class InsetDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public InsetDividerDecoration() {
        paint.setColor(0xFFEEEEEE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The inset is added to the parent's padding, so the line never starts to the left of the
        // padded content.
        int left = parent.getPaddingLeft() + DisplayUtils.dpToPx(15.0F);
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            // A child's bottom is the top of its reserved pixel, so the rect from top to top + 1
            // covers exactly that strip.
            int top = parent.getChildAt(i).getBottom();
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}

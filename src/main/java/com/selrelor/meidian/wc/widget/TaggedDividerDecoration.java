/*
 * isItem decides both steps: getItemOffsets reserves a one-pixel gap only under children tagged 1,
 * and onDraw paints that gap in 0xFFEEEEEE across the padded width.
 */
package com.selrelor.meidian.wc.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px divider under each row tagged 1 (WalletAdapter's items); the header, tagged 0, gets none.
 */
public class TaggedDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public TaggedDividerDecoration() {
        paint.setColor(0xFFEEEEEE);
    }

    private static boolean isItem(View view) {
        // Integer.valueOf(1).equals(tag) is false for a null tag, for the String "1" and for a
        // Long 1, so only an Integer 1 counts.
        return Integer.valueOf(1).equals(view.getTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = isItem(view) ? 1 : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Unlike InsetDividerDecoration, this line has no left inset.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isItem(child)) {
                int top = child.getBottom();
                c.drawRect(left, top, right, top + 1, paint);
            }
        }
    }
}

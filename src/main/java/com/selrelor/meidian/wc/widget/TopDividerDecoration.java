/*
 * Gives every grid cell, the first one included, a 10dp top offset and leaves the other three
 * sides unchanged.
 */
package com.selrelor.meidian.wc.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrelor.meidian.wc.utils.DisplayUtils;

/**
 * A 10dp gap above each cell of the SKU grid.
 */
public class TopDividerDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = DisplayUtils.dpToPx(10.0F);
    }
}

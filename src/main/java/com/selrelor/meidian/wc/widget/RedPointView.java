/*
 * Draws a fixed-size dot that takes the shape_red_circle drawable as its background and always
 * reports an 8 dp square size.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;

public class RedPointView extends View {
    public RedPointView(Context context) {
        this(context, null);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBackground();
    }

    private void setupBackground() {
        setBackgroundResource(R.drawable.shape_red_circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so match_parent, wrap_content or exact sizes in a layout
        // have no effect. DisplayUtils converts the 8 dp to pixels for the current density.
        setMeasuredDimension(DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F));
    }
}

/*
 * A horizontal row of dots for a LooperViewPager. bindViewPager reads the real banner count from
 * the pager's adapter and builds one 7dp dot per banner. setCurrentPage maps any pager position
 * onto a dot by modulo. With fewer than two banners the row is hidden and holds no dots.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.utils.DisplayUtils;

public class LooperIndicator extends LinearLayout {

    Context context;
    int pageCount;

    public LooperIndicator(Context context) {
        this(context, null);
    }

    public LooperIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LooperIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void bindViewPager(ViewPager viewPager) {
        // The cast needs the pager's adapter to be a LooperPagerAdapter; getBannerCount is used
        // because getCount reports Integer.MAX_VALUE when there are two or more banners.
        pageCount = ((LooperViewPager.LooperPagerAdapter) viewPager.getAdapter()).getBannerCount();
        // Dots from an earlier bind are dropped so rebinding does not append a second set.
        removeAllViews();
        if (pageCount > 1) {
            setVisibility(VISIBLE);
            for (int i = 0; i < pageCount; i++) {
                ImageView imageView = new ImageView(context);
                LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(7.0F), DisplayUtils.dpToPx(7.0F));
                params.setMargins(DisplayUtils.dpToPx(3.0F), 0, DisplayUtils.dpToPx(3.0F), 0);
                imageView.setLayoutParams(params);
                addView(imageView);
            }

            setCurrentPage(0);
        } else {
            setVisibility(GONE);
        }
    }

    public void setCurrentPage(int page) {
        // With 0 or 1 banners no dots exist, so this guard keeps getChildAt from being called.
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                // Example: pageCount 3 and pager position 3001 give 3001 % 3 = 1, so the second
                // dot is selected.
                if (i == page % pageCount) {
                    getChildAt(i).setBackgroundResource(R.drawable.bg_indicator_selected);
                } else {
                    getChildAt(i).setBackgroundResource(R.drawable.bg_indicator_normal);
                }
            }
        }
    }
}

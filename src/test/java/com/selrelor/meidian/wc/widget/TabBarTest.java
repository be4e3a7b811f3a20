/*
 * Builds a TabBar from the application context, gives its viewPager field a bare ViewPager before
 * any tap, and checks that tapping the incoming tab selects its icon and leaves the wangwang icon
 * unselected, so selection is exclusive rather than merely set.
 */
package com.selrelor.meidian.wc.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    @Test
    public void theTappedTabIsTheHighlightedOne() {
        TabBar bar = new TabBar(RuntimeEnvironment.getApplication());
        bar.viewPager = new ViewPager(RuntimeEnvironment.getApplication());
        bar.findViewById(R.id.ll_incoming).performClick();
        assertTrue(((TabBarItem) bar.findViewById(R.id.ll_incoming)).iconView.isSelected());
        assertFalse(((TabBarItem) bar.findViewById(R.id.ll_wangwang)).iconView.isSelected());
    }
}

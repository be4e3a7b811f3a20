/*
 * Builds a three-tab bar from the view_tab_bar layout and keeps the tabs' selected flags in step
 * with a ViewPager. Construction inflates the layout, binds the three tab views, takes the
 * inflated root as tabContainer and selects its first child. Each click handler finds its tab's
 * position in tabContainer, sends the pager to that page and selects only that child.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrelor.meidian.wc.R;

public class TabBar extends FrameLayout {
    @BindView(R.id.ll_wangwang)
    LinearLayout llWangWang;
    @BindView(R.id.ll_incoming)
    LinearLayout llIncoming;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    ViewPager viewPager;
    LinearLayout tabContainer;

    Context context;
    public TabBar(Context context) {
        this(context, null);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.view_tab_bar, this, true);
        // This must follow inflate, because the binding looks up the tab ids under this view and
        // throws if they are not there yet.
        ButterKnife.bind(this);
        // During construction the inflated root is the only child, and it must be a LinearLayout
        // or the cast fails.
        tabContainer = (LinearLayout) getChildAt(0);
        selectFirstItem();
    }

    private void selectFirstItem() {
        tabContainer.getChildAt(0).setSelected(true);
    }

    /**
     * Highlights the tab at index and clears the others.
     */
    private void selectItem(int index) {
        // Tab positions double as page indices: clicking the second tab gives 1, which selects
        // child 1 and clears the rest. An index of -1 from indexOfChild clears all tabs.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setSelected(i == index);
        }
    }

    @OnClick(R.id.ll_wangwang)
    public void onClickWang() {
        int index = this.tabContainer.indexOfChild(llWangWang);
        viewPager.setCurrentItem(index);
        selectItem(index);
    }

    @OnClick(R.id.ll_incoming)
    public void onClickIncoming() {
        int index = this.tabContainer.indexOfChild(llIncoming);
        viewPager.setCurrentItem(index);
        selectItem(index);
    }

    @OnClick(R.id.ll_mine)
    public void onClickMine() {
        int index = this.tabContainer.indexOfChild(llMine);
        viewPager.setCurrentItem(index);
        selectItem(index);
    }
}

/*
 * Shows reward activities in two tabs, each a RewardListFragment created with "valid" or
 * "expired", inside a ViewPager linked to a TabLayout. initViewPager must run before
 * bindTabLayout, because the tab titles come from the pager's adapter. Selecting a page logs an
 * analytics event naming the tab.
 */
package com.selrelor.meidian.wc.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.adapter.RewardPagerAdapter;
import com.selrelor.meidian.wc.fragment.RewardListFragment;
import com.selrelor.meidian.wc.tracking.AnalyticsManager;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class RewardListActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar mTitleBar;
    @BindView(R.id.vp_reward)
    ViewPager mViewPager;
    @BindView(R.id.tl_reward)
    TabLayout mTablayout;
    private List<RewardListFragment> fragments;

    @Override
    public String getPageName() {
        return "PAGE_ACTIVITY";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        initTitleBar();
        initViewPager();
        bindTabLayout();
    }

    private void initTitleBar() {
        mTitleBar.setLeftImageResource(R.drawable.icon_back);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setTitle("奖励活动");
        mTitleBar.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        // The fragment order must match the title array: index 0 is "进行中" for valid, index 1 is
        // "历史活动" for expired.
        fragments.add(RewardListFragment.newInstance("valid"));     // 有效
        fragments.add(RewardListFragment.newInstance("expired"));   // 已过期

        mViewPager.setAdapter(new RewardPagerAdapter(getSupportFragmentManager(), fragments,
                new String[]{"进行中", "历史活动"}));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 logs the ongoing tab, and any other position logs history. ViewPager
                // does not report the initially shown page here, so opening the screen logs no tab
                // event.
                if (position == 0) {
                    AnalyticsManager.trackEvent(RewardListActivity.this, "activity_type_ongoing");
                } else {
                    AnalyticsManager.trackEvent(RewardListActivity.this, "activity_type_history");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void bindTabLayout() {
        // Creates one tab per adapter page using the adapter's titles, and keeps tabs and pages in
        // sync both ways.
        mTablayout.setupWithViewPager(mViewPager);
    }
}

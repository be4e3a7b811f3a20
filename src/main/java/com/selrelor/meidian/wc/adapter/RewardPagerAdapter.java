/*
 * Pages a fixed list of reward list fragments, one per tab, each with a matching tab title.
 */
package com.selrelor.meidian.wc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrelor.meidian.wc.fragment.RewardListFragment;

import java.util.ArrayList;
import java.util.List;

public class RewardPagerAdapter extends FragmentPagerAdapter {

    private List<RewardListFragment> fragments;
    private String[] titles;

    public RewardPagerAdapter(FragmentManager fm, List<RewardListFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        if (this.fragments == null) this.fragments = new ArrayList<>();
        this.titles = titles;
        // Titles must pair one-to-one with fragments; with 3 fragments and 2 titles, or no titles,
        // a new array of 3 nulls is used, so every tab gets a null title.
        if (this.titles == null || this.titles.length != this.fragments.size()) {
            this.titles = new String[this.fragments.size()];
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

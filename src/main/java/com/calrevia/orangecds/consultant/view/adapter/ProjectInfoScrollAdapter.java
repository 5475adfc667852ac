/*
 * Pages a fixed list of fragments through FragmentPagerAdapter and takes each tab title by
 * position from a three-entry array.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

@SuppressWarnings("all")
public class ProjectInfoScrollAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * getPageTitle indexes this array directly, so the fragment list must hold at most three
     * fragments.
     */
    private String [] titles = {"项目","详情","报名方"};

    public ProjectInfoScrollAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

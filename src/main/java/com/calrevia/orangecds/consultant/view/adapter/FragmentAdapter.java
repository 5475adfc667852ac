/*
 * Serves pages from a fixed list of fragments in list order. Page n is the nth fragment, and the
 * list's size is the page count. The list is held by reference, so changing it changes what the
 * pager sees.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a fixed list of fragments, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks only for positions from 0 to getCount() - 1, so the index is always in
        // range.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem is never reached.
        return fragments == null ? 0 : fragments.size();
    }
}

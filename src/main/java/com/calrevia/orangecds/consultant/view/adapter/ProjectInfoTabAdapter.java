/*
 * Supplies a list of fragments as pages and takes each page title by position from a three-entry
 * array.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

@SuppressWarnings("all")
public class ProjectInfoTabAdapter extends DragDetailFragmentPagerAdapter {

    private List<Fragment> fragments;
    /**
     * Titles are looked up by the same position as fragments, so the fragment list must hold at
     * most three entries.
     */
    String [] titles = {"项目描述","需求定义书","项目保障"};

    public ProjectInfoTabAdapter(FragmentManager fm, List<Fragment> fragments) {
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

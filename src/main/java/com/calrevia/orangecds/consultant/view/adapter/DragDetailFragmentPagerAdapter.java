/*
 * An abstract FragmentPagerAdapter that only passes the FragmentManager to the superclass, leaving
 * getItem and getCount to subclasses.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter for the project-detail tabs.
 */
public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

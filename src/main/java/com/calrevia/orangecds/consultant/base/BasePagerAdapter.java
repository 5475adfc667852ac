package com.calrevia.orangecds.consultant.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f;
import androidx.fragment.app.i;

import java.util.ArrayList;

public class BasePagerAdapter extends i {

    /**
     * Stored as passed, not copied, so later changes to the caller's list show up here.
     */
    private ArrayList<Fragment> fragments;

    public BasePagerAdapter(f fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}

/*
 * Keeps a set of tab fragments added to one container at the same time and switches between them
 * by hiding and showing instead of replacing, so each tab keeps its views and state. add puts them
 * all in place once and shows one, and show later flips visibility through the manager that
 * already holds them. Both commit with state loss allowed.
 */
package com.calrevia.orangecds.consultant.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Tab fragments that all stay added to one container, only one of them shown.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * Adds every fragment to the container and shows only the one at showIndex.
     */
    public static void add(FragmentManager manager, Fragment[] fragments, int containerId, int showIndex) {
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragments[i];
            if (fragment == null) {
                continue;
            }
            // The tag pairs class name and array index, e.g. a fragment of class
            // com.x.HomeFragment at index 0 gets "com.x.HomeFragment0", so two fragments of the
            // same class in different slots don't share a tag.
            String tag = fragment.getClass().getName() + i;
            // Skipped when the fragment is already added or the manager already holds a fragment
            // under this tag, so calling add again doesn't add it twice; an out-of-range showIndex
            // hides every fragment.
            if (!fragment.isAdded() && manager.findFragmentByTag(tag) == null) {
                ft.add(containerId, fragment, tag);
            }
            if (i == showIndex) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        // Allowing state loss lets the commit run even after the host's state was saved; the
        // change may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment at showIndex and hides the others (all added by add).
     */
    public static void show(int showIndex, Fragment[] fragments) {
        // The manager comes from the first added fragment; when none is added yet there is nothing
        // to switch and the call does nothing.
        FragmentManager manager = null;
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                manager = fragment.getParentFragmentManager();
                break;
            }
        }
        if (manager == null) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Null or not-yet-added slots are left out of the transaction.
            if (fragments[i] == null || !fragments[i].isAdded()) {
                continue;
            }
            if (i == showIndex) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commitAllowingStateLoss();
    }
}

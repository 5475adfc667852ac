/*
 * Binds ManagerProjectListActivity's toolbar, back button, title, tab layout and list view to its
 * fields. The constructor finds each required view by id under the given root, and wires a
 * debouncing click listener on the back button to the activity's onWidgetClick. unbind clears the
 * target, nulls every bound field and removes the back button's listener, and throws if called a
 * second time.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;

public class ManagerProjectListActivity_ViewBinding implements Unbinder {
    private ManagerProjectListActivity target;

    /**
     * Kept so unbind can detach the back button's listener after the target's fields are cleared.
     */
    private View ibLeftView;

    @UiThread
    public ManagerProjectListActivity_ViewBinding(ManagerProjectListActivity target) {
        // Searches from the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManagerProjectListActivity_ViewBinding(final ManagerProjectListActivity target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        ibLeftView = view;
        // Rapid repeat clicks on the back button are dropped before onWidgetClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWidgetClick(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // This lookup throws if the layout has no tab_releasetype view or it is not a TabLayout.
        target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_releasetype, "field 'mTabLayoutTypes'", TabLayout.class);
        target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_releaselist, "field 'mRvReleaseList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ManagerProjectListActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTabLayoutTypes = null;
        target.mRvReleaseList = null;

        ibLeftView.setOnClickListener(null);
        ibLeftView = null;
    }
}

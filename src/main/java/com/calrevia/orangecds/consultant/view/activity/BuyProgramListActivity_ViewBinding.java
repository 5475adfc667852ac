/*
 * Binds the views of BuyProgramListActivity's layout to its fields by id and routes clicks on the
 * back button to onWidgetClick. Views are looked up under the window's decor view, or under a
 * given root. unbind reverses all of this and may be called only once.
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

public class BuyProgramListActivity_ViewBinding implements Unbinder {
    private BuyProgramListActivity target;

    private View sourceView;

    @UiThread
    public BuyProgramListActivity_ViewBinding(BuyProgramListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyProgramListActivity_ViewBinding(BuyProgramListActivity target, View source) {
        this.target = target;

        // Each lookup must succeed and match the declared type. The quoted text names the field in
        // the error raised when it does not.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
        target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
        // The back button is kept so unbind can remove its click listener.
        sourceView = view;
        // The debouncing listener swallows rapid repeat clicks before they reach onWidgetClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWidgetClick(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_releasetype, "field 'mTabLayoutTypes'", TabLayout.class);
        target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_releaselist, "field 'mRvReleaseList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyProgramListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mIbLeftBack = null;
        target.mTvTitle = null;
        target.mTabLayoutTypes = null;
        target.mRvReleaseList = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}

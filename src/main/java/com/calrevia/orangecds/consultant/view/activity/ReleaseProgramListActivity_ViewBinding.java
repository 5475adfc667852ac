/*
 * Binds ReleaseProgramListActivity's toolbar, back button, title, tab layout and list from a view
 * tree into the activity's fields with Butterknife lookups, and routes back-button clicks to
 * onWidgetClick. unbind detaches that listener and clears each bound field.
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

public class ReleaseProgramListActivity_ViewBinding implements Unbinder {
  private ReleaseProgramListActivity target;

  private View clickView;

  @UiThread
  public ReleaseProgramListActivity_ViewBinding(ReleaseProgramListActivity target) {
    // The window's decor view serves as the root, so every id below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProgramListActivity_ViewBinding(final ReleaseProgramListActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Looked up once as a View, then cast for the field and reused for the listener;
    // findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    // Held so unbind can detach the listener.
    clickView = view;
    // Rapid repeat clicks are dropped before they reach onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_releasetype, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_releaselist, "field 'mRvReleaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseProgramListActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;

    // Detaching the listener stops the button from referencing the activity after unbind.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Finds the project list screen's toolbar, back button, title, status TabLayout and RecyclerView
 * by id and assigns them to the activity's fields. It also wires the back button to onWidgetClick
 * through a debouncing listener. The binding remembers its target and the back button so that
 * unbind can null the fields and remove the listener, and a second unbind throws.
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

public class ReleaseProjectListActivity_ViewBinding implements Unbinder {
  private ReleaseProjectListActivity target;

  /**
   * Held so that unbind can remove the click listener, which references the activity.
   */
  private View backButtonView;

  @UiThread
  public ReleaseProjectListActivity_ViewBinding(ReleaseProjectListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectListActivity_ViewBinding(final ReleaseProjectListActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class than the one given, raises IllegalStateException
    // naming the quoted field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The back button is looked up once and serves both the field and the click handler, as its
    // description string states.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    backButtonView = view;
    // Repeat clicks that land before the listener re-enables itself on the main thread are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_releasetype, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvReleaseList = Utils.findRequiredViewAsType(source, R.id.rv_releaselist, "field 'mRvReleaseList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseProjectListActivity target = this.target;
    // Clearing target first makes any further unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

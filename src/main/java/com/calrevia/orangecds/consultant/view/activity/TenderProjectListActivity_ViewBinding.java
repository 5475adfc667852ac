/*
 * Binds TenderProjectListActivity's views with ButterKnife. The constructor looks up each view by
 * id, checks its type, stores it in the activity's fields and routes back-button clicks to
 * onWidgetClick. unbind clears those fields and the click listener, and it can run only once.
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

public class TenderProjectListActivity_ViewBinding implements Unbinder {
  private TenderProjectListActivity target;

  /**
   * This field keeps the back button so that unbind can detach its listener.
   */
  private View view2131296761;

  @UiThread
  public TenderProjectListActivity_ViewBinding(TenderProjectListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenderProjectListActivity_ViewBinding(TenderProjectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // changes fail here at once.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    view2131296761 = view;
    // The debouncing listener ignores a click that follows another too closely, then calls
    // onWidgetClick.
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
    TenderProjectListActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTabLayoutTypes = null;
    target.mRvReleaseList = null;

    // Detaching the listener stops the button from holding a reference to the finished activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
  }
}

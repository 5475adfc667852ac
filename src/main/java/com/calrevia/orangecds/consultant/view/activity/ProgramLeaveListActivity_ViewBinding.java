/*
 * Binds the toolbar, back button, title and list RecyclerView of ProgramLeaveListActivity onto its
 * fields, searching from the window's decor view by default. Only the back button gets a click
 * listener, which forwards to target.onWidgetClick; its view is kept in ibLeftBackView so unbind
 * can detach it. unbind clears target first, so a second call throws IllegalStateException, then
 * nulls the four fields and removes the listener.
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

import com.calrevia.orangecds.consultant.R;

public class ProgramLeaveListActivity_ViewBinding implements Unbinder {
  private ProgramLeaveListActivity target;

  private View ibLeftBackView;

  @UiThread
  public ProgramLeaveListActivity_ViewBinding(ProgramLeaveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgramLeaveListActivity_ViewBinding(final ProgramLeaveListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // If the layout lacks rl_buy_list or holds another type there, binding fails with an exception
    // naming mRlLeaveList.
    target.mRlLeaveList = Utils.findRequiredViewAsType(source, R.id.rl_buy_list, "field 'mRlLeaveList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramLeaveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mRlLeaveList = null;

    // The listener captured target, so it is removed here to stop the back button from holding
    // onto the unbound activity or forwarding clicks to it.
    ibLeftBackView.setOnClickListener(null);
    ibLeftBackView = null;
  }
}

/*
 * Looks up the invitation activity's toolbar, title, back button, tab layout and record list by id
 * and assigns them to its fields. Back-button clicks go to onWidgetClick through a debounced
 * listener. unbind nulls the fields and removes the listener, and it may run only once.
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

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  private InvitationRecordActivity target;

  private View viewIbLeft;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener drops rapid repeat taps, so the result is not set and finish called
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTabToDoType = Utils.findRequiredViewAsType(source, R.id.tab_todo_type, "field 'mTabToDoType'", TabLayout.class);
    target.mRvGroupRecordList = Utils.findRequiredViewAsType(source, R.id.rv_grouprecordlist, "field 'mRvGroupRecordList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationRecordActivity target = this.target;
    // Fails on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTabToDoType = null;
    target.mRvGroupRecordList = null;

    // Clearing the listener removes the button's last reference to the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}

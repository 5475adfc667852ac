/*
 * Connects MyChatGroupsActivity's view fields to views found under a root view and sends clicks on
 * the back button, the record frame and the right button to onWidgetClick. The constructor finds
 * each view by id and casts it to the field's type, then attaches click handlers. It keeps the
 * clickable views so that unbind can detach their listeners and clear the target's fields, and it
 * refuses a second unbind.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.FrameLayout;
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

public class MyChatGroupsActivity_ViewBinding implements Unbinder {
  private MyChatGroupsActivity activity;

  /**
   * Kept only so that unbind can remove each view's click listener.
   */
  private View ibLeftViewOnClickListener;
  private View flGroupRecordViewOnClickListener;
  private View ibRightViewOnClickListener;

  @UiThread
  public MyChatGroupsActivity_ViewBinding(MyChatGroupsActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChatGroupsActivity_ViewBinding(MyChatGroupsActivity target, View source) {
    this.activity = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is not found, naming the field and method in the message,
    // so a layout missing one of these views fails during binding.
    View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    this.ibLeftViewOnClickListener = view;
    // The debouncing listener drops a click that follows too soon after the previous one, so taps
    // arriving in quick succession reach onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });

    view = Utils.findRequiredView(source, R.id.fl_group_record, "field 'mFlGroupRecord' and method 'onWidgetClick'");
    target.mFlGroupRecord = Utils.castView(view, R.id.fl_group_record, "field 'mFlGroupRecord'", FrameLayout.class);
    this.flGroupRecordViewOnClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mViewReadPoint = Utils.findRequiredView(source, R.id.view_readpoint, "field 'mViewReadPoint'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTabLayoutTypes = Utils.findRequiredViewAsType(source, R.id.tab_chatgroup_type, "field 'mTabLayoutTypes'", TabLayout.class);
    target.mRvChatGroupList = Utils.findRequiredViewAsType(source, R.id.rv_chatgrouplist, "field 'mRvChatGroupList'", RecyclerView.class);

    // This button has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.ib_right, "method 'onWidgetClick'");
    this.ibRightViewOnClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatGroupsActivity target = this.activity;
    // A second unbind finds activity already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.activity = null;
      target.mToolbar = null;
      target.mIbLeftBack = null;
      target.mFlGroupRecord = null;
      target.mViewReadPoint = null;
      target.mTvTitle = null;
      target.mTabLayoutTypes = null;
      target.mRvChatGroupList = null;
      this.ibLeftViewOnClickListener.setOnClickListener(null);
      this.ibLeftViewOnClickListener = null;
      this.flGroupRecordViewOnClickListener.setOnClickListener(null);
      this.flGroupRecordViewOnClickListener = null;
      this.ibRightViewOnClickListener.setOnClickListener(null);
      this.ibRightViewOnClickListener = null;
    }
  }
}

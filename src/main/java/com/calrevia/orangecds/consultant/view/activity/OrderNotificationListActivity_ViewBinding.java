/*
 * Connects OrderNotificationListActivity's toolbar, back button, title and list fields to views
 * looked up by id, failing with the quoted field name when a required view is missing. The back
 * button gets a debounced click listener that calls onWidgetClick, and unbind clears the four
 * fields and that listener.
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

public class OrderNotificationListActivity_ViewBinding implements Unbinder {
  private OrderNotificationListActivity target;

  private View ibLeftView;

  @UiThread
  public OrderNotificationListActivity_ViewBinding(OrderNotificationListActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderNotificationListActivity_ViewBinding(final OrderNotificationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops rapid repeat clicks before calling onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvMessageNotification = Utils.findRequiredViewAsType(source, R.id.rv_message_notification, "field 'mRvMessageNotification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderNotificationListActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mRvMessageNotification = null;

    // The button is kept in ibLeftView so its listener can be removed here.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}

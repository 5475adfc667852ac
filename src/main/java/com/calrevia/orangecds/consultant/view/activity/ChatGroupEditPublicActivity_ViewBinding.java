/*
 * Connects ChatGroupEditPublicActivity's title bar, announcement editor and counter from the
 * layout to its fields. Clicks on ib_left and tv_right are sent to onWidgetClick through
 * debouncing listeners. unbind reverses this once, nulling the fields and detaching both
 * listeners.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ChatGroupEditPublicActivity_ViewBinding implements Unbinder {
  private ChatGroupEditPublicActivity target;

  /**
   * This reference is held only so unbind can remove the listener, while the fields on target are
   * nulled separately.
   */
  private View viewLeftBack;

  private View viewRight;

  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(ChatGroupEditPublicActivity target) {
    // The search starts from the decor view, so setContentView must have run first or a required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupEditPublicActivity_ViewBinding(final ChatGroupEditPublicActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewLeftBack = view;
    // Each click passes the view itself, so the switch on getId in onWidgetClick picks the back or
    // save action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The editor and the counter are only looked up here, and the activity sets their listener and
    // filters in initData.
    target.mEtPublicInput = Utils.findRequiredViewAsType(source, R.id.et_chatgroup_public_input, "field 'mEtPublicInput'", EditText.class);
    target.mTvChatCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'mTvChatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupEditPublicActivity target = this.target;
    // Calling unbind twice fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtPublicInput = null;
    target.mTvChatCount = null;

    // Removing each listener drops its captured reference to target.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}

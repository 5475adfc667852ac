/*
 * Connects CharsGroupActivity's views from a layout tree to its fields and sends clicks on four
 * views (iv_chatgroup_back, iv_chatgroup_share, iv_chatgroup_cs, ll_creategroup) to
 * target.onWidgetClick. The constructor looks up each view by id and stores it on the target. For
 * each clickable view it also keeps a private reference and attaches a debouncing listener. unbind
 * undoes all of this, so it must be called once, after the constructor, before the activity is
 * discarded.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class CharsGroupActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private CharsGroupActivity target;

  /**
   * This reference is kept only so unbind can detach the click listener from this view after the
   * target's fields are nulled.
   */
  private View viewChatGroupBack;

  private View viewChatGroupCs;

  private View viewChatGroupShare;

  private View viewCreateGroup;

  /**
   * The window's decor view is the search root, so the activity's content view must already be set
   * or the required lookups throw.
   */
  @UiThread
  public CharsGroupActivity_ViewBinding(CharsGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharsGroupActivity_ViewBinding(final CharsGroupActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_back, "field 'mIvChatGroupBack' and method 'onWidgetClick'");
    target.mIvChatGroupBack = Utils.castView(view, R.id.iv_chatgroup_back, "field 'mIvChatGroupBack'", ImageView.class);
    viewChatGroupBack = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a quick double tap calls onWidgetClick once. The activity tells the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_share, "field 'mIvChatGroupShare' and method 'onWidgetClick'");
    target.mIvChatGroupShare = Utils.castView(view, R.id.iv_chatgroup_share, "field 'mIvChatGroupShare'", ImageView.class);
    viewChatGroupShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chatgroup_cs, "field 'mIvChatGroupCS' and method 'onWidgetClick'");
    target.mIvChatGroupCS = Utils.castView(view, R.id.iv_chatgroup_cs, "field 'mIvChatGroupCS'", ImageView.class);
    viewChatGroupCs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The title and the list are bound without listeners, so unbind only nulls their fields.
    target.mTvChatGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_title, "field 'mTvChatGroupTitle'", TextView.class);
    target.mRvChatGroup = Utils.findRequiredViewAsType(source, R.id.rv_chatgroup, "field 'mRvChatGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_creategroup, "field 'mLlCreateGroup' and method 'onWidgetClick'");
    target.mLlCreateGroup = Utils.castView(view, R.id.ll_creategroup, "field 'mLlCreateGroup'", LinearLayoutCompat.class);
    viewCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Listeners are
   * removed because each anonymous listener captures target and would otherwise keep the activity
   * reachable from its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CharsGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvChatGroupBack = null;
    target.mIvChatGroupShare = null;
    target.mIvChatGroupCS = null;
    target.mTvChatGroupTitle = null;
    target.mRvChatGroup = null;
    target.mLlCreateGroup = null;

    viewChatGroupBack.setOnClickListener(null);
    viewChatGroupBack = null;
    viewChatGroupShare.setOnClickListener(null);
    viewChatGroupShare = null;
    viewChatGroupCs.setOnClickListener(null);
    viewChatGroupCs = null;
    viewCreateGroup.setOnClickListener(null);
    viewCreateGroup = null;
  }
}

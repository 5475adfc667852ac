/*
 * Fills ChatGroupInfoActivity's view fields from a view hierarchy and attaches click listeners to
 * four views, all of which call onWidgetClick. The constructor looks up each view by id and throws
 * if a required one is missing or has the wrong type. unbind clears the same fields and detaches
 * those listeners, and it may run only once per binding. The four clickable views are kept in
 * their own fields so that unbind can reach them.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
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
import com.calrevia.orangecds.consultant.view.widget.switchbutton.SwitchButton;

public class ChatGroupInfoActivity_ViewBinding implements Unbinder {
  private ChatGroupInfoActivity activity;

  /**
   * The four clickable views are held only so unbind can detach their listeners.
   */
  private View viewIbLeft;

  private View viewOperation;

  private View viewEditChatGroupPublic;

  private View viewClickOpenPro;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public ChatGroupInfoActivity_ViewBinding(ChatGroupInfoActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupInfoActivity_ViewBinding(final ChatGroupInfoActivity activity, View source) {
    this.activity = activity;

    View view;
    // Throws with the quoted field name if the id is missing or the view is not of the given
    // class.
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    activity.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onWidgetClick(p0);
      }
    });
    activity.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'mRvMembers'", RecyclerView.class);
    activity.mTvChatGroupName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_name, "field 'mTvChatGroupName'", TextView.class);
    activity.mTvChatGroupCreateName = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_name, "field 'mTvChatGroupCreateName'", TextView.class);
    activity.mTvChatGroupCreatePost = Utils.findRequiredViewAsType(source, R.id.tv_chatgroup_create_post, "field 'mTvChatGroupCreatePost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_click_open_pro, "field 'mLlClickOpenPro' and method 'onWidgetClick'");
    activity.mLlClickOpenPro = Utils.castView(view, R.id.ll_click_open_pro, "field 'mLlClickOpenPro'", LinearLayoutCompat.class);
    viewClickOpenPro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onWidgetClick(p0);
      }
    });
    activity.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mTvProName'", TextView.class);
    activity.mLlIsHide = Utils.findRequiredViewAsType(source, R.id.ll_isHide, "field 'mLlIsHide'", LinearLayoutCompat.class);
    activity.mSbIsPublic = Utils.findRequiredViewAsType(source, R.id.sb_ispublic, "field 'mSbIsPublic'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_operation, "field 'mLlOperation' and method 'onWidgetClick'");
    activity.mLlOperation = Utils.castView(view, R.id.ll_operation, "field 'mLlOperation'", LinearLayoutCompat.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onWidgetClick(p0);
      }
    });
    activity.mTvOperation = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mTvOperation'", TextView.class);
    // This view is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_edit_chatgroup_public, "method 'onWidgetClick'");
    viewEditChatGroupPublic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity reference is cleared first, so a second call throws instead of clearing the
    // views again.
    ChatGroupInfoActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulls the view fields so the activity stops referencing its views after unbinding.
    activity.mToolbar = null;
    activity.mTvTitle = null;
    activity.mIbLeftBack = null;
    activity.mRvMembers = null;
    activity.mTvChatGroupName = null;
    activity.mTvChatGroupCreateName = null;
    activity.mTvChatGroupCreatePost = null;
    activity.mLlClickOpenPro = null;
    activity.mTvProName = null;
    activity.mLlIsHide = null;
    activity.mSbIsPublic = null;
    activity.mLlOperation = null;
    activity.mTvOperation = null;

    // Detaching the listeners drops their references to the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewClickOpenPro.setOnClickListener(null);
    viewClickOpenPro = null;
    viewEditChatGroupPublic.setOnClickListener(null);
    viewEditChatGroupPublic = null;
  }
}

/*
 * Connects views in the profile fragment's layout to MyFragment's fields, and sends clicks on five
 * of them to MyFragment.onWidgetClick. The constructor looks up every view by id, casts it and
 * stores it in the target. For the clickable views it also keeps its own reference so that unbind
 * can remove the listener later. unbind must be called at most once per instance, because the
 * target reference is cleared on the first call.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * These view fields are kept only so unbind can detach the click listeners it installed.
   */
  private View viewIvSetting;

  private View viewCardUser;

  private View viewTvMyCreate;

  private View viewTvMyJoint;

  private View viewLlClickReadPoint;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayoutCompat.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error. Wiring only starts from a layout that contains
    // every required view.
    view = Utils.findRequiredView(source, R.id.iv_mysetting, "field 'mIvSetting' and method 'onWidgetClick'");
    target.mIvSetting = Utils.castView(view, R.id.iv_mysetting, "field 'mIvSetting'", ImageView.class);
    viewIvSetting = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick. All five
    // listeners call the same onWidgetClick, so the target tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_user, "field 'mCardUser' and method 'onWidgetClick'");
    target.mCardUser = Utils.castView(view, R.id.card_user, "field 'mCardUser'", CardView.class);
    viewCardUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mCIvUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_user_icon, "field 'mCIvUserIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_create, "field 'mTvMyCreate' and method 'onWidgetClick'");
    target.mTvMyCreate = Utils.castView(view, R.id.tv_my_create, "field 'mTvMyCreate'", TextView.class);
    viewTvMyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_joint, "field 'mTvMyJoint' and method 'onWidgetClick'");
    target.mTvMyJoint = Utils.castView(view, R.id.tv_my_joint, "field 'mTvMyJoint'", TextView.class);
    viewTvMyJoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_readpoint, "field 'mLlClickReadPoint' and method 'onWidgetClick'");
    target.mLlClickReadPoint = Utils.castView(view, R.id.ll_click_readpoint, "field 'mLlClickReadPoint'", LinearLayoutCompat.class);
    viewLlClickReadPoint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // This one is kept as a plain View with no cast and no click listener, so it needs no entry
    // among the stored views.
    target.mViewReadPoint = Utils.findRequiredView(source, R.id.view_readpoint, "field 'mViewReadPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before clearing. A second call
    // therefore finds null and throws instead of dereferencing cleared views.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlToolbar = null;
    target.mIvSetting = null;
    target.mCardUser = null;
    target.mCIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvMyCreate = null;
    target.mTvMyJoint = null;
    target.mLlClickReadPoint = null;
    target.mViewReadPoint = null;

    // Each anonymous listener captured the fragment, so it is removed from its view. Otherwise a
    // view that outlives the binding would still reach the fragment.
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewCardUser.setOnClickListener(null);
    viewCardUser = null;
    viewTvMyCreate.setOnClickListener(null);
    viewTvMyCreate = null;
    viewTvMyJoint.setOnClickListener(null);
    viewTvMyJoint = null;
    viewLlClickReadPoint.setOnClickListener(null);
    viewLlClickReadPoint = null;
  }
}

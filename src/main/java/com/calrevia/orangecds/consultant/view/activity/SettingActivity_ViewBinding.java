/*
 * Connects SettingActivity's annotated fields and click handler to views found under a source
 * view. The constructor looks up each required view by id and casts it into the matching field.
 * For the six clickable ids it keeps a reference to the view and installs a
 * DebouncingOnClickListener that calls onWidgetClick. unbind reverses this: it nulls the
 * activity's view fields, removes each listener and drops its own references, and it may run only
 * once for each binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and unbind relies on that to reject a second call.
   */
  private SettingActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners; agreementView
   * and escView have no matching field in the activity.
   */
  private View leftBackView;
  private View shareView;
  private View aboutView;
  private View upgradeView;
  private View agreementView;
  private View escView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    leftBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has re-enabled
    // clicks after the last one, so a fast double tap runs onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'mLlShare' and method 'onWidgetClick'");
    target.mLlShare = Utils.castView(view, R.id.ll_share, "field 'mLlShare'", LinearLayoutCompat.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onWidgetClick'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayoutCompat.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade, "field 'mLlUpgrade' and method 'onWidgetClick'");
    target.mLlUpgrade = Utils.castView(view, R.id.ll_upgrade, "field 'mLlUpgrade'", LinearLayoutCompat.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvUpgradeMsg = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_msg, "field 'mTvUpgradeMsg'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
    // ll_agreement and btn_esc are looked up only to attach a click listener; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onWidgetClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_esc, "method 'onWidgetClick'");
    escView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlShare = null;
    target.mLlAbout = null;
    target.mLlUpgrade = null;
    target.mTvUpgradeMsg = null;
    target.mTvVersion = null;
    target.mIvPoint = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // to the activity through target.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    escView.setOnClickListener(null);
    escView = null;
  }
}

/*
 * Connects LuanchActivity's view fields and clicks to its inflated layout. The constructor finds
 * three required views under a root view, stores them in the activity's fields and routes clicks
 * on the skip button and ad image to onWidgetClick. unbind reverses all of this.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class LuanchActivity_ViewBinding implements Unbinder {
  private LuanchActivity target;

  private View viewJumpOver;

  private View viewAdImage;

  @UiThread
  public LuanchActivity_ViewBinding(LuanchActivity target) {
    // With only an activity given, the window's decor view is the root that the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuanchActivity_ViewBinding(final LuanchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_jump_over, "field 'mBtnJumpOver' and method 'onWidgetClick'");
    target.mBtnJumpOver = Utils.castView(view, R.id.btn_jump_over, "field 'mBtnJumpOver'", Button.class);
    viewJumpOver = view;
    // Both views forward clicks to the same onWidgetClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad_img, "field 'mIvAdImage' and method 'onWidgetClick'");
    target.mIvAdImage = Utils.castView(view, R.id.iv_ad_img, "field 'mIvAdImage'", ImageView.class);
    // The clicked views are kept here so unbind can detach their listeners after the activity
    // fields are cleared.
    viewAdImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuanchActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnJumpOver = null;
    target.mIvAdImage = null;
    target.mConstraintLayout = null;

    viewJumpOver.setOnClickListener(null);
    viewJumpOver = null;
    viewAdImage.setOnClickListener(null);
    viewAdImage = null;
  }
}

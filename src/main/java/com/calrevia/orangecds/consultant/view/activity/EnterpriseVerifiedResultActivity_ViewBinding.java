/*
 * Binds the result activity's views and click handlers. The constructor looks up each required
 * view under the source view, assigns it to the activity's fields, and routes clicks on the back
 * button and on btn_commit to onWidgetClick. btn_commit is bound only for its click, so it has no
 * field in the activity and is kept only in commitView. unbind clears the fields and both
 * listeners, and it may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

/**
 * Assigns the activity's package-private fields directly, so those fields must stay non-private.
 */
public class EnterpriseVerifiedResultActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a repeated unbind throw.
   */
  private EnterpriseVerifiedResultActivity target;

  /**
   * Kept only so that unbind can detach the back button's listener.
   */
  private View ibLeftView;

  /**
   * Holds the btn_commit view, which has no activity field, so its listener can still be removed
   * on unbind.
   */
  private View commitView;

  @UiThread
  public EnterpriseVerifiedResultActivity_ViewBinding(EnterpriseVerifiedResultActivity target) {
    // Searches from the decor view so that every view in the content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseVerifiedResultActivity_ViewBinding(
      final EnterpriseVerifiedResultActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the view is absent or has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener drops clicks that come too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_verified_status, "field 'mTvVerifiedStatus'", TextView.class);
    target.mFlResultFailureReason = Utils.findRequiredViewAsType(source, R.id.fl_company_verified_result_failure_reason, "field 'mFlResultFailureReason'", FrameLayout.class);
    target.mLlResultFailureButtons = Utils.findRequiredViewAsType(source, R.id.ll_company_verified_result_failure_buttons, "field 'mLlResultFailureButtons'", LinearLayoutCompat.class);
    target.mTvResultFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_failure_reason, "field 'mTvResultFailureReason'", TextView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvResultBusinessNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_businessnumber, "field 'mTvResultBusinessNumber'", TextView.class);
    target.mTvResultLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_company_verified_result_legalperson, "field 'mTvResultLegalPerson'", TextView.class);
    target.mBtnUpdateInfos = Utils.findRequiredViewAsType(source, R.id.btn_update_infos, "field 'mBtnUpdateInfos'", Button.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // Only the method is named in the description, since no field receives this view. The lookup
    // still throws if the layout has no btn_commit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onWidgetClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can be cleared after this.target is set to null.
    EnterpriseVerifiedResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so that the activity holds no views from the released layout.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvVerifiedStatus = null;
    target.mFlResultFailureReason = null;
    target.mLlResultFailureButtons = null;
    target.mTvResultFailureReason = null;
    target.mTvResultName = null;
    target.mTvResultBusinessNumber = null;
    target.mTvResultLegalPerson = null;
    target.mBtnUpdateInfos = null;
    target.mBtnCancel = null;

    // Removes both listeners, because each one refers back to the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

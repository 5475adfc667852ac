/*
 * Links VerifiedActivity's view fields to the layout, sends clicks on five of those views to
 * onWidgetClick, and undoes both in unbind. The constructor finds each view by id under the given
 * root and stores it in the activity's field. It also keeps the five clickable views in its own
 * fields so unbind can remove their listeners. unbind may run only once; after it, the activity's
 * view fields are null.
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
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View leftBackView;
  private View personalGotoView;
  private View enterpriseGotoView;
  private View updateInfosView;
  private View cancelView;

  /**
   * Uses the window's decor view as the root, so any view id in the activity's content can be
   * found.
   */
  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup uses a required-view helper that fails with the field's description when the id is
   * missing or the type is wrong, so a layout change shows up here at bind time.
   */
  @UiThread
  public VerifiedActivity_ViewBinding(final VerifiedActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    leftBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its previous click has been
    // reset on the main thread, so a fast double tap is less likely to reach onWidgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.card_personal_verified_goto, "field 'mCardVerifiedGoTo' and method 'onWidgetClick'");
    target.mCardVerifiedGoTo = Utils.castView(view, R.id.card_personal_verified_goto, "field 'mCardVerifiedGoTo'", CardView.class);
    personalGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_enterprise_verified_goto, "field 'mCardEnterpriseVerifiedGoto' and method 'onWidgetClick'");
    target.mCardEnterpriseVerifiedGoto = Utils.castView(view, R.id.card_enterprise_verified_goto, "field 'mCardEnterpriseVerifiedGoto'", CardView.class);
    enterpriseGotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // The panels and text views only get fields; no listener is set on them.
    target.mLlPersonalVerifiedResult = Utils.findRequiredViewAsType(source, R.id.ll_personal_verified_result, "field 'mLlPersonalVerifiedResult'", LinearLayoutCompat.class);
    target.mTvPersonalResultName = Utils.findRequiredViewAsType(source, R.id.tv_personal_result_name, "field 'mTvPersonalResultName'", TextView.class);
    target.mTvPersonalResultIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_result_identitynumber, "field 'mTvPersonalResultIdentityNumber'", TextView.class);
    target.mTvPersonalResultPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_result_phone, "field 'mTvPersonalResultPhone'", TextView.class);
    target.mLlEnterpriseVerifiedResult = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_verified_result, "field 'mLlEnterpriseVerifiedResult'", LinearLayoutCompat.class);
    target.mTvEnterpriseStatus = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_verified_status, "field 'mTvEnterpriseStatus'", TextView.class);
    target.mTvEnterpriseFailureReason = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_verified_failure_reason, "field 'mTvEnterpriseFailureReason'", TextView.class);
    target.mTvEnterpriseResultName = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_verified_result_name, "field 'mTvEnterpriseResultName'", TextView.class);
    target.mTvEnterpriseResultBusinessnumber = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_verified_result_businessnumber, "field 'mTvEnterpriseResultBusinessnumber'", TextView.class);
    target.mTvEnterpriseResultLegalperson = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_verified_result_legalperson, "field 'mTvEnterpriseResultLegalperson'", TextView.class);
    target.mFlEnterpriseVerifiedFailureReason = Utils.findRequiredViewAsType(source, R.id.fl_company_verified_result_failure_reason, "field 'mFlEnterpriseVerifiedFailureReason'", FrameLayout.class);
    target.mLlEnterpriseVerifiedFailureButtons = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_verified_result_failure_buttons, "field 'mLlEnterpriseVerifiedFailureButtons'", LinearLayoutCompat.class);
    // The update and cancel buttons get the same listener, so onWidgetClick tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.btn_update_infos, "field 'mBtnUpdateInfos' and method 'onWidgetClick'");
    target.mBtnUpdateInfos = Utils.castView(view, R.id.btn_update_infos, "field 'mBtnUpdateInfos'", Button.class);
    updateInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onWidgetClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the activity release its views; code that reads them
    // afterwards gets null.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mCardVerifiedGoTo = null;
    target.mCardEnterpriseVerifiedGoto = null;
    target.mLlPersonalVerifiedResult = null;
    target.mTvPersonalResultName = null;
    target.mTvPersonalResultIdentityNumber = null;
    target.mTvPersonalResultPhone = null;
    target.mLlEnterpriseVerifiedResult = null;
    target.mTvEnterpriseStatus = null;
    target.mTvEnterpriseFailureReason = null;
    target.mTvEnterpriseResultName = null;
    target.mTvEnterpriseResultBusinessnumber = null;
    target.mTvEnterpriseResultLegalperson = null;
    target.mFlEnterpriseVerifiedFailureReason = null;
    target.mLlEnterpriseVerifiedFailureButtons = null;
    target.mBtnUpdateInfos = null;
    target.mBtnCancel = null;

    // Each listener holds the target through its closure, so removing the listeners cuts the link
    // from the views back to the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    personalGotoView.setOnClickListener(null);
    personalGotoView = null;
    enterpriseGotoView.setOnClickListener(null);
    enterpriseGotoView = null;
    updateInfosView.setOnClickListener(null);
    updateInfosView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

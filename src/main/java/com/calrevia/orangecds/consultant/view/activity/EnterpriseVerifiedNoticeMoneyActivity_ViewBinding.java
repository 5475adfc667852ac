/*
 * Binds the notice-money activity's views and click handlers. The constructor finds each required
 * view under the source view, assigns it to the activity's field, and routes clicks on the back
 * button, the platform account text and the commit button to onWidgetClick. It keeps those three
 * clickable views so that unbind can detach their listeners after clearing the fields. unbind
 * works once, and a second call throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

/**
 * Writes straight into the activity's package-private fields, so the annotated fields must not be
 * private.
 */
public class EnterpriseVerifiedNoticeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private EnterpriseVerifiedNoticeMoneyActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ibLeftView;

  private View sendAccountView;

  private View commitView;

  @UiThread
  public EnterpriseVerifiedNoticeMoneyActivity_ViewBinding(
      EnterpriseVerifiedNoticeMoneyActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseVerifiedNoticeMoneyActivity_ViewBinding(
      final EnterpriseVerifiedNoticeMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the given description names
    // the failing field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the handler because this view serves both.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely on one already
    // handled, so onWidgetClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCompanySendMoney = Utils.findRequiredViewAsType(source, R.id.tv_company_send_money, "field 'mTvCompanySendMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_send_account, "field 'mTvCompanySendAccount' and method 'onWidgetClick'");
    target.mTvCompanySendAccount = Utils.castView(view, R.id.tv_company_send_account, "field 'mTvCompanySendAccount'", TextView.class);
    sendAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvCompanySendBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_send_bank_name, "field 'mTvCompanySendBankName'", TextView.class);
    target.mTvCompanySendCBankName = Utils.findRequiredViewAsType(source, R.id.tv_company_send_cbankname, "field 'mTvCompanySendCBankName'", TextView.class);
    target.mTvCompanySendBackUp = Utils.findRequiredViewAsType(source, R.id.tv_company_send_backup, "field 'mTvCompanySendBackUp'", TextView.class);
    target.mTvCompanyUseName = Utils.findRequiredViewAsType(source, R.id.tv_company_use_name, "field 'mTvCompanyUseName'", TextView.class);
    target.mTvCompanyUseAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_use_account, "field 'mTvCompanyUseAccount'", TextView.class);
    target.mTvCompanyUseAccountLast = Utils.findRequiredViewAsType(source, R.id.tv_company_use_account_last, "field 'mTvCompanyUseAccountLast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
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
    // Reads the target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    EnterpriseVerifiedNoticeMoneyActivity target = this.target;
    // A repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that belong to the released
    // layout.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvCompanySendMoney = null;
    target.mTvCompanySendAccount = null;
    target.mTvCompanySendBankName = null;
    target.mTvCompanySendCBankName = null;
    target.mTvCompanySendBackUp = null;
    target.mTvCompanyUseName = null;
    target.mTvCompanyUseAccount = null;
    target.mTvCompanyUseAccountLast = null;
    target.mBtnCommit = null;

    // Detaches the listeners, since each one holds the activity as target.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    sendAccountView.setOnClickListener(null);
    sendAccountView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}

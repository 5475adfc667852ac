/*
 * Connects the enterprise verification input screen to its layout. Each widget the activity needs
 * is looked up in the given root view, cast to its declared type and stored in the activity's
 * fields. Nine clickable views get debounced listeners that all forward to the activity's single
 * onWidgetClick handler. Those nine views are also kept in this object's own fields so that unbind
 * can detach their listeners later. Construction must happen after the activity's content view is
 * set, because every lookup runs at once. unbind may be called only once, and after it the
 * activity's view fields are null.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;

public class EnterpriseVerifiedInputActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private EnterpriseVerifiedInputActivity target;

  /**
   * Held only so unbind can remove the click listener; there is one such field for each view that
   * gets a listener below.
   */
  private View ibLeftView;

  private View llGoto1View;

  private View llGoto2View;

  private View llGoto3View;

  private View etCityView;

  private View etBankView;

  private View etBankAddressView;

  private View btnCommitView;

  private View openAgView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's full window hierarchy.
   */
  @UiThread
  public EnterpriseVerifiedInputActivity_ViewBinding(EnterpriseVerifiedInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root for the lookups. findRequiredView throws IllegalStateException, naming
   * the field or method from its description string, when the id is absent. castView throws when
   * the view is not of the stated class. A layout change that removes or retypes any of these ids
   * therefore fails here at bind time, not later as a null field.
   */
  @UiThread
  public EnterpriseVerifiedInputActivity_ViewBinding(final EnterpriseVerifiedInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same reference is kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onWidgetClick once. Every listener calls the same handler, which must tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The scroll container is cast to the app's ObservableNestedScrollView, so the layout must
    // declare that class for the cast to pass.
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", ObservableNestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_goto_1, "field 'mllGoto1' and method 'onWidgetClick'");
    target.mllGoto1 = Utils.castView(view, R.id.ll_goto_1, "field 'mllGoto1'", LinearLayoutCompat.class);
    llGoto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goto_2, "field 'mllGoto2' and method 'onWidgetClick'");
    target.mllGoto2 = Utils.castView(view, R.id.ll_goto_2, "field 'mllGoto2'", LinearLayoutCompat.class);
    llGoto2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goto_3, "field 'mllGoto3' and method 'onWidgetClick'");
    target.mllGoto3 = Utils.castView(view, R.id.ll_goto_3, "field 'mllGoto3'", LinearLayoutCompat.class);
    llGoto3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // This group are plain fields with no listener. Only the views wired to onWidgetClick are kept
    // in this object for unbind.
    target.mTvGoTo1 = Utils.findRequiredViewAsType(source, R.id.tv_goto_1, "field 'mTvGoTo1'", TextView.class);
    target.mTvGoTo2 = Utils.findRequiredViewAsType(source, R.id.tv_goto_2, "field 'mTvGoTo2'", TextView.class);
    target.mTvGoTo3 = Utils.findRequiredViewAsType(source, R.id.tv_goto_3, "field 'mTvGoTo3'", TextView.class);
    target.mTvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'mTvTop1'", TextView.class);
    target.mTvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'mTvTop2'", TextView.class);
    target.mTvTop3 = Utils.findRequiredViewAsType(source, R.id.tv_top3, "field 'mTvTop3'", TextView.class);
    target.mEt1CompanyName = Utils.findRequiredViewAsType(source, R.id.et_1_company_name, "field 'mEt1CompanyName'", EditText.class);
    target.mEt1RegNumber = Utils.findRequiredViewAsType(source, R.id.et_1_reg_number, "field 'mEt1RegNumber'", EditText.class);
    target.mEt1LegalPersonName = Utils.findRequiredViewAsType(source, R.id.et_1_legalperson_name, "field 'mEt1LegalPersonName'", EditText.class);
    target.mEt1Identity = Utils.findRequiredViewAsType(source, R.id.et_1_identity, "field 'mEt1Identity'", EditText.class);
    // The city field is an EditText that also takes clicks, so tapping it reaches onWidgetClick
    // just as the buttons do.
    view = Utils.findRequiredView(source, R.id.et_1_city, "field 'mEt1City' and method 'onWidgetClick'");
    target.mEt1City = Utils.castView(view, R.id.et_1_city, "field 'mEt1City'", EditText.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEt1Address = Utils.findRequiredViewAsType(source, R.id.et_1_address, "field 'mEt1Address'", EditText.class);
    target.mEt1Phone = Utils.findRequiredViewAsType(source, R.id.et_1_phone, "field 'mEt1Phone'", EditText.class);
    target.mRg2Operator = Utils.findRequiredViewAsType(source, R.id.rg_2_operator, "field 'mRg2Operator'", RadioGroup.class);
    target.mTv2OperatorName = Utils.findRequiredViewAsType(source, R.id.tv_2_operatorname, "field 'mTv2OperatorName'", TextView.class);
    target.mTv2OperatorIdentity = Utils.findRequiredViewAsType(source, R.id.tv_2_operatoridentity, "field 'mTv2OperatorIdentity'", TextView.class);
    target.mEt2OperatorName = Utils.findRequiredViewAsType(source, R.id.et_2_operatorname, "field 'mEt2OperatorName'", EditText.class);
    target.mEt2OperatorIdentity = Utils.findRequiredViewAsType(source, R.id.et_2_operatoridentity, "field 'mEt2OperatorIdentity'", EditText.class);
    target.mEt3BankNumber = Utils.findRequiredViewAsType(source, R.id.et_3_banknumber, "field 'mEt3BankNumber'", EditText.class);
    // The bank field, like the city field, is an EditText whose taps are routed to onWidgetClick.
    view = Utils.findRequiredView(source, R.id.et_3_bank, "field 'mEt3Bank' and method 'onWidgetClick'");
    target.mEt3Bank = Utils.castView(view, R.id.et_3_bank, "field 'mEt3Bank'", EditText.class);
    etBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEt3BankName = Utils.findRequiredViewAsType(source, R.id.et_3_bankname, "field 'mEt3BankName'", EditText.class);
    target.mEt3AccountNumber = Utils.findRequiredViewAsType(source, R.id.et_3_accountnumber, "field 'mEt3AccountNumber'", EditText.class);
    target.mEt3AccountNumberRe = Utils.findRequiredViewAsType(source, R.id.et_3_accountnumber_re, "field 'mEt3AccountNumberRe'", EditText.class);
    // The bank address EditText is also a click target and shares the same handler.
    view = Utils.findRequiredView(source, R.id.et_3_bankaddress, "field 'mEt3BankAddress' and method 'onWidgetClick'");
    target.mEt3BankAddress = Utils.castView(view, R.id.et_3_bankaddress, "field 'mEt3BankAddress'", EditText.class);
    etBankAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mFl2Operator = Utils.findRequiredViewAsType(source, R.id.fl_2_operator, "field 'mFl2Operator'", FrameLayout.class);
    target.mFl3AccountNumberRe = Utils.findRequiredViewAsType(source, R.id.fl_3_accountnumber_re, "field 'mFl3AccountNumberRe'", FrameLayout.class);
    target.mLlVerifiedAgreement = Utils.findRequiredViewAsType(source, R.id.ll_verified_agreement, "field 'mLlVerifiedAgreement'", LinearLayoutCompat.class);
    target.mAccbVerifiedAgreement = Utils.findRequiredViewAsType(source, R.id.accb_verified_agreement, "field 'mAccbVerifiedAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The agreement-opening text is bound for its click only. No activity field receives it, so
    // openAgView is the only reference, and only unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
    openAgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * May be called at most once; a second call throws because the first cleared target. CallSuper
   * requires any override to call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseVerifiedInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a repeated call fail fast at the check above
    // instead of running the cleanup again.
    this.target = null;

    // Nulls every field this binding set, so the activity holds no view references after unbind.
    // Activity code that runs later must not assume these fields are set.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mNsvContent = null;
    target.mllGoto1 = null;
    target.mllGoto2 = null;
    target.mllGoto3 = null;
    target.mTvGoTo1 = null;
    target.mTvGoTo2 = null;
    target.mTvGoTo3 = null;
    target.mTvTop1 = null;
    target.mTvTop2 = null;
    target.mTvTop3 = null;
    target.mEt1CompanyName = null;
    target.mEt1RegNumber = null;
    target.mEt1LegalPersonName = null;
    target.mEt1Identity = null;
    target.mEt1City = null;
    target.mEt1Address = null;
    target.mEt1Phone = null;
    target.mRg2Operator = null;
    target.mTv2OperatorName = null;
    target.mTv2OperatorIdentity = null;
    target.mEt2OperatorName = null;
    target.mEt2OperatorIdentity = null;
    target.mEt3BankNumber = null;
    target.mEt3Bank = null;
    target.mEt3BankName = null;
    target.mEt3AccountNumber = null;
    target.mEt3AccountNumberRe = null;
    target.mEt3BankAddress = null;
    target.mFl2Operator = null;
    target.mFl3AccountNumberRe = null;
    target.mLlVerifiedAgreement = null;
    target.mAccbVerifiedAgreement = null;
    target.mBtnCommit = null;

    // Each listener is detached before its reference is dropped. Each anonymous listener holds the
    // activity, and the view would otherwise keep the activity reachable.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llGoto1View.setOnClickListener(null);
    llGoto1View = null;
    llGoto2View.setOnClickListener(null);
    llGoto2View = null;
    llGoto3View.setOnClickListener(null);
    llGoto3View = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    etBankView.setOnClickListener(null);
    etBankView = null;
    etBankAddressView.setOnClickListener(null);
    etBankAddressView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    openAgView.setOnClickListener(null);
    openAgView = null;
  }
}

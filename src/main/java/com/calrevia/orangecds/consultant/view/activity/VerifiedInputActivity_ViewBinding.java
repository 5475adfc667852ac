/*
 * Wires the real-name input screen's views into the activity's fields and routes clicks on six
 * views to its onWidgetClick, and unbind undoes all of it. The constructor must run once on the UI
 * thread after the activity's layout is in place, because each lookup throws if an id is missing
 * or has the wrong type. Fields and listeners stay live until unbind, which may be called only
 * once. Every click listener forwards the clicked view to the same onWidgetClick, so the activity
 * tells the six views apart by id.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

/** VerifiedInputActivity 视图绑定实现（实名认证）. */
public class VerifiedInputActivity_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; unbind sets it to null, and a later unbind uses that
   * to fail instead of clearing twice.
   */
  private VerifiedInputActivity target;

  /**
   * Each view that gets a click listener is kept here as well as in the activity's field, so
   * unbind can still reach it to remove the listener after the activity's fields are set to null.
   */
  private View viewIbLeft;
  private View viewTvOpenAg;
  private View viewTvSendCode;
  private View viewLlPhoneDoubt;
  private View viewBtnCommit;
  private View viewTvRight;

  @UiThread
  public VerifiedInputActivity_ViewBinding(VerifiedInputActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedInputActivity_ViewBinding(final VerifiedInputActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception message thrown when the view is missing
    // or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // A view that is both a field and a click source is looked up once, cast to its field type,
    // kept for unbind, then given the listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener drops a second click that arrives before the first one's reset has
    // run, so a fast double tap calls onWidgetClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtVerifiedName = Utils.findRequiredViewAsType(source, R.id.et_verified_name, "field 'mEtVerifiedName'", EditText.class);
    target.mEtVerifieIdentityNumber = Utils.findRequiredViewAsType(source, R.id.et_verified_identitynumber, "field 'mEtVerifieIdentityNumber'", EditText.class);
    target.mEtVerifiePhone = Utils.findRequiredViewAsType(source, R.id.et_verified_phone, "field 'mEtVerifiePhone'", EditText.class);
    target.mAccbVerified = Utils.findRequiredViewAsType(source, R.id.accb_verified_agreement, "field 'mAccbVerified'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_doubt, "field 'mLlPhoneDoubt' and method 'onWidgetClick'");
    target.mLlPhoneDoubt = Utils.castView(view, R.id.ll_phone_doubt, "field 'mLlPhoneDoubt'", LinearLayoutCompat.class);
    viewLlPhoneDoubt = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    target.mIvDoubt = Utils.findRequiredViewAsType(source, R.id.iv_doubt, "field 'mIvDoubt'", ImageView.class);
    target.mLlMessageMode = Utils.findRequiredViewAsType(source, R.id.ll_message_mode, "field 'mLlMessageMode'", LinearLayoutCompat.class);
    target.mTvToastMessage = Utils.findRequiredViewAsType(source, R.id.tv_toastmessage, "field 'mTvToastMessage'", TextView.class);
    target.mFlBankMode = Utils.findRequiredViewAsType(source, R.id.fl_bankmode, "field 'mFlBankMode'", FrameLayout.class);
    target.mEtVerifiedBankNumber = Utils.findRequiredViewAsType(source, R.id.et_verified_bank, "field 'mEtVerifiedBankNumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'mTvSendCode' and method 'onWidgetClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    // This view is bound only for its click, with no field on the activity, so viewTvOpenAg is the
    // only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
    viewTvOpenAg = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before any work, so a repeated unbind
    // hits the null check below.
    VerifiedInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once it is unbound.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtVerifiedName = null;
    target.mEtVerifieIdentityNumber = null;
    target.mEtVerifiePhone = null;
    target.mAccbVerified = null;
    target.mLlPhoneDoubt = null;
    target.mIvDoubt = null;
    target.mLlMessageMode = null;
    target.mTvToastMessage = null;
    target.mFlBankMode = null;
    target.mEtVerifiedBankNumber = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtnCommit = null;

    // Removing the listeners breaks the link from each view to its listener, which holds the
    // activity through the captured target.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlPhoneDoubt.setOnClickListener(null);
    viewLlPhoneDoubt = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvOpenAg.setOnClickListener(null);
    viewTvOpenAg = null;
  }
}

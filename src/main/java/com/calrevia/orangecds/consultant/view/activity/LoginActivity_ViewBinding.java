/*
 * Connects LoginActivity's annotated fields to the views found by id under a source view. It also
 * gives seven clickable views a DebouncingOnClickListener that forwards each click to
 * target.onWidgetClick. Each clicked view is kept in a field of its own so that unbind can remove
 * its listener, and unbind also clears every field it set on the target. A second unbind call
 * throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * Each of these fields holds one clicked view so unbind can remove its listener. The two privacy
   * views have no field on the target and are reachable only through these.
   */
  private View view2131297841;

  private View view2131296458;

  private View view2131297716;

  private View view2131297886;

  private View view2131297629;

  private View view2131297729;

  private View view2131297730;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing under source or the view has a
    // different type, and names the field in its message.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlCodeMode = Utils.findRequiredViewAsType(source, R.id.ll_code_mode, "field 'mLlCodeMode'", LinearLayoutCompat.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onWidgetClick'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    view2131297841 = view;
    // Forwards the click to onWidgetClick, which switches on the view id. The debouncing listener
    // ignores a click that follows too quickly after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mLlPasswordMode = Utils.findRequiredViewAsType(source, R.id.ll_password_mode, "field 'mLlPasswordMode'", LinearLayoutCompat.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onWidgetClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetpassword, "field 'mTvForgetPassword' and method 'onWidgetClick'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forgetpassword, "field 'mTvForgetPassword'", TextView.class);
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_type, "field 'mTvLoginType' and method 'onWidgetClick'");
    target.mTvLoginType = Utils.castView(view, R.id.tv_password_type, "field 'mTvLoginType'", TextView.class);
    view2131297886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichat_type, "field 'mTvWeChatType' and method 'onWidgetClick'");
    target.mTvWeChatType = Utils.castView(view, R.id.tv_weichat_type, "field 'mTvWeChatType'", TextView.class);
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // Both privacy views only take part in click handling, so only a listener is set and no target
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_privacy_ag1, "method 'onWidgetClick'");
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_ag2, "method 'onWidgetClick'");
    view2131297730 = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a repeated call fail with IllegalStateException instead of
    // clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mLlCodeMode = null;
    target.mEtCode = null;
    target.mTvSend = null;
    target.mLlPasswordMode = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPassword = null;
    target.mTvLoginType = null;
    target.mTvWeChatType = null;

    // Removing the listeners drops the references from the views back to the activity, which each
    // listener holds through target.
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
    view2131297886.setOnClickListener(null);
    view2131297886 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297730.setOnClickListener(null);
    view2131297730 = null;
  }
}

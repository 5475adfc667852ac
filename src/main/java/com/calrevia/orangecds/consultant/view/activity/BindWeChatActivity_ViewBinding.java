/*
 * Binds the ten annotated view fields of BindWeChatActivity to views found under a source view,
 * and sends clicks on the back button, the send-code text and the submit button to its
 * onWidgetClick. The one-argument constructor uses the activity window's decor view as the source.
 * unbind nulls every field, detaches the three listeners and may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class BindWeChatActivity_ViewBinding implements Unbinder {
  private BindWeChatActivity target;

  /**
   * These three views keep the listeners set below, so unbind can remove them after the activity
   * fields are cleared.
   */
  private View ibLeftView;

  private View sendCodeView;

  private View submitView;

  @UiThread
  public BindWeChatActivity_ViewBinding(BindWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindWeChatActivity_ViewBinding(final BindWeChatActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Each clickable view is looked up once, cast for its field and given a listener.
    // findRequiredView throws if the id is absent from activity_bindwechat, and castView fails if
    // the view has another type.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mCivUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'mCivUserIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mLlCodeMode = Utils.findRequiredViewAsType(source, R.id.ll_code_mode, "field 'mLlCodeMode'", LinearLayoutCompat.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendcode, "field 'mTvSendCode' and method 'onWidgetClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_sendcode, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    // Taps arriving before the debouncing listener's posted re-enable runs are ignored. A burst of
    // taps on send code therefore issues one request and starts one countdown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    // The same debouncing applies to submit, so a quick double tap sends a single bind request.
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
    BindWeChatActivity target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no view references after unbind.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mCivUserIcon = null;
    target.mTvUserName = null;
    target.mEtPhone = null;
    target.mLlCodeMode = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mBtnSubmit = null;

    // Listeners are removed through the stored views, because the matching activity fields were
    // nulled just above.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}

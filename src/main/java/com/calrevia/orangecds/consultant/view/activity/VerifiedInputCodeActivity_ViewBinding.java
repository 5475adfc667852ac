/*
 * Wires the code-entry screen's views into the activity's fields and routes clicks on the back
 * button and countdown text to onWidgetClick. It must be built on the UI thread after the layout
 * is set; each lookup throws if an id is missing or has the wrong type. unbind clears the fields
 * and both listeners and may be called only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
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
import com.calrevia.orangecds.consultant.view.widget.edittxt.CodeEditText;
import com.calrevia.orangecds.consultant.view.widget.seekbar.VerificationSeekBar;

/** VerifiedInputCodeActivity 视图绑定实现（实名认证）. */
public class VerifiedInputCodeActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; the null then makes a second unbind throw.
   */
  private VerifiedInputCodeActivity target;

  /**
   * Only these two views get click listeners, so only they are kept for unbind to detach.
   */
  private View viewIbLeft;
  private View viewTvCountDown;

  @UiThread
  public VerifiedInputCodeActivity_ViewBinding(VerifiedInputCodeActivity target) {
    // Looks up views in the whole decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedInputCodeActivity_ViewBinding(final VerifiedInputCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mLlVerifiedGoTo = Utils.findRequiredViewAsType(source, R.id.ll_verified_goto, "field 'mLlVerifiedGoTo'", LinearLayoutCompat.class);
    target.mCetCode = Utils.findRequiredViewAsType(source, R.id.cet_code, "field 'mCetCode'", CodeEditText.class);
    // The countdown text is both a field and a click source, so a resend tap reaches onWidgetClick
    // with this view.
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'mTvCountDown' and method 'onWidgetClick'");
    target.mTvCountDown = Utils.castView(view, R.id.tv_countdown, "field 'mTvCountDown'", TextView.class);
    viewTvCountDown = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onWidgetClick(v);
          }
        });
    // Slider views are field-only; the activity itself registers as the seek bar listener.
    target.mLlVerifiedMode = Utils.findRequiredViewAsType(source, R.id.ll_verified_mode, "field 'mLlVerifiedMode'", LinearLayoutCompat.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_check, "field 'mSeekBar'", VerificationSeekBar.class);
    target.mTvCheckText = Utils.findRequiredViewAsType(source, R.id.tv_check_text, "field 'mTvCheckText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedInputCodeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvPhone = null;
    target.mLlVerifiedGoTo = null;
    target.mCetCode = null;
    target.mTvCountDown = null;
    target.mLlVerifiedMode = null;
    target.mSeekBar = null;
    target.mTvCheckText = null;

    // Detaching listeners drops each view's link to the listener, which holds the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvCountDown.setOnClickListener(null);
    viewTvCountDown = null;
  }
}

/*
 * Wires the views of a ProjectDetailsLeavesWebViewActivity layout into that activity's fields, and
 * routes clicks on the back button and the alert-input row to its onWidgetClick. The constructor
 * looks up ten views by resource id under one root view and stores each on the target. It also
 * keeps the two clickable views in its own fields, so unbind can detach their listeners after it
 * clears the target's fields. A binding is used once: unbind nulls target first, so a second call
 * throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.webkit.WebView;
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

public class ProjectDetailsLeavesWebViewActivity_ViewBinding implements Unbinder {
  private ProjectDetailsLeavesWebViewActivity target;

  /**
   * Kept apart from target.mIbLeft because unbind clears the target's fields before it removes
   * this view's click listener.
   */
  private View ibLeftView;

  private View llAlertInputView;

  @UiThread
  public ProjectDetailsLeavesWebViewActivity_ViewBinding(ProjectDetailsLeavesWebViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsLeavesWebViewActivity_ViewBinding(final ProjectDetailsLeavesWebViewActivity target,
                                                         View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Found as a plain View first, so the same reference can be cast into the field and also be
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap calls onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLlWebViewMode = Utils.findRequiredViewAsType(source, R.id.ll_webview_mode, "field 'mLlWebViewMode'", LinearLayoutCompat.class);
    target.mLlStatusMode = Utils.findRequiredViewAsType(source, R.id.ll_status_mode, "field 'mLlStatusMode'", LinearLayoutCompat.class);
    target.mWebViewHtml = Utils.findRequiredViewAsType(source, R.id.webview_html, "field 'mWebViewHtml'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_alert_input, "field 'mLlAlertInput' and method 'onWidgetClick'");
    target.mLlAlertInput = Utils.castView(view, R.id.ll_alert_input, "field 'mLlAlertInput'", LinearLayoutCompat.class);
    llAlertInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mCivIcon = Utils.findRequiredViewAsType(source, R.id.civ_icon, "field 'mCivIcon'", CircleImageView.class);
    target.mTvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'mTvInput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsLeavesWebViewActivity target = this.target;
    // target doubles as the bound flag: copying it to a local and nulling the field makes a
    // repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mLlWebViewMode = null;
    target.mLlStatusMode = null;
    target.mWebViewHtml = null;
    target.mLlAlertInput = null;
    target.mCivIcon = null;
    target.mTvInput = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llAlertInputView.setOnClickListener(null);
    llAlertInputView = null;
  }
}

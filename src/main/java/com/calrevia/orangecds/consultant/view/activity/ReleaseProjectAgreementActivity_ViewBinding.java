/*
 * Looks up the agreement screen's toolbar, back button, title and WebView by id, stores them in
 * the activity's fields, and sends back-button clicks to the activity's onWidgetClick. The binding
 * keeps the target and the back button so that unbind can later null those fields and remove the
 * click listener. unbind may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ReleaseProjectAgreementActivity_ViewBinding implements Unbinder {
  private ReleaseProjectAgreementActivity target;

  /**
   * Kept only so that unbind can detach the click listener, whose anonymous class holds the
   * activity.
   */
  private View backButtonView;

  @UiThread
  public ReleaseProjectAgreementActivity_ViewBinding(ReleaseProjectAgreementActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectAgreementActivity_ViewBinding(final ReleaseProjectAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view is not of
    // the stated class; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    backButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseProjectAgreementActivity target = this.target;
    // A second unbind fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

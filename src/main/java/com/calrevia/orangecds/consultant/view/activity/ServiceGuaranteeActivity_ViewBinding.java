/*
 * Attaches ServiceGuaranteeActivity's toolbar, back button, title and WebView fields to the views
 * with matching ids, and routes back-button taps to onWidgetClick. The constructor fails at once
 * if any required id is missing or has the wrong type. unbind nulls those fields and the back
 * button's listener, and a second call throws because target is already cleared.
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

public class ServiceGuaranteeActivity_ViewBinding implements Unbinder {
  private ServiceGuaranteeActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View viewIbLeft;

  @UiThread
  public ServiceGuaranteeActivity_ViewBinding(ServiceGuaranteeActivity target) {
    // The decor view is used as the root so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceGuaranteeActivity_ViewBinding(final ServiceGuaranteeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a fast double tap
    // finishes the activity only once.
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
    ServiceGuaranteeActivity target = this.target;
    // target is null only after a previous unbind, so this guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    // Nulling mWebView here also makes the lifecycle methods' null checks skip the WebView calls.
    target.mWebView = null;

    // Clearing the listener drops the button's reference back to the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}

/*
 * Binds ReleaseIssueActivity's toolbar, back button, title and web view from a view tree into the
 * activity's fields with Butterknife lookups, and sends back-button clicks to the activity's
 * onWidgetClick; unbind detaches that listener and clears the fields.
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

public class ReleaseIssueActivity_ViewBinding implements Unbinder {
  private ReleaseIssueActivity target;

  private View clickView;

  @UiThread
  public ReleaseIssueActivity_ViewBinding(ReleaseIssueActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseIssueActivity_ViewBinding(final ReleaseIssueActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // Looked up once as a plain View because it serves both the field cast and the click listener;
    // findRequiredView throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    // Kept so unbind can remove this listener later.
    clickView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onWidgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseIssueActivity target = this.target;
    // target is nulled first, so a second unbind call fails here with IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}

/*
 * Binds SolveIssueActivity's toolbar, back button, title and WebView from a source view, and sends
 * back-button clicks through a debouncing listener to onWidgetClick. unbind nulls those four
 * fields and removes the listener, and it may run only once.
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

public class SolveIssueActivity_ViewBinding implements Unbinder {
  private SolveIssueActivity target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View leftBackView;

  @UiThread
  public SolveIssueActivity_ViewBinding(SolveIssueActivity activity) {
    // Searches from the window's decor view, so any id in the activity's content layout can be
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SolveIssueActivity_ViewBinding(SolveIssueActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This binding has to be in place before initViews runs, because initViews calls
    // mWebView.getSettings() right away.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolveIssueActivity target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}

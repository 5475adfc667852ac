/*
 * Binds the rules screen's toolbar, title, back button and WebView to the activity's fields by
 * view id, and hands back-button clicks to onWidgetClick. The binding keeps its target and the
 * back button until unbind clears the fields and detaches the listener; unbind can be called only
 * once.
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

public class ReleaseRuleActivity_ViewBinding implements Unbinder {
  private ReleaseRuleActivity target;

  /**
   * Kept so that unbind can detach the listener that captures the activity.
   */
  private View backButtonView;

  @UiThread
  public ReleaseRuleActivity_ViewBinding(ReleaseRuleActivity target) {
    // Looks the views up from the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRuleActivity_ViewBinding(final ReleaseRuleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException that names the quoted field when the id is
    // absent or the view's class does not match.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    backButtonView = view;
    // Clicks repeated before the debouncing listener re-enables itself on the main thread are
    // ignored.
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
    ReleaseRuleActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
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

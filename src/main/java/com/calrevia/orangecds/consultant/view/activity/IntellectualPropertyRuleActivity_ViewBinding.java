/*
 * Looks up the policy activity's toolbar, title, back button and WebView by id, assigns them to
 * its fields, and sends back-button clicks to onWidgetClick. unbind clears the same fields and
 * listener, and may run only once per binding.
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

public class IntellectualPropertyRuleActivity_ViewBinding implements Unbinder {
  private IntellectualPropertyRuleActivity target;

  private View viewIbLeft;

  @UiThread
  public IntellectualPropertyRuleActivity_ViewBinding(IntellectualPropertyRuleActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualPropertyRuleActivity_ViewBinding(final IntellectualPropertyRuleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener drops rapid repeat taps, so finish is not triggered twice.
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
    IntellectualPropertyRuleActivity target = this.target;
    // A second unbind fails fast, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;

    // Removing the listener drops the button's reference to the activity.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
  }
}

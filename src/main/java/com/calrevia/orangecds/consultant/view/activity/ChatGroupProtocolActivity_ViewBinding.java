/*
 * Butter Knife view binding for ChatGroupProtocolActivity. The constructor finds each bound view
 * under the given root and stores it in the activity's fields. It also sends clicks on the back
 * and commit buttons to onWidgetClick through debouncing listeners, which filter rapid repeat
 * taps. The binding keeps the target and the two clickable views, so that unbind can set the
 * activity fields to null and remove the listeners; unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ChatGroupProtocolActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value tells a later unbind that the bindings are already
   * cleared.
   */
  private ChatGroupProtocolActivity target;

  /**
   * Kept so that unbind can detach this view's click listener; viewBtnCommit serves the same
   * purpose for the commit button.
   */
  private View viewIbLeft;

  private View viewBtnCommit;

  @UiThread
  public ChatGroupProtocolActivity_ViewBinding(ChatGroupProtocolActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGroupProtocolActivity_ViewBinding(final ChatGroupProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is found once, then cast into the field and given a listener; the description
    // string goes into the exception when the id is missing.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener filters repeat taps that arrive in quick succession, so a double tap
    // calls onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupProtocolActivity target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mWebView = null;
    target.mBtnCommit = null;

    // The listeners are removed so these views stop holding the anonymous listeners that reference
    // the target.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}

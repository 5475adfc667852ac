/*
 * Looks up the views of a ProjectDetailsDefinitionBookActivity in its layout, stores them in the
 * activity's fields, and routes clicks on the back button and the right-hand text to the
 * activity's onWidgetClick. Each required view that is absent or of the wrong class makes the
 * constructor throw, so the layout must contain all five ids. unbind reverses this once: it nulls
 * the activity's fields and detaches both click listeners.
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

public class ProjectDetailsDefinitionBookActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ProjectDetailsDefinitionBookActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View ibLeftView;

  private View tvRightView;

  @UiThread
  public ProjectDetailsDefinitionBookActivity_ViewBinding(ProjectDetailsDefinitionBookActivity target) {
    // Uses the window's decor view as the search root, so the ids may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsDefinitionBookActivity_ViewBinding(final ProjectDetailsDefinitionBookActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener suppresses rapid repeated clicks, so one double tap does not run
    // onWidgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mWebViewHtml = Utils.findRequiredViewAsType(source, R.id.webview_html, "field 'mWebViewHtml'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsDefinitionBookActivity target = this.target;
    // A second call fails here instead of dereferencing the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mWebViewHtml = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}

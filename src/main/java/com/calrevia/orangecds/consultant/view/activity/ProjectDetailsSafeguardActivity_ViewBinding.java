/*
 * Binds the toolbar, back button and title of a ProjectDetailsSafeguardActivity and forwards
 * debounced back-button clicks to its onWidgetClick. unbind clears those three fields and the
 * listener, and may be called only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ProjectDetailsSafeguardActivity_ViewBinding implements Unbinder {
  private ProjectDetailsSafeguardActivity target;

  /**
   * Held so unbind can remove the click listener after target.mIbLeft has already been cleared.
   */
  private View ibLeftView;

  @UiThread
  public ProjectDetailsSafeguardActivity_ViewBinding(ProjectDetailsSafeguardActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsSafeguardActivity_ViewBinding(final ProjectDetailsSafeguardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeft' and method 'onWidgetClick'");
    target.mIbLeft = Utils.castView(view, R.id.ib_left, "field 'mIbLeft'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsSafeguardActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}

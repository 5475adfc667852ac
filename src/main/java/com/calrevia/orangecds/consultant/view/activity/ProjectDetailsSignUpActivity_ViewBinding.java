/*
 * Binds the toolbar, back button, title and sign-up RecyclerView of a
 * ProjectDetailsSignUpActivity, and routes debounced back-button clicks to its onWidgetClick. The
 * back button view is also kept here, so unbind can remove its listener after it clears the
 * activity's four fields. unbind works once and throws if called again.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ProjectDetailsSignUpActivity_ViewBinding implements Unbinder {
  private ProjectDetailsSignUpActivity target;

  private View ibLeftView;

  @UiThread
  public ProjectDetailsSignUpActivity_ViewBinding(ProjectDetailsSignUpActivity target) {
    // The search root is the decor view, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsSignUpActivity_ViewBinding(final ProjectDetailsSignUpActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Required lookups throw if the id is missing from the layout, and the message names the
    // field.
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
    // The RecyclerView gets no listener here; clicks on its rows reach onWidgetClick through the
    // adapter's callback.
    target.mRvSignUps = Utils.findRequiredViewAsType(source, R.id.rv_signups, "field 'mRvSignUps'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsSignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mRvSignUps = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
  }
}

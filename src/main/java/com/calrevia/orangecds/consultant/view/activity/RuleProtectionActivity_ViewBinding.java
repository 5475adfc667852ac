/*
 * Finds the toolbar, back button and title of RuleProtectionActivity by id and sets them on its
 * fields, and forwards debounced back-button clicks to its onWidgetClick. unbind nulls those
 * fields and removes the listener, and it fails if called a second time.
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

public class RuleProtectionActivity_ViewBinding implements Unbinder {
  private RuleProtectionActivity target;

  /**
   * Stored only so that unbind can remove the click listener, which holds the activity.
   */
  private View backButtonView;

  @UiThread
  public RuleProtectionActivity_ViewBinding(RuleProtectionActivity target) {
    // Searches the window's decor view, so binding has to happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleProtectionActivity_ViewBinding(final RuleProtectionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field name if the id is missing or the view has
    // another class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    backButtonView = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself on the main thread
    // are discarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleProtectionActivity target = this.target;
    // Nulling target below makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}

/*
 * Binds BankBookActivity's annotated view fields to views found under a source view, and sends
 * clicks on the back button and the search field to its onWidgetClick. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears the six fields
 * and both listeners, and may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.EditText;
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

public class BankBookActivity_ViewBinding implements Unbinder {
  private BankBookActivity target;

  /**
   * The clicked views are kept here so unbind can detach the listeners set on them, after the
   * activity's own fields have been nulled.
   */
  private View ibLeftView;

  private View etSearchView;

  @UiThread
  public BankBookActivity_ViewBinding(BankBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankBookActivity_ViewBinding(final BankBookActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing from the layout, so each view looked up here
    // must exist in activity_bankbook. castView then fails if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener ignores further clicks until the re-enable it posts after a click
    // has run, so a burst of taps on back reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mRvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'mRvPhones'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankBookActivity target = this.target;
    // The first unbind sets target to null, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRvPhones = null;

    // Listeners are removed through the stored views rather than the activity fields, since those
    // fields were nulled just above.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}

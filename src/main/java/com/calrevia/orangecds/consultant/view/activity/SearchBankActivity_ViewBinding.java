/*
 * Wires SearchBankActivity's annotated fields to the views with matching ids in the given root,
 * and routes taps on ib_left and tv_right to its onWidgetClick. The constructor finds each view,
 * failing if an id is missing or has the wrong type, and keeps the two clickable views so unbind
 * can detach their listeners. unbind nulls the activity's view fields and clears target, so a
 * second call throws.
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

public class SearchBankActivity_ViewBinding implements Unbinder {
  private SearchBankActivity target;

  /**
   * Kept only so unbind can remove its click listener; tv_right's view below is kept for the same
   * reason.
   */
  private View viewIbLeft;

  private View viewTvRight;

  @UiThread
  public SearchBankActivity_ViewBinding(SearchBankActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchBankActivity_ViewBinding(final SearchBankActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener ignores a second tap that follows the first too quickly, so a
    // double tap on back reaches onWidgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onWidgetClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvPhones = Utils.findRequiredViewAsType(source, R.id.rv_phones, "field 'mRvPhones'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBankActivity target = this.target;
    // target doubles as the bound flag: it is null only after unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRvPhones = null;

    // Removing the listeners breaks the link from the views back to target held by the anonymous
    // listeners.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

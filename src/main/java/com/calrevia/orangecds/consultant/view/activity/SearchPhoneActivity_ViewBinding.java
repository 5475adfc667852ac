/*
 * Connects SearchPhoneActivity's annotated fields to the views with matching ids and sends taps on
 * ib_left and tv_right to its onWidgetClick. Building the binding fails at once if any required id
 * is missing or has the wrong type. The two clickable views are stored so unbind can clear their
 * listeners, after which target is null and another unbind throws.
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

public class SearchPhoneActivity_ViewBinding implements Unbinder {
  private SearchPhoneActivity target;

  /**
   * Stored for unbind; viewTvRight below serves the same purpose.
   */
  private View viewIbLeft;

  private View viewTvRight;

  @UiThread
  public SearchPhoneActivity_ViewBinding(SearchPhoneActivity target) {
    // Searching from the decor view covers everything in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPhoneActivity_ViewBinding(final SearchPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // The debouncing listener swallows a tap that arrives right after another, so rapid taps run
    // onWidgetClick once.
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
    SearchPhoneActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields lets the views be collected once the activity no longer needs
    // them.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIbLeftBack = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mRvPhones = null;

    // Detaching the listeners removes the views' references back to the activity through the
    // anonymous listeners.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}

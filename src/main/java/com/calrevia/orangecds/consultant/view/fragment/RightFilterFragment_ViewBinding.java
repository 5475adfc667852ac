/*
 * Connects RightFilterFragment to its layout. The constructor finds the two tag layouts and the
 * clear and submit buttons by id, stores them in the fragment, and routes both buttons' clicks to
 * the fragment's onClick. It keeps its own references to the button views so that unbind can
 * detach their listeners after nulling the fragment's fields; unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.flowlayout.TagFlowLayout;

/**
 * 右侧项目筛选
 */
public class RightFilterFragment_ViewBinding implements Unbinder {
  private RightFilterFragment target;

  /**
   * Held apart from the fragment's fields so unbind can still reach the buttons after those fields
   * are nulled.
   */
  private View clearButtonView;

  private View submitButtonView;

  @UiThread
  public RightFilterFragment_ViewBinding(final RightFilterFragment target,
      View source) {
    this.target = target;


    target.mProBudgetLayout = Utils.findRequiredViewAsType(source, R.id.tfl_project_budget,
        "field 'mProBudgetLayout'", TagFlowLayout.class);
    target.mAddressFlowLayout = Utils.findRequiredViewAsType(source, R.id.tfl_project_address,
        "field 'mAddressFlowLayout'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_project_filter_clear,
        "field 'mBtnFilterClear' and method 'onClick'");
    target.mBtnFilterClear = Utils.castView(view, R.id.btn_project_filter_clear,
        "field 'mBtnFilterClear'", Button.class);
    clearButtonView = view;
    // The debouncing listener forwards the click to onClick, which tells clear and submit apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_project_filter_submit,
        "field 'mBtnFilterSubmit' and method 'onClick'");
    target.mBtnFilterSubmit = Utils.castView(view,
        R.id.btn_project_filter_submit, "field 'mBtnFilterSubmit'",
        Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightFilterFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mProBudgetLayout = null;
    target.mAddressFlowLayout = null;
    target.mBtnFilterClear = null;
    target.mBtnFilterSubmit = null;

    // Detaching the listeners stops later clicks from calling into the unbound fragment.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}

/*
 * Connects a ProgramFragment to its inflated layout. The constructor looks up five views by id,
 * casts each one into a field of the fragment and forwards clicks on the search field to
 * onWidgetClick. unbind clears those same fields and detaches the listener, so construction must
 * come first and unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;

public class ProgramFragment_ViewBinding implements Unbinder {
  private ProgramFragment target;

  /**
   * Held apart from the target's field so unbind can still reach the search view and detach its
   * listener after the fragment's fields are nulled.
   */
  private View viewEtSearch;

  @UiThread
  public ProgramFragment_ViewBinding(final ProgramFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the click method, so a missing view fails with a
    // message that points to each of them.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onWidgetClick'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mLvSmoothListView = Utils.findRequiredViewAsType(source, R.id.listView_program, "field 'mLvSmoothListView'", SmoothListView.class);
    target.mFvFilterView = Utils.findRequiredViewAsType(source, R.id.real_filterView, "field 'mFvFilterView'", FilterView.class);
    target.mSwipeRefreshLayoutProgram = Utils.findRequiredViewAsType(source, R.id.swipeLayout_program, "field 'mSwipeRefreshLayoutProgram'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramFragment target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mLvSmoothListView = null;
    target.mFvFilterView = null;
    target.mSwipeRefreshLayoutProgram = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}

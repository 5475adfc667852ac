/*
 * Binds the @BindView fields of a ProjectFragment to views in its layout, and sends clicks on the
 * search icon to onWidgetClick, whose iv_searchpro branch opens the full-text search screen.
 * unbind nulls the same five fields and removes that click listener, and it throws if called a
 * second time.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.calrevia.orangecds.consultant.R;

public class ProjectFragment_ViewBinding implements Unbinder {
  private ProjectFragment target;

  private View viewIvSearchPro;

  @UiThread
  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabProType = Utils.findRequiredViewAsType(source, R.id.tab_protype, "field 'mTabProType'", TabLayout.class);
    // Looked up once as a plain View so that the same instance can be cast into mIvSearchPro,
    // stored for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_searchpro, "field 'mIvSearchPro' and method 'onWidgetClick'");
    target.mIvSearchPro = Utils.castView(view, R.id.iv_searchpro, "field 'mIvSearchPro'", ImageView.class);
    viewIvSearchPro = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not start the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mRvManagerList = Utils.findRequiredViewAsType(source, R.id.rv_managerlist, "field 'mRvManagerList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_project, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fields again and dereference
    // a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabProType = null;
    target.mIvSearchPro = null;
    target.mRvManagerList = null;
    target.mSwipeRefreshLayout = null;

    viewIvSearchPro.setOnClickListener(null);
    viewIvSearchPro = null;
  }
}

/*
 * Binds a project row's views into ProjectFragmentAdapter.ViewHolder. The constructor looks up
 * each id in the source view and assigns it, typed, to the matching holder field, and unbind sets
 * those same fields back to null. Both methods must cover the same field list so that no holder
 * field keeps a view after unbinding.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class ProjectFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as spent.
   */
  private ProjectFragmentAdapter.ViewHolder target;

  @UiThread
  public ProjectFragmentAdapter$ViewHolder_ViewBinding(ProjectFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name is used in that error message.
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_click_view, "field 'mLlRootView'", LinearLayoutCompat.class);
    target.mIvProIcon = Utils.findRequiredViewAsType(source, R.id.iv_projecticon, "field 'mIvProIcon'", ImageView.class);
    target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'mTvProName'", TextView.class);
    target.mTvProAddress = Utils.findRequiredViewAsType(source, R.id.tv_projectaddr, "field 'mTvProAddress'", TextView.class);
    target.mTvProMargin = Utils.findRequiredViewAsType(source, R.id.tv_projectmargin, "field 'mTvProMargin'", TextView.class);
    target.mTvProCycle = Utils.findRequiredViewAsType(source, R.id.tv_projectcycle, "field 'mTvProCycle'", TextView.class);
    target.mTvProIndustry1 = Utils.findRequiredViewAsType(source, R.id.tv_projectindustry1, "field 'mTvProIndustry1'", TextView.class);
    target.mTvProIndustry2 = Utils.findRequiredViewAsType(source, R.id.tv_projectindustry2, "field 'mTvProIndustry2'", TextView.class);
    target.mTvProIndustry3 = Utils.findRequiredViewAsType(source, R.id.tv_projectindustry3, "field 'mTvProIndustry3'", TextView.class);
    target.mTvProMoney = Utils.findRequiredViewAsType(source, R.id.tv_projectmoney, "field 'mTvProMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFragmentAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the instance is already marked spent.
    this.target = null;

    target.mLlRootView = null;
    target.mIvProIcon = null;
    target.mTvProName = null;
    target.mTvProAddress = null;
    target.mTvProMargin = null;
    target.mTvProCycle = null;
    target.mTvProIndustry1 = null;
    target.mTvProIndustry2 = null;
    target.mTvProIndustry3 = null;
    target.mTvProMoney = null;
  }
}

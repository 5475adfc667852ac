/*
 * ButterKnife binding for FilterView: looks up each annotated view by id in the inflated layout
 * and assigns it to the matching field, and unbind later nulls those fields. ButterKnife.bind in
 * FilterView.setup locates this class by name, so the field names and ids here must match the
 * @BindView annotations.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    target.mTvProSort = Utils.findRequiredViewAsType(source, R.id.tv_project_sort, "field 'mTvProSort'", TextView.class);
    target.mTvProIndustry = Utils.findRequiredViewAsType(source, R.id.tv_project_type_industry, "field 'mTvProIndustry'", TextView.class);
    target.mTvProFilter = Utils.findRequiredViewAsType(source, R.id.tv_project_type_filter, "field 'mTvProFilter'", TextView.class);
    target.mLlProSort = Utils.findRequiredViewAsType(source, R.id.ll_project_sort, "field 'mLlProSort'", LinearLayout.class);
    target.mLlProIndustry = Utils.findRequiredViewAsType(source, R.id.ll_project_industry, "field 'mLlProIndustry'", LinearLayout.class);
    target.mLlProFilter = Utils.findRequiredViewAsType(source, R.id.ll_project_type_filter, "field 'mLlProFilter'", LinearLayout.class);
    target.mLlHeadLayout = Utils.findRequiredViewAsType(source, R.id.ll_head_layout, "field 'mLlHeadLayout'", LinearLayout.class);
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    target.llContentListView = Utils.findRequiredViewAsType(source, R.id.ll_content_list_view, "field 'llContentListView'", LinearLayout.class);
    // The mask is used only as a plain View, so no type cast is checked.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is cleared on the first; the fields are nulled so the
    // view references can be released.
    FilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProSort = null;
    target.mTvProIndustry = null;
    target.mTvProFilter = null;
    target.mLlProSort = null;
    target.mLlProIndustry = null;
    target.mLlProFilter = null;
    target.mLlHeadLayout = null;
    target.lvLeft = null;
    target.lvRight = null;
    target.llContentListView = null;
    target.viewMaskBg = null;
  }
}

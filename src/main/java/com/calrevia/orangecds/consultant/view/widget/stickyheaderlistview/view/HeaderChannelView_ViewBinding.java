/*
 * Fills HeaderChannelView's scroll container, radio group and seven category buttons with views
 * found by id in the inflated channel header, when ButterKnife.bind runs for that class. Each
 * lookup throws if the id is missing from source or the view has another type, so the layout must
 * contain all nine ids.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class HeaderChannelView_ViewBinding implements Unbinder {
  private HeaderChannelView target;

  @UiThread
  public HeaderChannelView_ViewBinding(HeaderChannelView target, View source) {
    this.target = target;

    target.mHsvContent = Utils.findRequiredViewAsType(source, R.id.hsv_content, "field 'mHsvContent'", HorizontalScrollView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mCbProAllType = Utils.findRequiredViewAsType(source, R.id.cb_project_all_type, "field 'mCbProAllType'", RadioButton.class);
    target.mCbProEquipmentType = Utils.findRequiredViewAsType(source, R.id.cb_project_equipment_type, "field 'mCbProEquipmentType'", RadioButton.class);
    target.mCbProIndustryType = Utils.findRequiredViewAsType(source, R.id.cb_project_industry_type, "field 'mCbProIndustryType'", RadioButton.class);
    target.mCbProSoftwareType = Utils.findRequiredViewAsType(source, R.id.cb_project_software_type, "field 'mCbProSoftwareType'", RadioButton.class);
    target.mCbProAgricultureType = Utils.findRequiredViewAsType(source, R.id.cb_project_agriculture_type, "field 'mCbProAgricultureType'", RadioButton.class);
    target.mCbProEpType = Utils.findRequiredViewAsType(source, R.id.cb_project_ep_type, "field 'mCbProEpType'", RadioButton.class);
    target.mCbProLotType = Utils.findRequiredViewAsType(source, R.id.cb_project_lot_type, "field 'mCbProLotType'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderChannelView target = this.target;
    // A second unbind on the same binding throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the header from holding the views; calls such as selectChannel or
    // setListener after this would fail.
    target.mHsvContent = null;
    target.mRgGroup = null;
    target.mCbProAllType = null;
    target.mCbProEquipmentType = null;
    target.mCbProIndustryType = null;
    target.mCbProSoftwareType = null;
    target.mCbProAgricultureType = null;
    target.mCbProEpType = null;
    target.mCbProLotType = null;
  }
}

/*
 * Connects a CreateChatActivity to the views of its layout. The constructor finds each required
 * view by id, stores it in the matching activity field, and sends clicks on the back button, the
 * agreement text and the submit button to the activity's onWidgetClick. The three clickable views
 * are also kept in fields of this object so that unbind can detach their listeners later. Calls go
 * constructor first, then unbind once; a second unbind throws because the target reference is
 * already cleared.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.nicespinner.NiceSpinner;

public class CreateChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private CreateChatActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their click listeners; the activity's
   * own fields are nulled separately.
   */
  private View ibLeftView;

  private View tvAgmentShowView;

  private View btnSubmitView;

  @UiThread
  public CreateChatActivity_ViewBinding(CreateChatActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window, and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChatActivity_ViewBinding(CreateChatActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout mismatch shows up here rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The view is found once and then cast, because the same instance serves as both the typed
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // The debouncing listener filters quick repeat clicks and passes the clicked view on, so
    // onWidgetClick can tell the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCreateNameHint = Utils.findRequiredViewAsType(source, R.id.tv_create_name_hint, "field 'mTvCreateNameHint'", TextView.class);
    target.mEtCreateNameInput = Utils.findRequiredViewAsType(source, R.id.et_create_name_input, "field 'mEtCreateNameInput'", EditText.class);
    target.mTvCreateTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_create_type_hint, "field 'mTvCreateTypeHint'", TextView.class);
    target.mSpCreateType = Utils.findRequiredViewAsType(source, R.id.sp_create_type_1, "field 'mSpCreateType'", NiceSpinner.class);
    target.mSpCreateTypeChild = Utils.findRequiredViewAsType(source, R.id.sp_create_type_2, "field 'mSpCreateTypeChild'", NiceSpinner.class);
    target.mLlSpCreateType2 = Utils.findRequiredViewAsType(source, R.id.ll_sp_create_type_2, "field 'mLlSpCreateType2'", LinearLayoutCompat.class);
    target.mTvCreateRangeHint = Utils.findRequiredViewAsType(source, R.id.tv_create_range_hint, "field 'mTvCreateRangeHint'", TextView.class);
    target.mEtCreateRangeInput = Utils.findRequiredViewAsType(source, R.id.et_create_range_input, "field 'mEtCreateRangeInput'", EditText.class);
    target.mTvCreateHideHint = Utils.findRequiredViewAsType(source, R.id.tv_create_hide_hint, "field 'mTvCreateHideHint'", TextView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mAccbAgreementStatus = Utils.findRequiredViewAsType(source, R.id.accb_agreement_status, "field 'mAccbAgreementStatus'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agment_show, "field 'mTvAgmentShow' and method 'onWidgetClick'");
    target.mTvAgmentShow = Utils.castView(view, R.id.tv_agment_show, "field 'mTvAgmentShow'", TextView.class);
    tvAgmentShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onWidgetClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateChatActivity target = this.target;
    // The target is read into a local and cleared first; a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvCreateNameHint = null;
    target.mEtCreateNameInput = null;
    target.mTvCreateTypeHint = null;
    target.mSpCreateType = null;
    target.mSpCreateTypeChild = null;
    target.mLlSpCreateType2 = null;
    target.mTvCreateRangeHint = null;
    target.mEtCreateRangeInput = null;
    target.mTvCreateHideHint = null;
    target.mRgGroup = null;
    target.mAccbAgreementStatus = null;
    target.mTvAgmentShow = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    tvAgmentShowView.setOnClickListener(null);
    tvAgmentShowView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

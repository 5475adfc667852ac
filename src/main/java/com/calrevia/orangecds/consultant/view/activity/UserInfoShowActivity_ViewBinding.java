/*
 * Connects UserInfoShowActivity's view fields to views in its layout and sends clicks on the back
 * and edit buttons to onWidgetClick. Every lookup searches a source view, which by default is the
 * window's decor view, and throws if the id is missing or the view has the wrong type. Clicks pass
 * through a debouncing listener. unbind reverses all of this: it clears the target reference
 * first, so calling it twice throws, then nulls each field and detaches both listeners.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoShowActivity_ViewBinding implements Unbinder {
  private UserInfoShowActivity target;

  /**
   * The two clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewLeftBack;

  private View viewEdit;

  @UiThread
  public UserInfoShowActivity_ViewBinding(UserInfoShowActivity target) {
    // Uses the activity window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoShowActivity_ViewBinding(final UserInfoShowActivity target, View source) {
    this.target = target;

    View view;
    target.mLlToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'mLlToolbar'", LinearLayoutCompat.class);
    // The back and edit buttons are first found as plain views because they also get a listener;
    // castView then checks their type.
    view = Utils.findRequiredView(source, R.id.ib_left_back, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left_back, "field 'mIbLeftBack'", ImageButton.class);
    viewLeftBack = view;
    // A debouncing listener drops a click that follows another too quickly, so a rapid double tap
    // calls onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mCivUserIcon = Utils.findRequiredViewAsType(source, R.id.civ_usericon, "field 'mCivUserIcon'", CircleImageView.class);
    target.mIvUserTypeHide = Utils.findRequiredViewAsType(source, R.id.iv_user_type_hide, "field 'mIvUserTypeHide'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUserName'", TextView.class);
    target.mTvUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_usercompany, "field 'mTvUserCompany'", TextView.class);
    target.mLlUserCompany = Utils.findRequiredViewAsType(source, R.id.ll_usercompany, "field 'mLlUserCompany'", LinearLayoutCompat.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_useraddress, "field 'mTvUserAddress'", TextView.class);
    target.mTvFieldStr = Utils.findRequiredViewAsType(source, R.id.tv_fieldstr, "field 'mTvFieldStr'", TextView.class);
    target.mTvSpecialtStr = Utils.findRequiredViewAsType(source, R.id.tv_specialtystr, "field 'mTvSpecialtStr'", TextView.class);
    target.mLlCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'mLlCompanyInfo'", LinearLayoutCompat.class);
    target.mTvEnterpriseProfiles = Utils.findRequiredViewAsType(source, R.id.tv_enterpriseProfiles, "field 'mTvEnterpriseProfiles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onWidgetClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoShowActivity target = this.target;
    // Checking and clearing target before anything else makes a second unbind fail fast instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlToolbar = null;
    target.mIbLeftBack = null;
    target.mCivUserIcon = null;
    target.mIvUserTypeHide = null;
    target.mTvUserName = null;
    target.mTvUserCompany = null;
    target.mLlUserCompany = null;
    target.mTvUserAddress = null;
    target.mTvFieldStr = null;
    target.mTvSpecialtStr = null;
    target.mLlCompanyInfo = null;
    target.mTvEnterpriseProfiles = null;
    target.mBtnEdit = null;

    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}

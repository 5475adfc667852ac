/*
 * Binds UserInfoEditActivity's toolbar, title, edit rows, avatar image, sex radio controls and
 * value text views from the activity's view tree. Fifteen of these views get click listeners that
 * all forward to one onWidgetClick, which has to tell them apart by view id. Each clickable view
 * is also kept in a private field so unbind can detach its listener. unbind nulls every bound
 * field on the activity and may run only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null here means the bindings were already released.
   */
  private UserInfoEditActivity target;

  /**
   * Each of these fields holds the same view as the matching activity field, but stays reachable
   * after unbind nulls the activity's field, until its listener is removed.
   */
  private View viewIbLeft;

  private View viewLlEditUserIcon;

  private View viewLlEditUserName;

  private View viewLlEditUserAddress;

  private View viewLlEditAddressInfo;

  private View viewLlEditUserBirthday;

  private View viewLlEditStartWorkingTime;

  private View viewLlEditUserInfo;

  private View viewLlEditUserLabel;

  private View viewLlEditUserCompany;

  private View viewLlEditUserPosition;

  private View viewLlEditResearchdirection;

  private View viewLlEditUserField;

  private View viewLlEditUserSecial;

  /**
   * The avatar image gets its own listener, separate from the avatar row, so onWidgetClick
   * receives whichever of the two ids took the click.
   */
  private View viewIvEditUserIcon;

  @UiThread
  public UserInfoEditActivity_ViewBinding(UserInfoEditActivity target) {
    // Searches from the decor view, so the content view must be set first; otherwise
    // findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity target, View source) {
    // Stored for unbind; the anonymous listeners below capture the final parameter instead of
    // reading this field.
    this.target = target;

    // Reused for each clickable view: findRequiredView fetches it, castView checks its type for
    // the activity field, and the same instance is kept for unbind.
    View view;
    // The toolbar and title are looked up and cast in one call and get no click handling.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // Every listener in this constructor forwards to the same onWidgetClick. Adding a clickable
    // row therefore takes a listener here, a private field above and a matching release in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_usericon, "field 'mLlEditUserIcon' and method 'onWidgetClick'");
    target.mLlEditUserIcon = Utils.castView(view, R.id.ll_edit_usericon, "field 'mLlEditUserIcon'", LinearLayoutCompat.class);
    viewLlEditUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_username, "field 'mLlEditUserName' and method 'onWidgetClick'");
    target.mLlEditUserName = Utils.castView(view, R.id.ll_edit_username, "field 'mLlEditUserName'", LinearLayoutCompat.class);
    viewLlEditUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Unlike the neighbouring rows, the sex row and its RadioGroup get no click listener, so
    // tapping this row does not reach onWidgetClick.
    target.mLlEditUserSex = Utils.findRequiredViewAsType(source, R.id.ll_edit_sex, "field 'mLlEditUserSex'", LinearLayoutCompat.class);
    target.mRgUserSex = Utils.findRequiredViewAsType(source, R.id.rg_user_sex, "field 'mRgUserSex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_useraddress, "field 'mLlEditUserAddress' and method 'onWidgetClick'");
    target.mLlEditUserAddress = Utils.castView(view, R.id.ll_edit_useraddress, "field 'mLlEditUserAddress'", LinearLayoutCompat.class);
    viewLlEditUserAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_useraddressinfo, "field 'mLlEditAddressInfo' and method 'onWidgetClick'");
    target.mLlEditAddressInfo = Utils.castView(view, R.id.ll_edit_useraddressinfo, "field 'mLlEditAddressInfo'", LinearLayoutCompat.class);
    viewLlEditAddressInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_userbirthday, "field 'mLlEditUserBirthday' and method 'onWidgetClick'");
    target.mLlEditUserBirthday = Utils.castView(view, R.id.ll_edit_userbirthday, "field 'mLlEditUserBirthday'", LinearLayoutCompat.class);
    viewLlEditUserBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // castView requires the view to be a LinearLayoutCompat; a different widget class in the
    // layout makes it throw IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.ll_edit_startworkingtime, "field 'mLlEditStartWorkingTime' and method 'onWidgetClick'");
    target.mLlEditStartWorkingTime = Utils.castView(view, R.id.ll_edit_startworkingtime, "field 'mLlEditStartWorkingTime'", LinearLayoutCompat.class);
    viewLlEditStartWorkingTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_userinfo, "field 'mLlEditUserInfo' and method 'onWidgetClick'");
    target.mLlEditUserInfo = Utils.castView(view, R.id.ll_edit_userinfo, "field 'mLlEditUserInfo'", LinearLayoutCompat.class);
    viewLlEditUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_userlabel, "field 'mLlEditUserLabel' and method 'onWidgetClick'");
    target.mLlEditUserLabel = Utils.castView(view, R.id.ll_edit_userlabel, "field 'mLlEditUserLabel'", LinearLayoutCompat.class);
    viewLlEditUserLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_usercompany, "field 'mLlEditUserCompany' and method 'onWidgetClick'");
    target.mLlEditUserCompany = Utils.castView(view, R.id.ll_edit_usercompany, "field 'mLlEditUserCompany'", LinearLayoutCompat.class);
    viewLlEditUserCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_userposition, "field 'mLlEditUserPosition' and method 'onWidgetClick'");
    target.mLlEditUserPosition = Utils.castView(view, R.id.ll_edit_userposition, "field 'mLlEditUserPosition'", LinearLayoutCompat.class);
    viewLlEditUserPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_researchdirection, "field 'mLlEditResearchdirection' and method 'onWidgetClick'");
    target.mLlEditResearchdirection = Utils.castView(view, R.id.ll_edit_researchdirection, "field 'mLlEditResearchdirection'", LinearLayoutCompat.class);
    viewLlEditResearchdirection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_userfield, "field 'mLlEditUserField' and method 'onWidgetClick'");
    target.mLlEditUserField = Utils.castView(view, R.id.ll_edit_userfield, "field 'mLlEditUserField'", LinearLayoutCompat.class);
    viewLlEditUserField = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The id ll_edit_userspecial is assigned to the field mLlEditUserSecial; the assignment
    // compiles only against that exact field name.
    view = Utils.findRequiredView(source, R.id.ll_edit_userspecial, "field 'mLlEditUserSecial' and method 'onWidgetClick'");
    target.mLlEditUserSecial = Utils.castView(view, R.id.ll_edit_userspecial, "field 'mLlEditUserSecial'", LinearLayoutCompat.class);
    viewLlEditUserSecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // The avatar image is cast to the hdodenhof CircleImageView class and, like the rows, forwards
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_edit_usericon, "field 'mIvEditUserIcon' and method 'onWidgetClick'");
    target.mIvEditUserIcon = Utils.castView(view, R.id.iv_edit_usericon, "field 'mIvEditUserIcon'", CircleImageView.class);
    viewIvEditUserIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // From here on the bindings are display and input targets only, with no listeners: the name,
    // address, date and other text values, plus the two sex RadioButtons.
    target.mTvEditUserName = Utils.findRequiredViewAsType(source, R.id.tv_edit_username, "field 'mTvEditUserName'", TextView.class);
    // Each RadioButton is bound on its own, apart from mRgUserSex, so the activity can check or
    // read either one directly.
    target.mRbUserSexMan = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_man, "field 'mRbUserSexMan'", RadioButton.class);
    target.mRbUserSexGirl = Utils.findRequiredViewAsType(source, R.id.rb_user_sex_girl, "field 'mRbUserSexGirl'", RadioButton.class);
    target.mTvEditUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_useraddress, "field 'mTvEditUserAddress'", TextView.class);
    target.mTvEditAddressInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_addressinfo, "field 'mTvEditAddressInfo'", TextView.class);
    target.mTvEditUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_edit_userbirthday, "field 'mTvEditUserBirthday'", TextView.class);
    target.mTvEditStartWorkingTime = Utils.findRequiredViewAsType(source, R.id.tv_edit_startworkingtime, "field 'mTvEditStartWorkingTime'", TextView.class);
    target.mTvEditUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_edit_userinfo, "field 'mTvEditUserInfo'", TextView.class);
    target.mTvEditUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_edit_userlabel, "field 'mTvEditUserLabel'", TextView.class);
    target.mTvEditUserCompany = Utils.findRequiredViewAsType(source, R.id.tv_edit_usercompany, "field 'mTvEditUserCompany'", TextView.class);
    target.mTvEditUserPosition = Utils.findRequiredViewAsType(source, R.id.tv_edit_userposition, "field 'mTvEditUserPosition'", TextView.class);
    target.mTvEditResearchdirection = Utils.findRequiredViewAsType(source, R.id.tv_edit_researchdirection, "field 'mTvEditResearchdirection'", TextView.class);
    target.mTvEditUserField = Utils.findRequiredViewAsType(source, R.id.tv_edit_userfield, "field 'mTvEditUserField'", TextView.class);
    target.mTvEditUserSecial = Utils.findRequiredViewAsType(source, R.id.tv_edit_userspecial, "field 'mTvEditUserSecial'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoEditActivity target = this.target;
    // Calling unbind twice fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first. The click listeners stay attached until the block
    // below, which reaches the views through the private copies.
    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mLlEditUserIcon = null;
    target.mLlEditUserName = null;
    target.mLlEditUserSex = null;
    target.mRgUserSex = null;
    target.mLlEditUserAddress = null;
    target.mLlEditAddressInfo = null;
    target.mLlEditUserBirthday = null;
    target.mLlEditStartWorkingTime = null;
    target.mLlEditUserInfo = null;
    target.mLlEditUserLabel = null;
    target.mLlEditUserCompany = null;
    target.mLlEditUserPosition = null;
    target.mLlEditResearchdirection = null;
    target.mLlEditUserField = null;
    target.mLlEditUserSecial = null;
    target.mIvEditUserIcon = null;
    target.mTvEditUserName = null;
    target.mRbUserSexMan = null;
    target.mRbUserSexGirl = null;
    target.mTvEditUserAddress = null;
    target.mTvEditAddressInfo = null;
    target.mTvEditUserBirthday = null;
    target.mTvEditStartWorkingTime = null;
    target.mTvEditUserInfo = null;
    target.mTvEditUserLabel = null;
    target.mTvEditUserCompany = null;
    target.mTvEditUserPosition = null;
    target.mTvEditResearchdirection = null;
    target.mTvEditUserField = null;
    target.mTvEditUserSecial = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable; the private copy is then cleared as well.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewLlEditUserIcon.setOnClickListener(null);
    viewLlEditUserIcon = null;
    viewLlEditUserName.setOnClickListener(null);
    viewLlEditUserName = null;
    viewLlEditUserAddress.setOnClickListener(null);
    viewLlEditUserAddress = null;
    viewLlEditAddressInfo.setOnClickListener(null);
    viewLlEditAddressInfo = null;
    viewLlEditUserBirthday.setOnClickListener(null);
    viewLlEditUserBirthday = null;
    viewLlEditStartWorkingTime.setOnClickListener(null);
    viewLlEditStartWorkingTime = null;
    viewLlEditUserInfo.setOnClickListener(null);
    viewLlEditUserInfo = null;
    viewLlEditUserLabel.setOnClickListener(null);
    viewLlEditUserLabel = null;
    viewLlEditUserCompany.setOnClickListener(null);
    viewLlEditUserCompany = null;
    viewLlEditUserPosition.setOnClickListener(null);
    viewLlEditUserPosition = null;
    viewLlEditResearchdirection.setOnClickListener(null);
    viewLlEditResearchdirection = null;
    viewLlEditUserField.setOnClickListener(null);
    viewLlEditUserField = null;
    viewLlEditUserSecial.setOnClickListener(null);
    viewLlEditUserSecial = null;
    // Each pair clears an independent view, so the order of these pairs has no effect.
    viewIvEditUserIcon.setOnClickListener(null);
    viewIvEditUserIcon = null;
  }
}

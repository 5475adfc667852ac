/*
 * Connects FeedBackIssueActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the matching activity field. It also wires the
 * back button and the submit button to onWidgetClick. unbind reverses this by clearing every field
 * and detaching the two click listeners, and it may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class FeedBackIssueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released, and a second unbind then
   * throws.
   */
  private FeedBackIssueActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View viewIbLeft;

  private View viewBtnSubmit;

  @UiThread
  public FeedBackIssueActivity_ViewBinding(FeedBackIssueActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackIssueActivity_ViewBinding(final FeedBackIssueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message naming the field when the id is missing or the
    // view has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    viewIbLeft = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession and forwards the rest
    // to onWidgetClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    target.mCbAbnormalFunction = Utils.findRequiredViewAsType(source, R.id.cb_abnormalfunction, "field 'mCbAbnormalFunction'", RadioButton.class);
    target.mCbExperienceProblem = Utils.findRequiredViewAsType(source, R.id.cb_experienceProblem, "field 'mCbExperienceProblem'", RadioButton.class);
    target.mCbNewFunction = Utils.findRequiredViewAsType(source, R.id.cb_newfunction, "field 'mCbNewFunction'", RadioButton.class);
    target.mCbOnther = Utils.findRequiredViewAsType(source, R.id.cb_onther, "field 'mCbOnther'", RadioButton.class);
    target.mRvUploadImages = Utils.findRequiredViewAsType(source, R.id.rv_uploadimages, "field 'mRvUploadImages'", RecyclerView.class);
    target.mEtContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'mEtContext'", EditText.class);
    target.mTvNumberCount = Utils.findRequiredViewAsType(source, R.id.tv_number_count, "field 'mTvNumberCount'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_submit, "field 'mBtnCommit'", Button.class);
    viewBtnSubmit = view;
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
    FeedBackIssueActivity target = this.target;
    // A second call fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mRgGroup = null;
    target.mCbAbnormalFunction = null;
    target.mCbExperienceProblem = null;
    target.mCbNewFunction = null;
    target.mCbOnther = null;
    target.mRvUploadImages = null;
    target.mEtContext = null;
    target.mTvNumberCount = null;
    target.mEtPhone = null;
    target.mBtnCommit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener objects.
    viewIbLeft.setOnClickListener(null);
    viewIbLeft = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}

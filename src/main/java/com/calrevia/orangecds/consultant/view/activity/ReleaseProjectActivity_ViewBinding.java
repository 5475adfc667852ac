/*
 * Connects ReleaseProjectActivity to its layout: it looks up each view, assigns it to the
 * activity's field and attaches click listeners that forward to onWidgetClick. The five clickable
 * views are also kept here, so unbind can detach their listeners after clearing the activity's
 * fields. Construction must happen after the activity's content view is set, because every lookup
 * is required and fails if the id is missing.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.view.widget.EditTextWithDel;

public class ReleaseProjectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as the marker that bindings are already cleared.
   */
  private ReleaseProjectActivity target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners; the activity
   * has no field for tv_open_ag, so agreementView is its only reference.
   */
  private View leftBackView;

  private View freeView;

  private View tollView;

  private View commitView;

  private View agreementView;

  /**
   * Binds against the window's decor view, which contains the whole activity layout.
   */
  @UiThread
  public ReleaseProjectActivity_ViewBinding(ReleaseProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseProjectActivity_ViewBinding(final ReleaseProjectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // description string names the field in that error.
    target.mTvToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTvToolbar'", Toolbar.class);
    View view;
    // Clickable views are found once as plain View, then cast for the field, so the same object
    // gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIvLeftBack' and method 'onWidgetClick'");
    target.mIvLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIvLeftBack'", ImageView.class);
    leftBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches onWidgetClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtProjectReleaseName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_name, "field 'mEtProjectReleaseName'", EditTextWithDel.class);
    target.mEtProjectReleaseInfo = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_info, "field 'mEtProjectReleaseInfo'", EditText.class);
    target.mSwProjectReleaseIsOpen = Utils.findRequiredViewAsType(source, R.id.sw_projectrelease_isopen, "field 'mSwProjectReleaseIsOpen'", Switch.class);
    target.mEtProjectReleaseContactName = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_contact_name, "field 'mEtProjectReleaseContactName'", EditText.class);
    target.mEtProjectReleaseContactPhone = Utils.findRequiredViewAsType(source, R.id.et_projectrelease_contact_phone, "field 'mEtProjectReleaseContactPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_free, "field 'mLlFree' and method 'onWidgetClick'");
    target.mLlFree = Utils.castView(view, R.id.ll_free, "field 'mLlFree'", LinearLayoutCompat.class);
    freeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_toll, "field 'mLlToll' and method 'onWidgetClick'");
    target.mLlToll = Utils.castView(view, R.id.ll_toll, "field 'mLlToll'", LinearLayoutCompat.class);
    tollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'mTvProjectPrice'", TextView.class);
    target.mCbProjectReleaseServerFree = Utils.findRequiredViewAsType(source, R.id.cb_projectrelease_server_free, "field 'mCbProjectReleaseServerFree'", CheckBox.class);
    target.mCbProjectReleaseServerToll = Utils.findRequiredViewAsType(source, R.id.cb_projectrelease_server_toll, "field 'mCbProjectReleaseServerToll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    // Only a listener is attached here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_open_ag, "method 'onWidgetClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
  }

  /**
   * Must be called once, on the UI thread. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReleaseProjectActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before anything else, so even if a later step throws, a repeat call
    // still reports the bindings as cleared.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout, so code that runs
    // after unbind sees null views.
    target.mTvToolbar = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mEtProjectReleaseName = null;
    target.mEtProjectReleaseInfo = null;
    target.mSwProjectReleaseIsOpen = null;
    target.mEtProjectReleaseContactName = null;
    target.mEtProjectReleaseContactPhone = null;
    target.mLlFree = null;
    target.mLlToll = null;
    target.mTvProjectPrice = null;
    target.mCbProjectReleaseServerFree = null;
    target.mCbProjectReleaseServerToll = null;
    target.mBtnCommit = null;

    // Listeners are removed before the views are dropped, so a click already queued cannot call
    // into the activity after unbinding.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    freeView.setOnClickListener(null);
    freeView = null;
    tollView.setOnClickListener(null);
    tollView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}

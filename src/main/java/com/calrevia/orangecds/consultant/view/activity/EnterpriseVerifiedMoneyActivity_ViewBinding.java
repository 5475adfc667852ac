/*
 * Connects the amount verification screen to its layout. Eight widgets are looked up in the given
 * root, cast and stored in the activity's fields. The toolbar back button and the commit button
 * get debounced listeners that forward to onWidgetClick. Those two views are also held here so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class EnterpriseVerifiedMoneyActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private EnterpriseVerifiedMoneyActivity target;

  private View ibLeftView;

  private View btnCommitView;

  /**
   * Searches the whole window, so the layout must be set before this runs.
   */
  @UiThread
  public EnterpriseVerifiedMoneyActivity_ViewBinding(EnterpriseVerifiedMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, throws here with the field named in the message.
   */
  @UiThread
  public EnterpriseVerifiedMoneyActivity_ViewBinding(final EnterpriseVerifiedMoneyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The bank name and number views are stored as TextView, so any TextView subclass in the
    // layout satisfies the cast.
    target.mEtReceiveBankName = Utils.findRequiredViewAsType(source, R.id.et_receive_bankname, "field 'mEtReceiveBankName'", TextView.class);
    target.mEtReceiveBankNumber = Utils.findRequiredViewAsType(source, R.id.et_receive_banknumber, "field 'mEtReceiveBankNumber'", TextView.class);
    target.mEtReceiveMoney = Utils.findRequiredViewAsType(source, R.id.et_receive_money, "field 'mEtReceiveMoney'", EditText.class);
    target.mLlBtnMode = Utils.findRequiredViewAsType(source, R.id.ll_btn_mode, "field 'mLlBtnMode'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    // Debounced, so a quick double tap on commit submits the amount once.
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
    EnterpriseVerifiedMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mEtReceiveBankName = null;
    target.mEtReceiveBankNumber = null;
    target.mEtReceiveMoney = null;
    target.mLlBtnMode = null;
    target.mBtnCommit = null;

    // Detaching the listeners drops the anonymous handlers that hold the activity.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

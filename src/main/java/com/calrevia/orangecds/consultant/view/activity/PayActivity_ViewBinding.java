/*
 * Binds PayActivity's view fields to the inflated layout and sends clicks from four views to
 * onWidgetClick. The constructor looks up each view by id, stores it in the activity field, and
 * keeps the four clickable views so unbind can remove their listeners. unbind clears the target,
 * each field and each listener, and must be called only once per binding.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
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

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View ibLeftView;

  private View btnCommitView;

  private View llWechatTypeView;

  private View llAlipayTypeView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    ibLeftView = view;
    // DebouncingOnClickListener ignores further clicks that follow too quickly, so one tap on
    // commit does not start two lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'mTvPayName'", TextView.class);
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'mTvPayInfo'", TextView.class);
    target.mTvCategoryBaseDescription = Utils.findRequiredViewAsType(source, R.id.tv_categoryBaseDescription, "field 'mTvCategoryBaseDescription'", TextView.class);
    target.mTvPaySumMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum_money, "field 'mTvPaySumMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_type, "field 'mLlWechatType' and method 'onWidgetClick'");
    target.mLlWechatType = Utils.castView(view, R.id.ll_wechat_type, "field 'mLlWechatType'", LinearLayoutCompat.class);
    llWechatTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_type, "field 'mLlAliPayType' and method 'onWidgetClick'");
    target.mLlAliPayType = Utils.castView(view, R.id.ll_alipay_type, "field 'mLlAliPayType'", LinearLayoutCompat.class);
    llAlipayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWidgetClick(v);
      }
    });
    target.mCbtvWechatPay = Utils.findRequiredViewAsType(source, R.id.cbtv_wechat, "field 'mCbtvWechatPay'", CheckedTextView.class);
    target.mCbtvAliPay = Utils.findRequiredViewAsType(source, R.id.cbtv_alipay, "field 'mCbtvAliPay'", CheckedTextView.class);
    target.mTvCountMoney = Utils.findRequiredViewAsType(source, R.id.tv_countmoney, "field 'mTvCountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onWidgetClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mIbLeftBack = null;
    target.mTvTitle = null;
    target.mTvPayName = null;
    target.mTvPayMoney = null;
    target.mTvPayInfo = null;
    target.mTvCategoryBaseDescription = null;
    target.mTvPaySumMoney = null;
    target.mLlWechatType = null;
    target.mLlAliPayType = null;
    target.mCbtvWechatPay = null;
    target.mCbtvAliPay = null;
    target.mTvCountMoney = null;
    target.mBtnCommit = null;

    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    llWechatTypeView.setOnClickListener(null);
    llWechatTypeView = null;
    llAlipayTypeView.setOnClickListener(null);
    llAlipayTypeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

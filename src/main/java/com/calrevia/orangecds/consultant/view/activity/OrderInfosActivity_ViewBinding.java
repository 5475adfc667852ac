/*
 * Connects OrderInfosActivity's order-detail view fields to views found under a root view and
 * sends clicks on four of them to onWidgetClick. Those four are the back button, the open-by-order
 * row, the copy text and the call-phone text. The constructor finds and casts each view by id and
 * attaches debouncing click handlers to the clickable ones, keeping those views for later. unbind
 * clears every bound field on the target and removes the listeners it attached. After that the
 * binding holds no reference to the activity, and a second unbind throws.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrevia.orangecds.consultant.R;

public class OrderInfosActivity_ViewBinding implements Unbinder {
  private OrderInfosActivity activity;

  /**
   * Each field holds a clickable view, so that unbind can remove its listener.
   */
  private View ibLeftViewOnClickListener;
  private View llOpenByOrderViewOnClickListener;
  private View tvOrderCopyViewOnClickListener;
  private View tvCallPhoneViewOnClickListener;

  @UiThread
  public OrderInfosActivity_ViewBinding(OrderInfosActivity target) {
    // Searches the window's decor view, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfosActivity_ViewBinding(OrderInfosActivity target, View source) {
    this.activity = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view is looked up once and serves both as the field value, after a checked cast, and as
    // the click source.
    View view = Utils.findRequiredView(source, R.id.ib_left, "field 'mIbLeftBack' and method 'onWidgetClick'");
    target.mIbLeftBack = Utils.castView(view, R.id.ib_left, "field 'mIbLeftBack'", ImageButton.class);
    this.ibLeftViewOnClickListener = view;
    // Debouncing drops a click that comes too soon after the previous one, so rapid taps produce
    // one onWidgetClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change is caught during binding rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'mIvOrderStatus'", ImageView.class);
    // The open-by-order row is both a field and a click source; its clicks go to the same
    // onWidgetClick, which tells sources apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_open_byorder, "field 'mLlOpenByOrder' and method 'onWidgetClick'");
    target.mLlOpenByOrder = Utils.castView(view, R.id.ll_open_byorder, "field 'mLlOpenByOrder'", LinearLayoutCompat.class);
    this.llOpenByOrderViewOnClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });

    target.mIvDefaultImg = Utils.findRequiredViewAsType(source, R.id.iv_default_img, "field 'mIvDefaultImg'", ImageView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    // The copy text is bound as a field and also sends its clicks to onWidgetClick.
    view = Utils.findRequiredView(source, R.id.tv_order_copy, "field 'mTvOrderCopy' and method 'onWidgetClick'");
    target.mTvOrderCopy = Utils.castView(view, R.id.tv_order_copy, "field 'mTvOrderCopy'", TextView.class);
    this.tvOrderCopyViewOnClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });

    target.mTvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'", TextView.class);
    target.mLlOrderPayTime = Utils.findRequiredViewAsType(source, R.id.ll_order_pay_time, "field 'mLlOrderPayTime'", LinearLayoutCompat.class);
    target.mTvOrderPayTime = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'", TextView.class);
    target.mllGoodsName = Utils.findRequiredViewAsType(source, R.id.ll_goods_name, "field 'mllGoodsName'", LinearLayoutCompat.class);
    target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mLLGoodsPhone = Utils.findRequiredViewAsType(source, R.id.ll_goods_phone, "field 'mLLGoodsPhone'", LinearLayoutCompat.class);
    target.mTvGoodsPhone = Utils.findRequiredViewAsType(source, R.id.tv_goods_phone, "field 'mTvGoodsPhone'", TextView.class);
    // The call-phone text is bound as a field and also sends its clicks to onWidgetClick.
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'mTvCallPhone' and method 'onWidgetClick'");
    target.mTvCallPhone = Utils.castView(view, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    this.tvCallPhoneViewOnClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgetClick(clicked);
      }
    });

    target.mLlGoodsProPrigram = Utils.findRequiredViewAsType(source, R.id.ll_goods_proprogram, "field 'mLlGoodsProPrigram'", LinearLayoutCompat.class);
    target.mTvProProgramDetails = Utils.findRequiredViewAsType(source, R.id.tv_proprogram_details, "field 'mTvProProgramDetails'", TextView.class);
    // Only the list view is bound here; its adapter has to be attached elsewhere.
    target.mRvFiles = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'mRvFiles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfosActivity target = this.activity;
    // Reaching this branch means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing activity first makes any later unbind take the throwing branch above.
      this.activity = null;
      target.mToolbar = null;
      target.mIbLeftBack = null;
      target.mTvTitle = null;
      target.mTvOrderStatus = null;
      target.mIvOrderStatus = null;
      target.mLlOpenByOrder = null;
      target.mIvDefaultImg = null;
      target.mTvOrderName = null;
      target.mTvOrderPrice = null;
      target.mTvOrderNumber = null;
      target.mTvOrderCopy = null;
      target.mTvOrderCreateTime = null;
      target.mLlOrderPayTime = null;
      target.mTvOrderPayTime = null;
      target.mllGoodsName = null;
      target.mTvGoodsName = null;
      target.mLLGoodsPhone = null;
      target.mTvGoodsPhone = null;
      target.mTvCallPhone = null;
      target.mLlGoodsProPrigram = null;
      target.mTvProProgramDetails = null;
      target.mRvFiles = null;
      // Each listener is removed before its view reference is dropped, so the views stop calling
      // into the activity.
      this.ibLeftViewOnClickListener.setOnClickListener(null);
      this.ibLeftViewOnClickListener = null;
      this.llOpenByOrderViewOnClickListener.setOnClickListener(null);
      this.llOpenByOrderViewOnClickListener = null;
      this.tvOrderCopyViewOnClickListener.setOnClickListener(null);
      this.tvOrderCopyViewOnClickListener = null;
      this.tvCallPhoneViewOnClickListener.setOnClickListener(null);
      this.tvCallPhoneViewOnClickListener = null;
    }
  }
}

/*
 * Shows the user's orders under three tabs and lets them cancel, delete or pay an order. Pages are
 * fetched through MyOrderListPresenter into the shared orders list, which backs both the adapter
 * and RecyclerViewHelper. Row buttons come into onWidgetClick. The cancel and delete dialogs call
 * the presenter, and its callbacks edit the list in place. Payment is a chain of callbacks. The
 * pay dialog sets payType and paying and requests goods info. onPayOrderCreated validates it and
 * calls queryPayStatus. onPayStatusResult passes the pay string to payOrder. WeChat results come
 * back later through RxBus and onResume, and Alipay results come back on the main thread.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.alipay.AlipayResult;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.WeChatPayBean;
import com.calrevia.orangecds.consultant.presenter.MyOrderListPresenter;
import com.calrevia.orangecds.consultant.presenter.PayPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMyOrderVIew;
import com.calrevia.orangecds.consultant.presenter.iface.IPayView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RxBus;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.MyOrderListAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowPayPicDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.PriceChangeDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: AllOrderActivity
 * @Description: 我的订单
 */

public class AllOrderActivity extends BaseActivity implements IMyOrderVIew, IPayView {

    /**
     * These view fields are filled by AllOrderActivity_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.rv_orderlist)
    RecyclerView mRvReleaseList;

    @BindView(R.id.tab_ordertype)
    TabLayout mTabLayoutTypes;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * 左边---返回按钮
     **/
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    /**
     * 标题
     **/
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Both presenters are created with this activity as their view and are handed to the base
     * class through createPresenters.
     */
    private MyOrderListPresenter orderPresenter = new MyOrderListPresenter(this);
    private PayPresenter payPresenter   = new PayPresenter(this);
    private MyOrderListAdapter orderAdapter;
    // 适配器，包含了加载更多功能，以及"没有更多", "没有网络"，"稍后重试"等提示和重试功能
    private RecyclerViewHelper recyclerHelper;
    // 声明一个IWXAPI对象
    private IWXAPI wxApi;
    /**
     * The adapter is built on this same instance, so the list is only cleared or edited in place
     * and never replaced. Every removal or change is followed by a recyclerHelper notify call.
     */
    private List<MyOrderBean> orders = new ArrayList<>();

    /**
     * tabIndex matches the tab tags 0 to 2, and the request type is tabIndex + 1. For example, the
     * second tab (index 1) requests type 2.
     */
    private int tabIndex  = 0;
    private int firstPage = 1;
    private int page      = 1;
    private int pageSize  = 20;
    /**
     * This value stays a placeholder until the first showList call replaces it with the server's
     * total page count.
     */
    private int totalPages  = 10;

    // 取消或删除订单的确认对话框
    private CommonPickDialog pickDialog;
    // 选择支付方式
    private BelowPayPicDialog payDialog;
    /**
     * This is the order taken from the tag of the last row button pressed. The pay callbacks read
     * it long after the click, so it must stay set while a payment is in progress.
     */
    private MyOrderBean selectedOrder = null;
    // 支付价格改变的情况下
    private PriceChangeDialog priceChangeDialog;
    /**
     * A value of 0 means WeChat and 1 means Alipay. It decides the channel argument of
     * queryPayStatus and the branch taken in payOrder.
     */
    private int payType = 0;
    //正在支付，防止多次点击
    private boolean paying = false;
    //微信支付返回结果
    private int wxPayResult= -10;

    /**
     * 启动---activity
     */
    public static void start(@NonNull Context context,int index) {
        // The extra key must match the one read in initViews.
        Intent starter = new Intent(context, AllOrderActivity.class);
        starter.putExtra("TabIndex", index);
        context.startActivity(starter);
    }
    @Override
    protected void initViews() {
        // If there are no extras or no "TabIndex" key, tabIndex keeps its default of 0, the "全部"
        // tab.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("TabIndex"))
                tabIndex = getIntent().getExtras().getInt("TabIndex");
        }
    }

    @Override
    protected void initData() {

        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我的订单");

        //Tab 页面
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(0));
        // Each tag equals the tab's position, so onTabSelected can use the tag directly as
        // tabIndex.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待付款").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已完成").setTag(2));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The equality guard means that the select() call at the end of initData, which
                // targets the tab already stored in tabIndex, does not start a fetch. Only a real
                // switch clears the list and reloads page 1.
                int index = (int) tab.getTag();
                if (index != tabIndex) {
                    tabIndex= index;
                    reloadOrders();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The adapter shares the orders list, so the position in the item click handler indexes
        // into that list directly.
        orderAdapter = new MyOrderListAdapter(orders, this, this);

        // 初始化RecyclerView，Adapter
        recyclerHelper = new RecyclerViewHelper(mRvReleaseList, orderAdapter); //初始化
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                if (ClickUtils.isFastDoubleClick()) return;

                // The size check ignores a click whose position no longer exists after a removal.
                if (orders != null && orders.size() > position) {
                    MyOrderBean bean = orders.get(position);
                    OrderInfosActivity.start(AllOrderActivity.this, bean);
                }
            }
        });

        // The state layouts are set before setup() is called.
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);  //没有数据时显示
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);    //重试
        recyclerHelper.setErrorView(R.layout.simple_rv_error);    //错误状态
        recyclerHelper.setup();

        // 重试监听.
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadOrders();
            }
        });

        // 上拉监听
        recyclerHelper.setOnLoadMoreListener(AllOrderActivity.this::loadMore);
        // 设置监听器
        recyclerHelper.setOnViewBindListener((holder, position) -> onViewBound(holder, position));
        recyclerHelper.setFooterChangeListener((holder, newState) -> onFooterChanged(holder, newState));
        // 选中初始Tab
        mTabLayoutTypes.getTabAt(tabIndex).select();
    }
    /**
     * When page has reached totalPages, load-more is turned off instead of fetching. For example,
     * with totalPages 3, page 2 fetches page 3, and page 3 turns load-more off.
     */
    private void loadMore() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            fetchNextPage();
        }
    }
    @Override
    protected void initListeners() {
        // The registered wxApi is the object that sendReq uses in payOrder.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // This is the first fetch of the screen, since the initial tab selection is skipped by the
        // guard in onTabSelected.
        reloadOrders();
    }

    /**
     * It restarts from firstPage with an empty list and shows the loading state. Results arrive in
     * showList, and failures arrive in finishRefresh.
     */
    private void reloadOrders() {
        page = firstPage;
        orders.clear();
        recyclerHelper.showLoading();
        orderPresenter.loadOrders(tabIndex + 1, page, pageSize, className);
    }
    /**
     * page is incremented before the request, so showList and loadMore see the page that was just
     * requested.
     */
    private void fetchNextPage() {
        page++;
        orderPresenter.loadOrders(tabIndex + 1, page, pageSize, className);
    }

    /**
     * Only ib_left is bound by the annotation. The order cases cast the clicked view's tag to
     * MyOrderBean and do nothing if that tag is null.
     */
    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ib_left:
                finish();
                break;

            // Cancel opens the pick dialog in mode 1 after dismissing any earlier pick dialog, so
            // only one exists at a time. On confirm, the presenter's result arrives in
            // onOrderActionResult.
            case R.id.tv_order_cancel:
                // 取消订单
                selectedOrder = (MyOrderBean) v.getTag();

                if (selectedOrder != null) {
                    if (null != pickDialog) {
                        pickDialog.dismiss();
                        pickDialog = null;
                    }
                    pickDialog = new CommonPickDialog(this, 1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) return;

                            switch (v.getId()) {
                                case R.id.tv_common_dialog_confirm:
                                    orderPresenter.cancelOrder(selectedOrder.getOrderNo() + "");
                                    break;
                            }
                            // The dialog is dismissed after any button in it, not only after
                            // confirm.
                            pickDialog.dismiss();
                            pickDialog = null;
                        }
                    });
                    pickDialog.show();
                }
                break;

            // Delete uses the pick dialog in mode 0, and its result arrives in showOrderStatus.
            case R.id.tv_order_delete    :
                // 删除订单
                selectedOrder = (MyOrderBean) v.getTag();
                if (selectedOrder != null) {

                    if (null != pickDialog) {
                        pickDialog.dismiss();
                        pickDialog = null;
                    }
                    pickDialog = new CommonPickDialog(this, 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) return;

                            switch (v.getId()) {
                                case R.id.tv_common_dialog_confirm:
                                    orderPresenter.deleteOrder(selectedOrder.getOrderNo() + "");
                                    break;
                            }
                            pickDialog.dismiss();
                            pickDialog = null;
                        }
                    });
                    pickDialog.show();
                }
                break;
            // Both pay options make the same loadGoodsInfo call and differ only in payType, which
            // later callbacks read to choose the channel.
            case R.id.tv_order_gopay     :
                // 去支付
                selectedOrder = (MyOrderBean) v.getTag();
                if (selectedOrder != null) {

                    if (null != payDialog) {
                        payDialog.dismiss();
                        payDialog = null;
                    }

                    payDialog = new BelowPayPicDialog(AllOrderActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (ClickUtils.isFastDoubleClick()) return;

                            switch (v.getId()) {
                                case R.id.ll_alipay_type : //支付宝支付
                                    paying  = true;
                                    payType = 1;
                                    payPresenter.loadGoodsInfo(selectedOrder.getOrderNo() + "", selectedOrder.getCategoryCode()+"" ,selectedOrder.getOrderId(),0);
                                    break;
                                case R.id.ll_wechat_type : //微信支付
                                    paying  = true;
                                    payType = 0;
                                    payPresenter.loadGoodsInfo(selectedOrder.getOrderNo() + "", selectedOrder.getCategoryCode()+"" ,selectedOrder.getOrderId(),0);
                                    break;
                            }
                            payDialog.dismiss();
                            payDialog = null;
                        }
                    });
                    payDialog.show();
                }

                break;
        }
    }


    /**
     * Each dialog is dismissed before super.onDestroy so none outlives the activity window.
     */
    @Override
    protected void onDestroy() {
        if (null != payDialog) {
            payDialog.dismiss();
        }
        payDialog = null;

        if (null != pickDialog) {
            pickDialog.dismiss();
        }
        pickDialog = null;

        if(null != priceChangeDialog){
            priceChangeDialog.dismiss();
        }
        priceChangeDialog = null;

        super.onDestroy();
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Both presenters are registered so the base class can manage them together.
        return new com.r.mvp.cn.presenter.MvpPresenter[]{orderPresenter,payPresenter};
    }

    @Override
    public <M> void setNamedObject(String name, M value) {
    }

    @Override
    public void setNamedFlag(String name, boolean flag) {
    }

    /**
     * The two unused setNamed callbacks do nothing. This one shows the error text that AppSession
     * builds from the code and message.
     */
    @Override
    public void setNamedPair(String name, int flag, String obj) {
        // The toast text comes from AppSession.errorText using the code and message pair.
        ToastUtils.show(AppSession.errorText(flag, obj));
    }
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    /**
     * When the only row is deleted, it is removed and page 1 is reloaded. Otherwise the row whose
     * order number matches the returned string is removed. For example, deleting the third of five
     * rows removes index 2 and notifies that position.
     */
    @Override
    public void showOrderStatus(boolean  success, String string) {
        // 删除操作的完成
        if(success){

            if(orders!=null&&orders.size()==1){
                //删除当前最新一条记录
                orders.remove(0);
                reloadOrders();    //返回第一页
            }else {
                //删除当前记录
                for (int i = 0; i < orders.size(); i++) {
                    if (orders.get(i) != null &&TextUtils.equals(string, orders.get(i).getOrderNo() + "")) {
                        orders.remove(i);
                        recyclerHelper.notifyItemRemoved(i);
                        break;
                    }
                }
            }
            ToastUtils.show("订单删除成功！");
        }
    }

    /**
     *  取消结果
     */
    @Override
    public void onOrderActionResult(boolean bool, String string) {
        // On the "全部" tab, the cancelled row stays and its pay status is set to "1004" and
        // redrawn. On the "待付款" tab, the row is removed, and page 1 is reloaded if the list
        // becomes empty. On tab 2 the list is unchanged, but the toast still shows.
        if (bool) {
            // 取消操作的完成
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i) != null && TextUtils.equals(string, orders.get(i).getOrderNo())) {
                    if(tabIndex==0){
                        orders.get(i).setPayStatus("1004");
                        recyclerHelper.notifyItemChanged(i);
                        break;
                    }else if(tabIndex==1){
                        orders.remove(i);
                        recyclerHelper.notifyItemRemoved(i);
                        if(orders.size()==0){
                            reloadOrders();
                        }
                        break;
                    }
                }
            }

            ToastUtils.show("订单取消成功！");
        }
    }


    @Override
    public void onRefundResult(boolean bool, String string) {
        // A successful refund refetches from page 1 so the list reflects the new state.
        if(bool)
        {
            reloadOrders();
        }
    }

    /**
     * The checks run in order and each failure returns early. They require pay status "0000",
     * goods status 1, enough stock and a nonzero price. Some failures also call payOrder with the
     * order string to end it on the server.
     */
    @Override
    public void onPayOrderCreated(boolean success, GoodsInfoBean t, int action, String order) {
        //查询支付状态
        if (success) {
            if (t != null) {

                if( !"0000".equals(t.getPayStatus())){
                    ToastUtils.show("订单状态发生变化,无法支付！");
                    reloadOrders();
                    paying = false;
                    return;
                }

                if (t.getGoodsStatus() != 1) {
                    ToastUtils.show("商品未上架或已下架，无法支付！");
                    paying = false;
                    // 去服务器终止订单
                    if(!ChatStringUtils.isEmpty(order))
                        payPresenter.payOrder(order);
                    return;
                }
                // A goodsNum of -1 skips the stock check. Any other value below 1, such as 0, ends
                // the order.
                if (t.getGoodsNum() != -1 && t.getGoodsNum() < 1) {
                    ToastUtils.show("商品已售完，订单无效！");
                    paying = false;
                    //服务器终止订单
                    if(!ChatStringUtils.isEmpty(order))
                        payPresenter.payOrder(order);
                    return;
                }

                if(t.getOrderSPrice()==0){
                    // 订单金额为0 ,不能支付
                    if(null!=priceChangeDialog){
                        priceChangeDialog.dismiss();
                        priceChangeDialog = null;
                    }
                    ToastUtils.show("订单状态发生变化,无法支付！");
                    if(!ChatStringUtils.isEmpty(order))
                        payPresenter.payOrder(order);
                    reloadOrders();
                    return;
                }

                // If the server price differs from the amount shown on the row, the user must
                // confirm the new price before paying. Cancelling that dialog clears paying.
                if (t.getOrderSPrice() != selectedOrder.getAmountPaid()) {
                    //显示订单金额变动提醒
                    if (null != priceChangeDialog) {
                        priceChangeDialog.dismiss();
                        priceChangeDialog = null;
                    }

                    priceChangeDialog = new PriceChangeDialog(AllOrderActivity.this, selectedOrder, t.getOrderSPrice(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ClickUtils.isFastDoubleClick()) return;

                                    switch (v.getId()) {
                                        case R.id.tv_common_dialog_confirm:
                                            paying = true;
                                            if (paying) {
                                                if (payType == 0) {
                                                    // The channel argument is 1 for WeChat (payType 0)
                                                    // and 2 for Alipay (payType 1). The presenter's
                                                    // answer arrives in onPayStatusResult.
                                                    payPresenter.queryPayStatus(0, selectedOrder.getOrderNo() + "", 1, -1);
                                                } else if (payType == 1) {
                                                    payPresenter.queryPayStatus(0, selectedOrder.getOrderNo() + "", 2, -1);
                                                }
                                            }
                                            break;
                                        case R.id.tv_common_dialog_cancel :
                                            paying = false;
                                            break;
                                    }
                                    priceChangeDialog.dismiss();
                                    priceChangeDialog =null;
                                }
                            });
                    priceChangeDialog.show();
                } else {
                    // The payment goes ahead only while a pay choice has set paying.
                    if (paying) {
                        if (payType == 0) {
                            payPresenter.queryPayStatus(0, selectedOrder.getOrderNo() + "", 1, -1);
                        } else if (payType == 1) {
                            payPresenter.queryPayStatus(0, selectedOrder.getOrderNo() + "", 2, -1);
                        }
                    }
                }
            }
        } else {
            ToastUtils.show("查询订单失败，请检查网络设置！");
        }
    }

    @Override
    public void onPayStatusResult(String string, boolean bool) {

        // The string is the pay payload for the chosen channel. It is launched only while paying
        // is set and the string is not empty. A failed query clears paying.
        if (bool) {
            //查询支付状态成功,开启支付
            if (paying && !StringUtils.isEmpty(string)) {
                payOrder(string);
            } else {
                LogUtils.e("订单信息为null");
            }
        } else {
            paying = false;
            ToastUtils.show("获取订单失败，请检查网络设置！");
        }
    }


    /**
     * The payload is handled by payType. For WeChat it is parsed into a PayReq and sent through
     * wxApi. For Alipay it is passed to PayTask.
     */
    private void payOrder(final String payInfo) {

        if (payType == 0) {
            // 处理微信支付逻辑
            WeChatPayBean info = (WeChatPayBean) CommandFactory.parseObject(payInfo, WeChatPayBean.class);
            //支付订单
            PayReq payReq = new PayReq();
            payReq.appId = info.getAppid();
            // The package value is the fixed string "Sign=WXPay". The other fields come from the
            // parsed WeChatPayBean.
            payReq.packageValue = "Sign=WXPay";
            payReq.partnerId = info.getPartnerid();
            payReq.prepayId = info.getPrepayid();
            payReq.nonceStr = info.getNoncestr();
            payReq.timeStamp = info.getTimestamp();
            payReq.sign = info.getSign();
            // The send result and checkArgs are only logged, and nothing here branches on them.
            boolean sendResult = wxApi.sendReq(payReq);
            LogUtils.e("Pay", "  " + sendResult + "  " + payReq.checkArgs());
            //注册wx处理事件
            RxBus.getInstance().reset();
            RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Object value) {
                    onWxPayResult((Integer) value);
                }

                private void onWxPayResult(Integer result) {
                    wxPayResult = result;
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });

        } else if (payType == 1) {
            //支付宝支付的代码
            Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                    PayTask alipay = new PayTask(AllOrderActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    e.onNext(result);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).hide()
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<String, String> value) {
                            handleAlipayResult(value);
                        }

                        private void handleAlipayResult(Map<String, String> result) {
                            AlipayResult resultMap = new AlipayResult(result);
                            resultMap.getResult();
                            String resultStatus = resultMap.getResultStatus();
                            // Status "9000" asks the server to confirm the payment with channel 2.
                            // Status "6001" shows the cancel toast, and any other status shows the
                            // failure toast. Both of those clear paying.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                payPresenter.queryPayStatus(1, selectedOrder.getOrderNo() + "", 2, 1);
                            } else if (TextUtils.equals("6001", resultStatus)) {
                                ToastUtils.show("您已取消支付订单！");
                                paying = false;
                            } else {
                                ToastUtils.show("支付宝支付失败，请检查信息!");
                                paying = false;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * On success, the row matching selectedOrder is set to pay status "1002". On tab 0 it is
     * redrawn. On other tabs it is removed, and page 1 is reloaded if the list is empty.
     */
    @Override
    public void showPayLoading(boolean isSuccessed) {
            if (isSuccessed) {
                ToastUtils.show("已成功付款！");
                for (int i = 0; i < orders.size(); i++) {
                    if (TextUtils.equals(orders.get(i).getOrderNo(), selectedOrder.getOrderNo())) {
                        orders.get(i).setPayStatus("1002");
                        if(tabIndex==0){
                            recyclerHelper.notifyItemChanged(i);
                        }else {
                            orders.remove(i);
                            recyclerHelper.notifyItemRemoved(i);
                            if(orders.size()==0){
                                reloadOrders();
                            }
                        }
                        break;
                    }
                }
            }else{
                ToastUtils.show("支付失败，请检查网络！");
            }

    }

    /**
     * Load-more stays on only for a full page. For example, with pageSize 20, a reply of 13 items
     * turns it off. totalPages keeps its old value when pageableBean is null.
     */
    @Override
    public void showList(List t, PageableBean pageableBean) {
        int size = t == null ? 0 : t.size();
        appendOrders(t);
        totalPages = pageableBean != null ? pageableBean.getTotalPages() : totalPages;
        if (size < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }
    @Override
    public void finishRefresh() {
        // A failed fetch switches the helper to its error view, and its retry listener calls
        // reloadOrders.
        recyclerHelper.showError();
    }
    /**
     * Items already in the list, as judged by contains, are skipped, so overlapping pages do not
     * create duplicate rows.
     */
    public void appendOrders(List<MyOrderBean> orders2) {
        for (int i = 0; orders2 != null && i < orders2.size(); i++) {
            if (!orders.contains(orders2.get(i)))
                orders.add(orders2.get(i));
        }
    }

    /**
     * Both helper listeners are no-ops.
     */
    private static void onViewBound(RecyclerView.ViewHolder holder, int position) {
    }
    private static void onFooterChanged(RecyclerView.ViewHolder holder, int newState) {
    }
    @Override
    protected void onResume() {
        super.onResume();
        // -10 marks that no WeChat result is pending. A result of 0 asks the server to confirm
        // with channel 1, and -2 shows the cancel toast. The value is reset afterwards so each
        // result is handled once.
        if (wxPayResult!= -10)
        {

            if (wxPayResult == 0) {
                // 支付成功，查询订单状态以进行下一步操作。
                payPresenter.queryPayStatus(1, selectedOrder.getOrderNo() + "", 1, 1);
            } else if (wxPayResult == -2) {
                ToastUtils.show("您已取消支付订单！");
            } else {
                ToastUtils.show("微信支付失败，请联系客服获取帮助！");
            }

            wxPayResult = -10;
        }
    }

    /**
     * 设置页面布局
     */
    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in AllOrderActivity_ViewBinding.
        return R.layout.activity_my_orderlist;
    }
}

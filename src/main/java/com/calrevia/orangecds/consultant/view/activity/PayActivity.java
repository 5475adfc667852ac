/*
 * Runs the order payment screen: it shows the order from the launch Intent, checks it against the
 * server, gets payment parameters and starts the WeChat or Alipay SDK. initListeners makes a first
 * goods lookup to refresh the display. The commit button sets paying and repeats the lookup.
 * onPayOrderCreated validates the reply and, while paying, asks for pay parameters.
 * onPayStatusResult passes those to launchPaySdk. The SDK outcome comes back through the RxBus
 * value read in onResume (WeChat) or the Alipay observer, triggers a second status query, and
 * success arrives in showPayLoading, which closes the screen.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.PresenterValue;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.alipay.AlipayResult;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.WeChatPayBean;
import com.calrevia.orangecds.consultant.presenter.PayPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IPayView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RxBus;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * Implements IPayView so PayPresenter can deliver its results through onPayOrderCreated,
 * onPayStatusResult, showPayLoading and setNamedFlag; the presenter is registered with the base
 * class via createPresenters.
 */
public class PayActivity extends BaseActivity implements IPayView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_pay_name)
    TextView mTvPayName;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_info)
    TextView mTvPayInfo;
    @BindView(R.id.tv_categoryBaseDescription)
    TextView mTvCategoryBaseDescription;
    @BindView(R.id.tv_pay_sum_money)
    TextView mTvPaySumMoney;
    @BindView(R.id.ll_wechat_type)
    LinearLayoutCompat mLlWechatType;
    @BindView(R.id.ll_alipay_type)
    LinearLayoutCompat mLlAliPayType;
    @BindView(R.id.cbtv_wechat)
    CheckedTextView mCbtvWechatPay;
    @BindView(R.id.cbtv_alipay)
    CheckedTextView mCbtvAliPay;
    @BindView(R.id.tv_countmoney)
    TextView mTvCountMoney;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * Created at field initialisation with this view, so it exists before any lifecycle hook calls
     * it.
     */
    private PayPresenter payPresenter = new PayPresenter(this);
    /**
     * Order being paid, taken from the "PayGoodsOreder" extra; its amountPaid drives every price
     * label and is overwritten when the server price differs.
     */
    private PayGoodsOrderBean payGoodsOrder;
    /**
     * Stays 0 when no "ProjectId" extra was passed; only sent to the presenter when payType is 1
     * or 2.
     */
    private long projectId;
    /**
     * Selects the lookup code passed to loadGoodsInfo: 0 sends "1001" with -1L as project, 1 sends
     * "2001" and 2 sends "4001", both with projectId; any other value sends no request at all.
     */
    private int payType = 0;
    /**
     * Set true only by the commit button. While it is false, a successful goods lookup just
     * refreshes the display and never requests pay parameters.
     */
    private boolean paying = false;//是否在支付
    private int payChannel = 0;//支付方式0为微信，1为支付宝
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private LoginProgressDialog progressDialog;
    /**
     * Decides where both back paths lead after payment or cancellation: to an order screen instead
     * of returning an activity result.
     */
    private boolean toOrderActivity = false;//是否返回我的订单

    private IWXAPI wxApi;
    /**
     * -10 means no WeChat result is waiting; the RxBus observer stores the SDK error code here and
     * onResume consumes it once.
     */
    private int wxPayResult = -10;

    /**
     * Launches for a result without a project id, so projectId stays 0 on the pay screen.
     */
    public static void startForResult(@NonNull Activity ctx, PayGoodsOrderBean payBean, int type, int requestCode) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("PayGoodsOreder", payBean);
        intent.putExtra("Type", type);
        ctx.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithProject(@NonNull Activity ctx, PayGoodsOrderBean payBean, int type, long projectId, int requestCode) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("PayGoodsOreder", payBean);
        intent.putExtra("ProjectId", projectId);
        intent.putExtra("Type", type);
        ctx.startActivityForResult(intent, requestCode);
    }

    public static void startPay(@NonNull Context ctx, PayGoodsOrderBean payBean, int type) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("PayGoodsOreder", payBean);
        intent.putExtra("Type", type);
        ctx.startActivity(intent);
    }

    public static void startPayToOrder(@NonNull Context ctx, PayGoodsOrderBean payBean, int type, boolean toOrderActivity) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("PayGoodsOreder", payBean);
        intent.putExtra("Type", type);
        intent.putExtra("ToOrderActivity", toOrderActivity);
        ctx.startActivity(intent);
    }

    /**
     * Long.parseLong throws NumberFormatException when projectId is null or not a decimal number,
     * before the activity is started.
     */
    public static void startPayWithProject(@NonNull Context ctx, PayGoodsOrderBean payBean, String projectId, int type) {
        Intent intent = new Intent(ctx, PayActivity.class);
        intent.putExtra("PayGoodsOreder", payBean);
        intent.putExtra("ProjectId", Long.parseLong(projectId));
        intent.putExtra("Type", type);
        ctx.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        // Each extra is read only when its key is present, so missing keys leave the field
        // defaults (null order, project 0, type 0, no order redirect).
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("PayGoodsOreder")) {
            payGoodsOrder = (PayGoodsOrderBean) getIntent().getSerializableExtra("PayGoodsOreder");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectId")) {
            projectId = getIntent().getExtras().getLong("ProjectId");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("Type")) {
            payType = getIntent().getIntExtra("Type", 0);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ToOrderActivity")) {
            toOrderActivity = getIntent().getExtras().getBoolean("ToOrderActivity", false);
        }

    }


    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("订单支付");

        mCbtvWechatPay.setCheckMarkDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.selector_pay_pick_checkbox_drawable));
        mCbtvAliPay.setCheckMarkDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.selector_pay_pick_checkbox_drawable));
        // payChannel is still 0 here, so WeChat starts checked; the else branch only matters if
        // the default changes.
        if (payChannel == 0) {
            mCbtvWechatPay.setChecked(true);
            mCbtvAliPay.setChecked(false);
        } else {
            mCbtvAliPay.setChecked(true);
            mCbtvWechatPay.setChecked(false);
        }

        // Runs before any server reply, so the labels first show the values passed in by the
        // caller.
        showPayInfo();
    }

    @Override
    public void onPayOrderCreated(boolean success, GoodsInfoBean productInfoBean, int payType, String orderId) {
        if (success) {
            boolean isTransLucent = false;
            if (payGoodsOrder != null) {
                // The category description is filled from the server only when the local one is
                // empty, and only then is the display redrawn.
                if (StringUtils.isEmpty(payGoodsOrder.getCategoryBaseDescription())) {
                    payGoodsOrder.setCategoryBaseDescription(productInfoBean.getCategoryBaseDescription());
                    isTransLucent = true;
                }
            } else {
                isTransLucent = true;
            }
            if (isTransLucent) {
                showPayInfo();
            }

            // A changed pay status keeps the screen open so the user can retry; the later failures
            // close the screen.
            if (!"0000".equals(productInfoBean.getPayStatus())) {
                ToastUtils.show("订单状态发生变化,无法支付！");
                paying = false;
                setNamedFlag("", false);
                return;
            }
            if (productInfoBean.getGoodsStatus() != 1) {
                ToastUtils.show("商品未上架或已下架，无法支付！");
                // For unavailable goods, sold-out goods and a zero price, payOrder is sent for the
                // order id when one was returned, before the screen closes.
                if (!ChatStringUtils.isEmpty(orderId)) {
                    payPresenter.payOrder(orderId);
                }
                setNamedFlag("", false);
                finish();
                return;
            }
            if (productInfoBean.getGoodsNum() != -1 && productInfoBean.getGoodsNum() < 1) {//-1为不限量 ，0 已售完
                ToastUtils.show("商品已售完，支付取消！");
                if (!StringUtils.isEmpty(orderId)) {
                    payPresenter.payOrder(orderId);
                }
                setNamedFlag("", false);
                finish();
                return;
            }
            if (productInfoBean.getOrderSPrice() == 0) {//原价为零
                setNamedFlag("", false);
                ToastUtils.show("订单状态发生变化,无法支付！");
                if (!ChatStringUtils.isEmpty(orderId)) {
                    payPresenter.payOrder(orderId);
                }
                finish();
                return;
            }
            // The server price must equal the local amountPaid. On a mismatch the server price is
            // stored as amountPaid (and the goods price as amountPayable) and the screen is redrawn
            // without paying, so the user must confirm again.
            if (productInfoBean.getOrderSPrice() != payGoodsOrder.getAmountPaid()) {
                setNamedFlag("", false);
                //修改原价
                ToastUtils.show("支付信息发生了变化，请检查后确认是否支付！");
                payGoodsOrder.setAmountPayable(productInfoBean.getPrice());
                payGoodsOrder.setAmountPaid(productInfoBean.getOrderSPrice());
                showPayInfo();
                return;
            }


            // The first argument 0 marks this as the pay-parameter request; the channel is sent as
            // 1 for WeChat and 2 for Alipay, and -1 is the last argument.
            if (paying) {
                if (payChannel == 0) {
                    payPresenter.queryPayStatus(0, payGoodsOrder.getOrderNo() + "", 1, -1);
                } else {
                    payPresenter.queryPayStatus(0, payGoodsOrder.getOrderNo() + "", 2, -1);
                }
            }
        } else {
            ToastUtils.show("查询订单信息失败，请检查网络设置！");
            setNamedFlag("", false);
        }
    }

    @Override
    public void onPayStatusResult(String responseStr, boolean success) {
        if (success) {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            // An empty response, or a reply that arrives when no payment was started, is only
            // logged. The SDK is never opened then.
            if (paying && !StringUtils.isEmpty(responseStr)) {
                launchPaySdk(responseStr);
            } else {
                LogUtils.e("订单信息为null");
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            ToastUtils.show("获取订单信息失败，请检查网络！");
        }
    }

    @Override
    protected void initListeners() {

        // Creates the WeChat API before the first lookup; launchPaySdk depends on wxApi being set
        // here.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Sends the initial lookup with paying still false, so its reply only validates and
        // refreshes the order display.
        if (payType == 0) {
            if (payGoodsOrder != null) {
                payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo(), "1001", -1L, payType);
            } else {
                ToastUtils.show("订单信息错误,请联系客服！");
            }
        } else if (payType == 1) {
            payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "2001", projectId, payType);
        } else if (payType == 2) {
            payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "4001", projectId, payType);
        }

    }

    /**
     * Reads payGoodsOrder with no null check, so it requires an order to be present. The same
     * amountPaid fills all three money labels.
     */
    private void showPayInfo() {

        mTvPayName.setText(StringUtils.nullToEmpty(payGoodsOrder.getGoodsName()));
        mTvPayMoney.setText("¥" + AppSession.formatCount(payGoodsOrder.getAmountPaid(), true));
        mTvCategoryBaseDescription.setText(StringUtils.nullToEmpty(payGoodsOrder.getCategoryBaseDescription()));


        mTvPayInfo.setText(StringUtils.nullToEmpty(payGoodsOrder.getGoodsName()));
        mTvPaySumMoney.setText("¥" + AppSession.formatCount(payGoodsOrder.getAmountPaid(), true));
        mTvCountMoney.setText("¥" + AppSession.formatCount(payGoodsOrder.getAmountPaid(), true));


    }

    @Override
    @OnClick({R.id.ll_wechat_type, R.id.ll_alipay_type, R.id.ib_left, R.id.btn_commit})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_type:
                payChannel = 0;
                mCbtvWechatPay.setChecked(true);
                mCbtvAliPay.setChecked(false);
                break;
            case R.id.ll_alipay_type:
                payChannel = 1;
                mCbtvAliPay.setChecked(true);
                mCbtvWechatPay.setChecked(false);
                break;
            case R.id.btn_commit:
                // Storage and phone-state permissions are checked one at a time. Each missing one
                // triggers its request and ends this click, so the user must tap commit again
                // afterwards.
                if (!hasSdCardPermission()) {
                    requestSDCardTask();
                    return;
                }
                if (!hasPhoneStatePermission()) {
                    requestReadPhoneStatusTask();
                    return;
                }
                // Set before the lookup so the reply in onPayOrderCreated continues into
                // requesting pay parameters.
                paying = true;
                if (payType == 0) {
                    if (payGoodsOrder != null) {
                        payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo(), "1001", -1L, payType);
                    } else {
                        ToastUtils.show("订单发生错误，请检查网络设置！");
                        paying = false;
                    }
                } else if (payType == 1) {
                    payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "2001", projectId, payType);
                } else if (payType == 2) {
                    payPresenter.loadGoodsInfo(payGoodsOrder.getOrderNo() + "", "4001", projectId, payType);
                }
                // A null order in type 0 has already reset paying, so no dialog is opened for it.
                if (paying) {
                    setNamedFlag("检查订单信息中...", true);
                }
                break;
            case R.id.ib_left:

                KeyboardUtils.hideSoftInput(this);
                // The toolbar back opens OrderInfosActivity for this order id; the hardware back
                // key opens AllOrderActivity instead.
                if (toOrderActivity) {
                    MyOrderBean myOrderBean = new MyOrderBean();
                    myOrderBean.setPayOrderId(payGoodsOrder.getId());
                    OrderInfosActivity.start(this, myOrderBean);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing when the activity is destroyed.
        setNamedFlag("", false);
        RxBus.getInstance().clear();
    }

    @Override
    public void onRefundResult(boolean succeed, String result) {

    }

    @Override
    protected PresenterValue[] createPresenters() {
        return new PresenterValue[]{payPresenter};
    }


    @Override
    public void showPayLoading(boolean b) {
        //交易完成,支付成功
        if (b) {
            setNamedFlag("", false);
            ToastUtils.show("已成功付款！");
            if (toOrderActivity) {
                MyOrderBean myOrderBean = new MyOrderBean();
                myOrderBean.setPayOrderId(payGoodsOrder.getId());
                OrderInfosActivity.start(this, myOrderBean);
            } else {
                // RESULT_OK is returned only when the caller did not ask for the order screen.
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public <M> void setNamedObject(String name, M object) {

    }

    @Override
    public void setNamedFlag(String flagName, boolean flag) {
        if (flag) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, flagName);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    public void setNamedPair(String pairName, int errorCode, String message) {
        ToastUtils.show(AppSession.errorText(errorCode, message));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wxPayResult != -10) {
            if (wxPayResult == BaseResp.ErrCode.ERR_OK) {
                LogUtils.e("微信支付", "支付结果反馈时间 = " + System.currentTimeMillis());
                payPresenter.queryPayStatus(1, payGoodsOrder.getOrderNo() + "", 1, 1);
            } else if (wxPayResult == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show("您已取消支付订单！");
            } else {
                ToastUtils.show("微信支付失败，请联系客服获取帮助！");
            }
            setNamedFlag("", false);
            wxPayResult = -10;
        }

    }


    //启动支付SDK
    private void launchPaySdk(String responseStr) {
        // Only channels 0 and 1 are handled, and any other value starts no SDK.
        if (payChannel == 0) {
            //微信支付
            WeChatPayBean weChatPayBean = CommandFactory.parseObject(responseStr, WeChatPayBean.class);
            PayReq request = new PayReq();
            request.appId = weChatPayBean.getAppid();
            request.packageValue = "Sign=WXPay";
            request.partnerId = weChatPayBean.getPartnerid();
            request.prepayId = weChatPayBean.getPrepayid();
            request.nonceStr = weChatPayBean.getNoncestr();
            request.timeStamp = weChatPayBean.getTimestamp();
            request.sign = weChatPayBean.getSign();
            LogUtils.e("GoPay", wxApi.sendReq(request) + "");

            RxBus.getInstance().clear();

            // Receives the Integer result code posted to the bus and only stores it, leaving the
            // handling to onResume.
            RxBus.getInstance().toObservable(Integer.class)
                    .subscribe(new Observer<Object>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            Integer value = (Integer) o;
                            wxPayResult = value;
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else if (payChannel == 1) {
            //阿里支付
            Observable.create(new ObservableOnSubscribe() {
                @Override
                public void subscribe(ObservableEmitter emitter) throws Exception {
                    runAliPayTask(responseStr, emitter);
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .hide()
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<String, String> o) {
                            AlipayResult payResult = new AlipayResult(o);
                            payResult.getResult();
                            String resultStatus = payResult.getResultStatus();
                            // "9000" starts the confirming status query for channel 2, "6001" is
                            // shown as a user cancel, and every other status as a failure. The
                            // last two also reset paying.
                            if (TextUtils.equals("9000", resultStatus)) {
                                payPresenter.queryPayStatus(1, payGoodsOrder.getOrderNo() + "", 2, 1);
                            } else if (TextUtils.equals("6001", resultStatus)) {
                                ToastUtils.show("您已取消支付订单！");
                                paying = false;
                                setNamedFlag("", false);
                            } else {
                                ToastUtils.show("支付宝支付失败，请联系客服获取帮助!");
                                paying = false;
                                setNamedFlag("", false);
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

    private void runAliPayTask(String responseStr, ObservableEmitter emitter) throws Exception {

        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(responseStr, true);
        // Emits one result and never calls onComplete or onError.
        emitter.onNext(result);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key. The activity finishes without calling setResult, so a caller that
        // used startForResult gets the default RESULT_CANCELED.
        if (keyCode == event.KEYCODE_BACK) {//返回键
            if (toOrderActivity) {
                AllOrderActivity.start(this, 0);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initImmersionBar() {
        // Sets up the status bar: a white background, the toolbar as title bar, and the keyboard
        // option enabled.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();

    }
}

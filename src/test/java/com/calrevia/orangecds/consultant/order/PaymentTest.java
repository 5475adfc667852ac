/*
 * Screen tests of PayActivity against the reset backend. Each test builds a pay order as a buyer
 * and opens the screen with the order bean, a type and a project id as extras. Before a commit
 * that is meant to succeed, PayTask.answerNextPaid is given a step that marks the order paid on
 * the server; without it, the Alipay attempt ends unpaid. Results are checked on the latest toast,
 * on whether the screen finishes, and on the order's payStatus in the server rows.
 */
package com.calrevia.orangecds.consultant.order;

import static com.calrevia.orangecds.consultant.order.OrderScreens.call;
import static com.calrevia.orangecds.consultant.order.OrderScreens.click;
import static com.calrevia.orangecds.consultant.order.OrderScreens.idle;
import static com.calrevia.orangecds.consultant.order.OrderScreens.payOrder;
import static com.calrevia.orangecds.consultant.order.OrderScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProgramBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.view.activity.PayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J84: paying a pay order on PayActivity with Alipay or WeChat, and the checks before a payment
 * (price change, stock, goods on sale).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderScreens.start();
    }

    /** The signed-in user orders goods through the app's own request, as the buy buttons do. */
    private PayGoodsOrderBean order(long category, long baseId) {
        // The reply data of call is parsed straight into the bean that PayActivity reads from the
        // "PayGoodsOreder" extra.
        return CommandFactory.parseObjectFromElement(call((p, cb) -> new OrderBiz().createCdsPayOrder(p, null, cb),
                "categoryCode", category, "orderId", baseId), PayGoodsOrderBean.class);
    }

    private PayActivity open(PayGoodsOrderBean bean, int type, long projectId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("PayGoodsOreder", bean).putExtra("Type", type).putExtra("ProjectId", projectId);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        idle();
        return pay;
    }

    private String status(PayGoodsOrderBean bean) {
        return payOrder(server, bean.getOrderNo()).get("payStatus").getAsString();
    }

    /** The manager of project 101 sets its contact goods (2001), then user 3 pays an order of it. */
    private PayActivity payContactsAfterDocking(Object... docking) {
        signIn(server, "13800000003");
        PayGoodsOrderBean bean = order(2001, 101);
        signIn(server, "13800000001");
        call((p, cb) -> new ProjectBiz().setUnderLineDocking(p, null, cb), docking);
        signIn(server, "13800000003");
        PayActivity pay = open(bean, 1, 101);
        assertEquals("1005", status(bean));
        return pay;
    }

    @Test
    public void paymentWithoutTestHookEndsUnpaid() {
        signIn(server, "13800000002");
        PayGoodsOrderBean bean = order(4001, 401);
        PayActivity pay = open(bean, 2, 401);
        assertEquals("¥990", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());

        click(pay, R.id.btn_commit); // WeChat is selected first; there is no WeChat on this host
        // Without WeChat the commit neither pays nor finishes the screen; the Alipay attempt that
        // follows also ends unpaid, because no paid answer was set.
        assertFalse(pay.isFinishing());
        click(pay, R.id.ll_alipay_type);
        click(pay, R.id.btn_commit);
        assertEquals("您已取消支付订单！", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals("0000", status(bean));
    }

    @Test
    public void paymentAnsweredPaidIsConfirmedWithServer() {
        signIn(server, "13800000002");
        PayGoodsOrderBean bean = order(4001, 401);
        PayActivity pay = open(bean, 2, 401);
        PayTask.answerNextPaid(() -> server.markPaid(bean.getOrderNo()));
        click(pay, R.id.ll_alipay_type);
        click(pay, R.id.btn_commit);
        assertEquals("已成功付款！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("1002", status(bean));
    }

    @Test
    public void changedPriceStopsPaymentForReview() {
        signIn(server, "13800000002");
        PayGoodsOrderBean bean = order(4001, 403);
        signIn(server, "13800000001");
        // The seller raises the cost to 12300 after the order was made; the screen then shows
        // ¥123, the sent value divided by 100.
        call((p, cb) -> new ProgramBiz().updateSchemeCost(p, null, cb), "baseId", 403, "cost", 12300);
        signIn(server, "13800000002");
        PayActivity pay = open(bean, 2, 403);
        assertEquals("支付信息发生了变化，请检查后确认是否支付！", ShadowToast.getTextOfLatestToast());
        assertEquals("¥123", ((TextView) pay.findViewById(R.id.tv_pay_money)).getText().toString());
        click(pay, R.id.ll_alipay_type);
        // The hook is set after the payment method is chosen but before the commit it answers.
        PayTask.answerNextPaid(() -> server.markPaid(bean.getOrderNo()));
        click(pay, R.id.btn_commit); // confirmed again at the new price: the payment goes ahead
        assertEquals("已成功付款！", ShadowToast.getTextOfLatestToast());
        assertEquals("1002", status(bean));
    }

    @Test
    public void soldOutGoodsCloseTheOrder() {
        // goodsSum 0 leaves no stock, so the check before payment closes the screen.
        PayActivity pay = payContactsAfterDocking("orderId", 101, "contactCustomer", 1, "contactPay", 5000, "goodsSum", 0);
        assertEquals("商品已售完，支付取消！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void goodsOffSaleCloseTheOrder() {
        // With contactCustomer 2 and no price or stock given, the check reports the goods as not
        // on sale and closes the screen.
        PayActivity pay = payContactsAfterDocking("orderId", 101, "contactCustomer", 2);
        assertEquals("商品未上架或已下架，无法支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}

/*
 * Screen tests of the order list, the order details and the account balance, run against the reset
 * backend. Each test signs in through OrderScreens and usually creates a fresh pay order with
 * newOrder. It then opens a screen with open and drives it with taps. The effects are checked both
 * on screen and in the server's payOrders rows, through status and payOrder. Calling signIn again
 * between steps lets one test act first as buyer and then as seller.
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
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.view.activity.AllOrderActivity;
import com.calrevia.orangecds.consultant.view.activity.MyAccountActivity;
import com.calrevia.orangecds.consultant.view.activity.OrderInfosActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * J85 my orders (list, cancel, delete, pay), J86 order details and J91 my account balance; user 2
 * bought program 402 of user 1 (the seeded paid order 601).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrdersTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = OrderScreens.start();
    }

    /**
     * Creates an order with categoryCode 4001 for the given baseId through the app's own request
     * and returns the orderNo from the reply data; if the request is refused, the test fails
     * inside call.
     */
    private String newOrder(long baseId) {
        return call((p, cb) -> new OrderBiz().createCdsPayOrder(p, null, cb), "categoryCode", 4001, "orderId", baseId)
                .getAsJsonObject().get("orderNo").getAsString();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, so both a blank intent and one taken from
        // getNextStartedActivity open the wanted class; idle then runs the work the screen posted
        // while starting.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    /** Taps a button of a list row; the screen's double-tap guard runs on the wall clock. */
    private void tapRow(AllOrderActivity screen, int position, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.rv_orderlist);
        // The list is measured and laid out at a tall fixed size so that its rows are bound;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Thread.sleep(700);
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    private int rowsAndFooter(AllOrderActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv_orderlist)).getAdapter().getItemCount();
    }

    private String status(String orderNo) {
        return payOrder(server, orderNo).get("payStatus").getAsString();
    }

    @Test
    public void ordersAreCancelledAndDeleted() throws Exception {
        signIn(server, "13800000002");
        String orderNo = newOrder(401);
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent().putExtra("TabIndex", 0));
        // Two orders, the seeded order 601 and the one just made, plus the footer item.
        assertEquals(2 + 1, rowsAndFooter(orders));

        // Row 0 is the new order, as the status check on orderNo below shows; cancelling it
        // through the confirm dialog leaves its server status at 1004.
        tapRow(orders, 0, R.id.tv_order_cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        assertEquals("订单取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1004", status(orderNo));

        tapRow(orders, 0, R.id.tv_order_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_confirm));
        assertEquals("订单删除成功！", ShadowToast.getTextOfLatestToast());
        // Deleting marks the server row with a deleted key rather than removing it, which is why
        // payOrder still finds it; the list drops to one row plus the footer.
        assertTrue(payOrder(server, orderNo).has("deleted"));
        assertEquals(1 + 1, rowsAndFooter(orders));
    }

    @Test
    public void payingFromListEndsUnpaidAndAChangedOrderIsRefused() throws Exception {
        signIn(server, "13800000002");
        String orderNo = newOrder(401);
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent().putExtra("TabIndex", 1));
        tapRow(orders, 0, R.id.tv_order_gopay);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay_type));
        assertEquals("您已取消支付订单！", ShadowToast.getTextOfLatestToast());
        assertEquals("0000", status(orderNo));

        // The cancel goes around the screen, so the list still offers payment; the second attempt
        // is refused, and the status stays at the 1004 the cancel set.
        call((p, cb) -> new OrderBiz().cancelMyOrder(p, null, cb), "orderNo", orderNo); // on another device
        tapRow(orders, 0, R.id.tv_order_gopay);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_alipay_type));
        assertEquals("订单状态发生变化,无法支付！", ShadowToast.getTextOfLatestToast());
        assertEquals("1004", status(orderNo));
    }

    @Test
    public void paidServiceOrderDetailsOpenFromTheListAndSettle() throws Exception {
        signIn(server, "13800000002");
        // Category 1001 with orderId 101 orders a service rather than program goods, and markPaid
        // settles it on the server before the list is opened.
        String orderNo = call((p, cb) -> new OrderBiz().createCdsPayOrder(p, null, cb), "categoryCode", 1001, "orderId", 101)
                .getAsJsonObject().get("orderNo").getAsString();
        server.markPaid(orderNo);
        AllOrderActivity orders = open(AllOrderActivity.class, new Intent().putExtra("TabIndex", 0));
        RecyclerView list = orders.findViewById(R.id.rv_orderlist);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Thread.sleep(700);
        // Tapping the whole row starts OrderInfosActivity; its intent is taken from the list's
        // shadow and opened with open, so the details load.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        OrderInfosActivity info = open(OrderInfosActivity.class, shadowOf(orders).getNextStartedActivity());

        assertEquals("已完成", ((TextView) info.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals(orderNo, ((TextView) info.findViewById(R.id.tv_order_number)).getText().toString());
        TextView name = info.findViewById(R.id.tv_order_name);
        assertTrue(name.getText().toString().startsWith("【工厂光伏发电改造】"));
        assertFalse(name.isLayoutRequested());  // the name's layout listener settles
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_order_pay_time).getVisibility());

        click(info, R.id.tv_order_copy);
        ClipboardManager clip = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void accountShowsBalanceAndTapRefetches() {
        signIn(server, "13800000002");
        // User 2 buys program 403, then user 1 opens the account, which shows 500 while this order
        // is still unpaid.
        String orderNo = newOrder(403);
        signIn(server, "13800000001");
        MyAccountActivity account = open(MyAccountActivity.class, new Intent());
        TextView money = account.findViewById(R.id.tv_account_money);
        assertEquals("500", money.getText().toString());

        // After markPaid, a tap on the amount fetches it again and shows 800, which is 300 more
        // than before.
        server.markPaid(orderNo);
        click(money);
        assertEquals("800", money.getText().toString());
    }
}

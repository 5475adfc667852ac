/*
 * Exercises the program marketplace under Robolectric: the home fragment's list and its sort
 * filter, the details screen for a non-buyer, buying, the buy guards, reviews and sharing. Tests
 * reach screens through ProgramScreens.details and click. They check results through toasts,
 * started intents and rows written to the backend's payOrders and schemeDiscusses tables. The
 * backend is reset before each test, so counts such as the single seeded payOrders row are fixed
 * starting points.
 */
package com.calrevia.orangecds.consultant.program;

import static com.calrevia.orangecds.consultant.program.ProgramScreens.click;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.details;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.idle;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.last;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.open;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.rows;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.signIn;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.text;
import static com.calrevia.orangecds.consultant.program.ProgramScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.consultant.view.activity.PayActivity;
import com.calrevia.orangecds.consultant.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.consultant.view.activity.ProgramLeaveListActivity;
import com.calrevia.orangecds.consultant.view.fragment.ProgramFragment;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter.ProgramFragmentAdapter;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.FilterView;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J77-J80, J82: the home program list, details, buying, reviews and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgramsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = ProgramScreens.start();
    }

    @Test
    public void homeListShowsRecommendedProgramsSortsByNewestAndOpensDetails() {
        // The home tab's replies arrive on the main looper, after the fragment has built its list.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        // A bare AppCompatActivity hosts the fragment, so the test alone decides when it is
        // attached.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgramFragment fragment = ProgramFragment.newInstance();
        // commitNow attaches the fragment synchronously, so its view exists before idle delivers
        // the list replies.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        ListView list = fragment.getView().findViewById(R.id.listView_program);
        // The ListView wraps its adapter in a HeaderViewListAdapter; unwrapping it gives positions
        // counted without the header views.
        ProgramFragmentAdapter adapter = (ProgramFragmentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // getView binds row 0 directly from the adapter, with no need to lay out the ListView.
        View row = adapter.getView(0, null, list);
        assertEquals("智能仓储整体方案", ((ProgramBean) row.findViewById(R.id.card).getTag()).getName());
        // Each row has two cards, and here the second card is left INVISIBLE, not GONE, so the row
        // keeps its layout with a single program in it.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.card_1).getVisibility());

        FilterView filter = fragment.getView().findViewById(R.id.real_filterView);
        // Opens the sort tab; the click at position 1 below picks the newest-first order.
        filter.openTab(FilterView.TAB_SORT);
        ((ListView) filter.findViewById(R.id.lv_right)).performItemClick(null, 1, 1);
        // Lets the reload answer before the rows are rebound.
        idle();
        row = adapter.getView(0, null, list);
        assertEquals("分布式光伏设计方案", ((ProgramBean) row.findViewById(R.id.card).getTag()).getName());
        // After sorting, both programs share the first row, one per card.
        assertEquals("智能仓储整体方案", ((ProgramBean) row.findViewById(R.id.card_1).getTag()).getName());
        row.findViewById(R.id.card).performClick();
        // Clicking a card starts the details screen from the host activity.
        assertEquals(ProgramInfosActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailsShowAProgramToBuyToANonBuyer() {
        signIn("13800000001", "abc12345");
        // The signed-in user has not bought program 401, so the buy button and the charged-content
        // section show and the create-mode block is GONE.
        ProgramInfosActivity page = details(401);
        assertEquals("智能仓储整体方案", text(page, R.id.tv_program_name));
        assertEquals("王五", text(page, R.id.tv_program_author));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_program_buy).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_chargedcontent).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_createmode).getVisibility());
    }

    @Test
    public void buyingAProgramCreatesAnUnpaidOrderAndOpensPayment() {
        signIn("13800000001", "abc12345");
        // A single click on buy both writes an order and starts PayActivity.
        Intent pay = click(details(401), R.id.tv_program_buy);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4001, last("payOrders").get("categoryCode").getAsLong());
        // orderId is the base id 401, not the bean's first id 451.
        assertEquals(401, last("payOrders").get("orderId").getAsLong());
        // 0000 is the payStatus this test treats as unpaid.
        assertEquals("0000", last("payOrders").get("payStatus").getAsString());
    }

    @Test
    public void buyStopsAtOffShelfSoldOutAndFreePrograms() {
        signIn("13800000001", "abc12345");
        ProgramInfosActivity page = details(401);
        // Each pass trips exactly one guard, in the order of the toasts: off shelf, sold out, then
        // free.
        String[] toasts = {"商品未上架或已下架，无法购买！", "商品已售完！", "方案已免费！"};
        for (int i = 0; i < toasts.length; i++) {
            GoodsInfoBean goods = new GoodsInfoBean();
            goods.setGoodsStatus(i == 0 ? 2 : 1);
            goods.setGoodsNum(i == 1 ? 0 : -1);
            // Traced values: i=0 gives status 2, count -1 and price 99000; i=1 gives status 1,
            // count 0 and price 99000; i=2 gives status 1, count -1 and price 0.
            goods.setOrderSPrice(i == 2 ? 0 : 99000);
            // The screen's result callback is called directly, so the guard is tested without a
            // goods request.
            page.onStorageResult(goods, true, 2, null);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Only the seeded payOrders row exists, so no guard let an order through.
        assertEquals(1, server.rows("payOrders").size());
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void buyerReviewsOnceAndReadsTheReviews() {
        signIn("13800000001", "abc12345");
        click(details(401), R.id.tv_program_buy);
        // The order is created through the UI, then marked paid on the server, so the user counts
        // as a buyer.
        server.markPaid(last("payOrders").get("orderNo").getAsString());
        // A fresh details screen is needed because the first one loaded before the payment was
        // made.
        ProgramInfosActivity page = details(401);
        click(page, R.id.et_leave_buy);
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.ll_send).performClick();
        idle();
        // An empty review is refused before anything is sent.
        assertEquals("请输入完整内容！", ShadowToast.getTextOfLatestToast());
        type(input, R.id.et_input_message, "方案详实，落地性强。");
        input.findViewById(R.id.ll_send).performClick();
        idle();
        assertEquals("方案评论成功！", ShadowToast.getTextOfLatestToast());
        // The review entry is hidden after one review, which enforces one review per buyer.
        assertEquals(View.GONE, page.findViewById(R.id.et_leave_buy).getVisibility());
        assertEquals("方案详实，落地性强。", last("schemeDiscusses").get("content").getAsString());
        Intent reviews = click(page, R.id.ll_program_appraisal);
        ProgramLeaveListActivity list = open(ProgramLeaveListActivity.class, reviews);
        // The new review is the first row of the review list.
        assertEquals("方案详实，落地性强。", rows(list.findViewById(R.id.rl_buy_list), ProgramLeaveItemBean.class).get(0).getContent());
    }

    @Test
    public void reviewIsRefusedTwiceAndReviewsOfAnUnreviewedProgramAreEmpty() {
        signIn("13800000002", "abc12345");
        click(details(402), R.id.et_leave_buy);
        // In the seed data this user has already reviewed program 402, so the review dialog is
        // refused with a toast.
        assertEquals("您已评论过此技术方案！", ShadowToast.getTextOfLatestToast());
        // Program 401 has no reviews, so the toast replaces starting the list and click returns
        // null.
        assertEquals(null, click(details(401), R.id.ll_program_appraisal));
        assertEquals("还没有评价哦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareCopiesTheProgramsLink() {
        signIn("13800000001", "abc12345");
        ProgramInfosActivity page = details(401);
        click(page, R.id.ib_right);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_wechat).performClick();
        // Robolectric has no WeChat app installed, so the WeChat share stops at the not-installed
        // toast.
        assertEquals("您还没安装微信！", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.tv_share_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in the base id 401, not the bean's first id.
        assertEquals("https://www.platform.example/scheme/401", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

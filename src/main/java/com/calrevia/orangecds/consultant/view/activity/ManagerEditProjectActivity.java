/*
 * Screen for editing how a project order is offered: whether it is public, its unit price and its
 * total count, plus a paged list of its orders. The MyProjectBean extra supplies the order id.
 * initData asks the presenter for the current docking detail and the first page of orders. Edits
 * go through SetProInputDialog and are sent with updateOrderDocking. The entered values wait in
 * pending fields until showEditProjectLoading reports success and copies them into the shown bean.
 * Leaving by the back key or the back button returns the project as a RESULT_OK extra.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.model.MyOrderDockingBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.ManagerEditProjectDockingPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerEditProjectView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ManagerEditProjectDockingAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.OnInputClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.SetProInputDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ManagerEditProjectActivity extends BaseActivity implements IManagerEditProjectView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_edit_project_update)
    TextView mTvEditProjectDocking;

    @BindView(R.id.tv_managerproject_edit_pro_status)
    TextView mTvManagerProjectEditProStatus;

    @BindView(R.id.tv_managerproject_edit_pro_unitprice)
    TextView mTvManagerProjectEditProUnitPrice;

    @BindView(R.id.tv_managerproject_edit_pro_number)
    TextView mTvManagerProjectEditProNumber;

    @BindView(R.id.tv_managerproject_edit_pro_buynumber)
    TextView mTvManagerProjectEditProBuyNumber;

    @BindView(R.id.tv_managerproject_edit_pro_buysummoney)
    TextView mTvManagerProjectEditProBuySumMoney;

    @BindView(R.id.rv_projectdocking_order_list)
    RecyclerView mRvProjectDockingOrderList;


    //适配器
    private ManagerEditProjectDockingAdapter dockingAdapter;

    private MyProjectBean project;

    private ManagerEditProjectDockingPresenter dockingPresenter = new ManagerEditProjectDockingPresenter(
            this);

    private SetProInputDialog inputDialog;

    /**
     * Type code sent with both the detail request and the order-list requests.
     */
    private long dockingType = 2001L;


    /**
     * Parsed from the project's order id; it stays 0 when no project extra was passed.
     */
    private long orderId;

    //页码
    private int pageIndex = 1;

    //每页条数
    private int pageSize = 20;

    /**
     * Bound used by loadMore until a list reply with page data replaces it.
     */
    private int totalPages = 10;
    /**
     * keyword and filter are never assigned in this class, so order requests pass null for both.
     */
    private String keyword;
    private String filter;
    /**
     * Last known docking detail; it is null until the presenter returns one, and while it is null
     * the edit button will not open the dialog.
     */
    private MyOrderDockingBean orderDocking;

    /**
     * 设置Docking详情
     */
    private int pendingContactCustomer;
    /**
     * Together with pendingContactCustomer, these hold the values of the update in flight, so
     * showEditProjectLoading can show them without fetching the detail again.
     */
    private int pendingGoodsSum;
    private long pendingPrice;


    /**
     * Same list instance the adapter was built with; reloadOrders clears it and showList appends
     * to it.
     */
    private List<MyOrderBean> orderList = new ArrayList<>();


    /**
     * Both launchers put the project under "MyProject", the key that initViews reads back with
     * getSerializable.
     */
    public static void launch(@NotNull Context context, MyProjectBean project) {

        Intent intent = new Intent(context, ManagerEditProjectActivity.class);
        intent.putExtra("MyProject", project);
        context.startActivity(intent);
    }

    public static void launchForResult(@NotNull Activity activity, MyProjectBean project, int requestCode) {
        Intent intent = new Intent(activity, ManagerEditProjectActivity.class);
        intent.putExtra("MyProject", project);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_managerenditpro;
    }


    @Override
    protected void initListeners() {
    }


    @Override
    protected void initViews() {

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MyProject")) {
            project = (MyProjectBean) getIntent().getExtras().getSerializable("MyProject");
            // Long.parseLong throws NumberFormatException unless the project's order id is a whole
            // number.
            orderId = Long.parseLong(project.getOrderId());
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.my_managerproject_edit_prodocking_title));

        dockingAdapter = new ManagerEditProjectDockingAdapter(orderList, this);
        // The helper shows the empty, retry and error layouts; retry reloads from page one, and
        // load-more goes through loadMore.
        recyclerHelper = new RecyclerViewHelper(mRvProjectDockingOrderList, dockingAdapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();

        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadOrders();
            }
        });
        recyclerHelper.setOnLoadMoreListener(() -> loadMore());
        recyclerHelper.setOnViewBindListener((holder, position) -> {
            onItemBound(holder, position);
        });
        recyclerHelper.setFooterChangeListener((holder, position) -> {
            onFooterChanged(holder, position);
        });

        // The detail fills the summary views via showProjectDetail; the first order page arrives
        // in showList.
        dockingPresenter.loadDockingDetail(dockingType, orderId);

        reloadOrders();
    }


    RecyclerViewHelper recyclerHelper;


    private static void onItemBound(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int position) {


    }


    private void loadMore() {
        // With totalPages 3, calls at pages 1 and 2 fetch the next page, and the call at page 3
        // only turns load-more off.
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * 接管返回键，回传项目数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();

        // Only the back key-down is handled, and only a non-null project is returned; the default
        // back handling then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && action == KeyEvent.ACTION_DOWN) {

            if (project != null) {
                Intent intent = new Intent();
                intent.putExtra("MyProject", project);
                setResult(Activity.RESULT_OK, intent);
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.ib_left, R.id.tv_edit_project_update})
    protected void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.ib_left:
                // Unlike the back key, this path sets RESULT_OK even when project is null.
                KeyboardUtils.hideSoftInput(this);
                Intent intent = new Intent();
                intent.putExtra("MyProject", project);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_edit_project_update:
                // Without a loaded detail the dialog cannot be prefilled, so the detail is
                // requested again and a network hint is shown.
                if (orderDocking == null) {
                    dockingPresenter.loadDockingDetail(dockingType, orderId);
                    ToastUtils.show("无法获取仓库信息！请检查网络设置。");

                    return;
                }

                // Any older dialog is dismissed first, so only one edit dialog stays open.
                if (inputDialog != null) {
                    inputDialog.dismiss();
                    inputDialog = null;
                }

                // Prefill values are "true" only when contactCustomer is 1, then the raw
                // contactPay and goodsSum as strings. In the callback, params[0] is the public
                // flag, params[1] the unit price in yuan and params[2] the total count.
                inputDialog = new SetProInputDialog(this, new OnInputClickListener() {
                    @Override
                    public void onInput(View view, String... params) {

                        int num;
                        int permit;
                        switch (view.getId()) {
                            case R.id.tv_dialog_confirm:
                                if (TextUtils.isEmpty(params[0])) {
                                    ToastUtils.show("公开参数错误！");
                                    return;
                                }

                                // "true" maps to 1 and anything else to 2; refreshDockingInfo
                                // shows 1 as public.
                                permit = Boolean.parseBoolean(params[0]) ? 1 : 2;
                                // Making the order private sends only the flag, with -1 for the
                                // other three values. The current count and price become the
                                // pending values, so the display is unchanged after success.
                                if (permit == 2) {
                                    pendingContactCustomer = permit;
                                    pendingGoodsSum = orderDocking.getGoodsSum();
                                    pendingPrice = orderDocking.getContactPay();
                                    dockingPresenter.updateOrderDocking(
                                            Long.parseLong(project.getOrderId()),
                                            permit, -1, -1, -1
                                    );
                                    break;
                                }

                                //将元转换为分
                                double curPrice;
                                // The returns below skip the dismiss at the end, so the dialog
                                // stays open for the user to correct the input.
                                if (StringUtils.isEmpty(params[1])) {
                                    ToastUtils.show("请输入单价");
                                    return;
                                }

                                if (StringUtils.isEmpty(params[2])) {
                                    ToastUtils.show("请输入数量");
                                    return;
                                }

                                // Integer.parseInt throws on a non-numeric count. A bad price
                                // instead falls back to 0, which the zero-price check then
                                // rejects.
                                num = Integer.parseInt(params[2]);

                                curPrice = 0;
                                try {
                                    curPrice = Double.parseDouble(params[1]);
                                } catch (Exception e) {

                                }

                                // With 30 already sold, a count of 25 is refused and a count of 30
                                // is accepted.
                                if (orderDocking != null) {
                                    //总数量小于已卖数量，则不合理
                                    if (num < orderDocking.getSaleSum()) {
                                        ToastUtils.show("总数量不能小于已卖数量");
                                        return;
                                    }

                                    //价格为0，则不合理
                                    if (curPrice == 0) {
                                        ToastUtils.show("输入的价格无效，请检查！");
                                        return;
                                    }

                                }

                                // Yuan to fen. For example, 12.5 becomes 1250.0, and rounding to
                                // the nearest long gives 1250.
                                curPrice *= 100;

                                pendingContactCustomer = permit;
                                pendingGoodsSum = num;
                                // Rounding rather than casting keeps a product that floating point
                                // leaves just under 1250, such as 1249.9999, at 1250 fen.
                                pendingPrice = Math.round(curPrice);
                                dockingPresenter.updateOrderDocking(
                                        Long.parseLong(project.getOrderId()),
                                        permit, pendingPrice, pendingGoodsSum, 0
                                );

                                break;
                            default:

                                break;
                        }

                        // Reached after the update is sent, or for any other view id; the dialog
                        // closes without waiting for the server reply.
                        inputDialog.dismiss();
                        inputDialog = null;
                    }
                }, orderDocking.getContactCustomer() == 1 ? "true" : "false", orderDocking.getContactPay() + "", orderDocking.getGoodsSum() + "");

                inputDialog.show();
                break;
        }
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{dockingPresenter};
    }


    @Override
    public void showProjectDetail(boolean success, MyOrderDockingBean docking) {

        // A failed request changes nothing. A successful null reply keeps the previous detail and
        // redraws it.
        if (success) {
            if (docking != null) {
                orderDocking = docking;
                refreshDockingInfo();
            } else {
                refreshDockingInfo();
            }
        }

    }


    private void reloadOrders() {
        orderList.clear();
        // The list is cleared and pageIndex reset before the request because showList only
        // appends.
        recyclerHelper.showLoading();

        //页码
        pageIndex = 1;

        dockingPresenter.loadProjectOrders(dockingType, orderId, keyword, pageIndex, pageSize,
                filter, this.className);
    }

    private void loadNextPage() {
        // pageIndex is advanced before the request, so it always names the page being fetched.
        pageIndex++;
        dockingPresenter.loadProjectOrders(dockingType, orderId, keyword, pageIndex, pageSize,
                filter, this.className);
    }

    @Override
    public void showEditProjectLoading(boolean success) {
        if (success) {
            ToastUtils.show("修改成功！");

            //动态更新界面
            if (orderDocking == null) {
                // If the detail never loaded, a new bean is created so the pending values can
                // still be shown.
                orderDocking = new MyOrderDockingBean();
            }

            orderDocking.setContactCustomer(pendingContactCustomer);
            orderDocking.setGoodsSum(pendingGoodsSum);
            orderDocking.setContactPay(pendingPrice);

            refreshDockingInfo();

        }
    }

    @Override
    public void showList(List beans, PageableBean page) {

        // A null list counts as 0 items, so it disables load-more just like a short page.
        int localSize = beans == null ? 0 : beans.size();

        if (beans != null) {
            orderList
                    .addAll(beans);
        }


        //更新总页数
        this.totalPages = page != null ? page.getTotalPages() : totalPages;
        //本页不足一页时不再加载更多
        if (localSize < pageSize) {  //数据小于20条
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }

        if (project != null) {
            // Any list reply, even an empty one, sets the project's info status to 2 before it is
            // handed back on exit.
            project.setProjectInfoStatus(2);
        }

    }

    @Override
    public void finishRefresh() {
        // Switches the list area to the error layout.
        recyclerHelper.showError();
    }


    @Override
    public void setNamedPair(String name, int imErrorCode, String message) {
    }

    @Override
    public <M> void setNamedObject(String name, M model) {

    }

    @Override
    public void setNamedFlag(String name, boolean on) {

    }


    @Override
    protected void initImmersionBar() {
        // Non-full-screen layout with a white status bar padded under the toolbar, and
        // ImmersionBar's keyboard handling enabled.
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }


    private void refreshDockingInfo() {
        // Does nothing while no detail is loaded, so the views keep their layout text. Money
        // fields pass through AppSession.formatCount and get a ¥ prefix; counts get the 份 suffix.
        if (orderDocking != null) {

            String status = orderDocking.getContactCustomer() == 1 ? "公开" : "不公开";
            mTvManagerProjectEditProStatus.setText(status);

            String price = "¥" + AppSession.formatCount(orderDocking.getContactPay(), true);
            mTvManagerProjectEditProUnitPrice.setText(price);

            String number = orderDocking.getGoodsSum() + "份";
            mTvManagerProjectEditProNumber.setText(number);

            String buyNum = orderDocking.getSaleSum() + "份";
            mTvManagerProjectEditProBuyNumber.setText(buyNum);

            String total = "¥" + AppSession.formatCount(orderDocking.getSalePrice(), true);
            mTvManagerProjectEditProBuySumMoney.setText(total);

        }
    }

    @Override
    protected void onDestroy() {

        // Dismissing here keeps the dialog from outliving the activity's window.
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        inputDialog = null;
        super.onDestroy();
    }
}

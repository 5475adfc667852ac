/*
 * Shows notifications as a paged list with a date header row before each day's items.
 * MessageNotificationPresenter fetches pages and calls back showList, which hands them to
 * addNotifications to fill the messages list that the adapter displays. RecyclerViewHelper drives
 * load-more, retry and the empty, retry and error views. Agree and refuse buttons in rows go
 * through onWidgetClick to the presenter, and its result returns in onNotificationUpdated. Opening
 * the screen asks the presenter to clear type-1 notifications, loads page one and lowers the
 * launcher badge by the order count.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.model.MessageNotification;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.MessageNotificationPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IMessageNotificationView;
import com.calrevia.orangecds.consultant.utils.DateUtils;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.NotificationListAdapter;
import com.calrevia.orangecds.consultant.view.widget.launcherbadger.ShortcutBadger;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class OrderNotificationListActivity extends BaseActivity implements IMessageNotificationView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message_notification)
    RecyclerView mRvMessageNotification;

    /**
     * Starts the screen for a result with request code 9001, so the result is delivered to the
     * calling fragment's onActivityResult.
     */
    public static void start(@NonNull BaseFragment fragment) {
        Intent intent = new Intent(fragment.getContext(), OrderNotificationListActivity.class);
        fragment.startActivityForResult(intent, 9001);
    }
    /**
     * Built at field initialization with this activity as its view, and handed to the base class
     * through createPresenters.
     */
    private MessageNotificationPresenter presenter = new MessageNotificationPresenter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }
    @Override
    protected void initViews() {
    }

    private NotificationListAdapter adapter;
    private RecyclerViewHelper helper;

    /**
     * Backing list shared with the adapter; it mixes day header rows (itemType 1) with
     * notification rows (messageType 2).
     */
    private List<MessageNotification> messages = new ArrayList<>();
    /**
     * One-based number of the last page requested. totalPages starts at 10 and is replaced by the
     * server's count once showList receives a PageableBean. listType 1 is the list kind sent with
     * every load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPages = 10;
    private int listType = 1;

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.message_fragment_transaction_notification_txt));
        // Passing onWidgetClick as the row listener routes the adapter's agree and refuse buttons
        // into the same switch as the back button.
        adapter = new NotificationListAdapter(messages, this, this::onWidgetClick);
        helper = new RecyclerViewHelper(mRvMessageNotification, adapter);
        helper.setEmptyView(R.layout.simple_rv_notdata);
        helper.setRetryView(R.layout.simple_rv_retry);
        helper.setErrorView(R.layout.simple_rv_error);
        helper.setup();
        // The retry view restarts from page one rather than repeating the page that failed.
        helper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                refreshList();
            }
        });
        helper.setOnLoadMoreListener(() -> {
            onLoadMore();
        });
        helper.setOnViewBindListener((holder, position) -> {
            onViewBound(holder, position);
        });
        helper.setFooterChangeListener((holder, position) -> {
            onFooterChanged(holder, position);
        });
    }

    private static void onViewBound(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int position) {

    }

    private void onLoadMore() {
        // Load-more stops once the last requested page reaches the reported total. With totalPages
        // 3, after page 3 has been requested pageIndex is 3, so further scrolling disables loading
        // instead of asking for page 4.
        if (pageIndex >= totalPages) {
            helper.setLoadMoreEnabled(false);
        } else {
            requestNextPage();
        }
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                finish();
                break;
            // Row buttons carry their MessageNotification as the view tag, and a missing tag is
            // ignored. The second argument is 1 for agree and 2 for refuse; it comes back as index
            // in onNotificationUpdated and is stored as the operation result.
            case R.id.btn_agree:
                if (view.getTag() == null) {
                    return;
                }
                MessageNotification notification = (MessageNotification) view.getTag();
                presenter.handleNotification(notification, 1);
                break;
            case R.id.btn_refuse:
                if (view.getTag() == null) {
                    return;
                }
                MessageNotification notification1 = (MessageNotification) view.getTag();
                presenter.handleNotification(notification1, 2);
                break;
        }
    }

    private void refreshList() {
        // Resetting the page and emptying messages before loading means addNotifications finds no
        // earlier header and starts a new day group for the first item.
        pageIndex = 1;
        messages.clear();
        helper.showLoading();
        presenter.loadNotifications(listType, pageIndex, pageSize, className);
    }

    private void requestNextPage() {
        // The counter is advanced before the request, so pageIndex names the page last asked for.
        pageIndex++;
        presenter.loadNotifications(listType, pageIndex, pageSize, className);
    }

    @Override
    protected void initListeners() {
        // Notifications of type 1 are cleared before the first page is requested.
        presenter.clearNotifications(1);
        refreshList();

        // Badge counts are stored per login id under separate keys and read as 0 when absent.
        int systemNumber = SPUtils.getInstance().getInt(AppSession.getLoginId() + "SystemBadgerNumberKey", 0);
        int orderNumber = SPUtils.getInstance().getInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);
        int chatNumber = SPUtils.getInstance().getInt(AppSession.getLoginId() + "ChatBadgerNumberKey", 0);
        int projectNumber = SPUtils.getInstance().getInt(AppSession.getLoginId() + "ProBadgerNumberKey", 0);
        //桌面角标：订单通知已读，不再计入未读总数，上限 99
        int last_remain_msg = systemNumber + orderNumber + chatNumber + projectNumber - orderNumber;
        // The sum reduces to system + chat + project. For example, counts 3, 5, 2, 0 give 5.
        // Totals above 99 show 99, and a negative total shows 0.
        if (last_remain_msg <= 0) {
            last_remain_msg = 0;
        } else if (last_remain_msg > 99) {
            last_remain_msg = 99;
        }
        ShortcutBadger.applyCount(this, last_remain_msg);
        // Zeroing the stored order count after the badge update means the order key reads 0 the
        // next time these counts are summed.
        SPUtils.getInstance().putInt(AppSession.getLoginId() + "OrderBadgerNumberKey", 0);

    }



    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[] { presenter };
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }


    @Override
    public <M> void setNamedObject(String flag, M object) {

    }

    /**
     * Presenter errors are shown as a toast built from the code and the message.
     */
    @Override
    public void setNamedPair(String flag, int param, String tip) {
        ToastUtils.show(AppSession.errorText(param, tip));
    }

    @Override
    public void setNamedFlag(String flag, boolean isFinish) {
    }

    /**
     * A page shorter than pageSize is treated as the last one. For example, 20 rows keep load-more
     * on, while 12 rows turn it off. A null list counts as 0 rows, and a null PageableBean keeps
     * the previous totalPages.
     */
    @Override
    public void showList(List list, PageableBean pageableBean) {
        int length = list == null ? 0 : list.size();
        addNotifications(list);
        totalPages = pageableBean == null ? totalPages : pageableBean.getTotalPages();
        if (length < pageSize) {
            helper.setLoadMoreEnabled(false);
        } else {
            helper.setLoadMoreEnabled(true);
        }
    }

    /**
     * Shows the helper's error view; no paging state is changed here.
     */
    @Override
    public void finishRefresh() {
        helper.showError();
    }

    /**
     * Appends a page, inserting a header row whenever an item's send time leaves the current day
     * range. For example, with an empty list and items sent today at 10:00, today at 08:00 and two
     * days ago, the result is a "today" header, two rows, then a header for the older day labelled
     * yesterday or its formatted date, and its row. Null or empty input adds nothing.
     */
    public void addNotifications(List<MessageNotification> items) {
        if (items != null && !items.isEmpty()) {
            long now = DateUtils.now();
            long startTime = 0;
            long endTime = 0;
            // 沿用列表中最后一个日期分组头（itemType 为 1）的时间范围
            if (messages.size() > 0) {
                for (int i = messages.size() - 1; i >= 0; i--) {
                    if (messages.get(i).getItemType() == 1) {
                        startTime = messages.get(i).getStartTime();
                        endTime = messages.get(i).getEndTime();
                        break;
                    }
                }
            }
            // No header was found, which happens when messages is empty or holds no header, so a
            // header for the first item's day is added.
            if (startTime == 0 && endTime == 0) {
                startTime = DateUtils.getDayStart(items.get(0).getSendTime());
                endTime = DateUtils.getDayEnd(items.get(0).getSendTime());
                MessageNotification mn = new MessageNotification();
                mn.setStartTime(startTime);
                mn.setEndTime(endTime);
                long diff = now - DateUtils.parseTime(items.get(0).getSendTime());
                int days = DateUtils.toDays(diff);
                // The header reads today when now falls inside the day's range, yesterday when
                // DateUtils.toDays of the gap is 0, and otherwise the formatted send date.
                if (now >= startTime && now <= endTime) {
                    mn.setShowTime("今天");
                } else {
                    if (days == 0) {
                        mn.setShowTime("昨天");
                    } else {
                        mn.setShowTime(DateUtils.formatDate(items.get(0).getSendTime()));
                    }
                }
                mn.setItemType(1);
                messages.add(mn);
            }

            // Each item either joins the current day range or opens a new one. The range variables
            // carry over between items, so consecutive items from the same day share one header.
            for (int i = 0; i < items.size(); i++) {
                long sendTime = DateUtils.parseTime(items.get(i).getSendTime());
                if (sendTime >= startTime && sendTime <= endTime) {
                    items.get(i).setMessageType(2);
                    messages.add(items.get(i));
                } else {
                    MessageNotification mn = new MessageNotification();
                    startTime = DateUtils.getDayStart(items.get(i).getSendTime());
                    endTime = DateUtils.getDayEnd(items.get(i).getSendTime());
                    long diff = now - sendTime;
                    int days = DateUtils.toDays(diff);
                    mn.setStartTime(startTime);
                    mn.setEndTime(endTime);
                    if (now >= startTime && now <= endTime) {
                        mn.setShowTime("今天");
                    } else {
                        if (days == 0) {
                            mn.setShowTime("昨天");
                        } else {
                            mn.setShowTime(DateUtils.formatDate(items.get(i).getSendTime()));
                        }
                    }
                    mn.setItemType(1);
                    messages.add(mn);
                    items.get(i).setMessageType(2);
                    messages.add(items.get(i));
                }
            }
        }
    }

    @Override
    public void showNotificationLoading(boolean isFinish) {

    }

    /**
     * Applies the presenter's result only when it reports success and the notification is still in
     * the list. The row is marked handled (status 1) with index as its result, and only that
     * position is redrawn.
     */
    @Override
    public void onNotificationUpdated(MessageNotification notification, int index, boolean flag) {
        if (flag && messages != null && messages.contains(notification)) {
            int position = messages.indexOf(notification);
            notification.setOperationStatus(1);
            notification.setOperationResult(index);
            helper.notifyItemChanged(position);
        }
    }



}

/*
 * Shows a paged list of system notifications, grouped by day, on a screen with a toolbar and back
 * button. initData builds the adapter and the RecyclerViewHelper over the shared notifications
 * list. initListeners asks the presenter to clear, reloads page 1 and updates the launcher badge.
 * The presenter reports back through showList, which adds rows via appendNotifications, and
 * through finishRefresh on failure. Agree and refuse taps on a row go through onWidgetClick to
 * presenter.handleNotification, and the outcome returns in onNotificationUpdated.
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
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.launcherbadger.ShortcutBadger;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class SystemNotificationListActivity extends BaseActivity implements IMessageNotificationView {

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_message_notification)
    RecyclerView mRvMessageNotification;

    /**
     * The presenter is built at field initialisation with this view and is handed to the base
     * class from createPresenters.
     */
    private MessageNotificationPresenter presenter = new MessageNotificationPresenter(this);
    private RecyclerViewHelper recyclerHelper;
    private NotificationListAdapter notificationAdapter;
    /**
     * The adapter holds this same list instance, so clearing or appending here changes what it
     * shows; the list mixes day-header rows (item type 1) with notifications.
     */
    private List<MessageNotification> notifications = new ArrayList<>();
    /**
     * totalPages starts at 10 and is used until a reply carries page info; notificationType 2 is
     * sent with every load.
     */
    private int currentPage = 1, pageSize = 20, totalPages = 10, notificationType = 2;

    public static void startFromFragment(@NonNull BaseFragment fragment) {
        Intent intent = new Intent(fragment.getContext(), SystemNotificationListActivity.class);
        // Launched for a result with request code 9001, so the answer arrives in the calling
        // fragment's onActivityResult.
        fragment.startActivityForResult(intent, 9001);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_notification;
    }

    @Override
    protected void initViews() {

    }

    private LoginProgressDialog progressDialog = null;
    @Override
    public void setNamedFlag(String tag, boolean visibility) {
        // Showing a dialog first calls itself with false, so any earlier dialog is dismissed
        // before a new one replaces it; hiding with no dialog open does nothing.
        if (visibility) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, tag);
            progressDialog.show();
        } else if (progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public <M> void setNamedObject(String tag, M obj) {

    }

    @Override
    public void setNamedPair(String tag, int code, String tip) {
        // Every named error from the presenter is turned into a toast through
        // AppSession.errorText.
        ToastUtils.show(AppSession.errorText(code, tip));
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.message_fragment_system_notification_txt));

        // Passing onWidgetClick as the adapter's click handler sends the row buttons through the
        // same switch as the toolbar button.
        notificationAdapter = new NotificationListAdapter(this.notifications, this, this::onWidgetClick);
        recyclerHelper = new RecyclerViewHelper(mRvMessageNotification, notificationAdapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retrying always restarts from page 1 instead of repeating the failed page.
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadNotifications();
            }
        });

        recyclerHelper.setOnLoadMoreListener(() -> loadMore());
        recyclerHelper.setOnViewBindListener((viewHolder, position) -> onItemBound(viewHolder, position));
        recyclerHelper.setFooterChangeListener((v, state) -> onFooterChanged(v, state));

    }

    // 已到最后一页时关闭加载更多，否则加载下一页
    private void loadMore() {
        // currentPage counts the pages already requested; with totalPages 3, a third request has
        // gone out once currentPage reaches 3, so paging stops there.
        if (currentPage >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away; otherwise it would leak
        // that window.
        setNamedFlag("", false);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        presenter.clearNotifications(2);
        // reloadNotifications uses recyclerHelper, so initData must already have run.
        reloadNotifications();

        // Badge counters are stored per account under the login id followed by a fixed suffix.
        int systemBadgerNum = SPUtils.getInstance().getInt(AppSession.getLoginId()+ "SystemBadgerNumberKey", 0);
        int orderBadgerNum = SPUtils.getInstance().getInt(AppSession.getLoginId()+ "OrderBadgerNumberKey", 0);
        int chatBadgerNum = SPUtils.getInstance().getInt(AppSession.getLoginId()+ "ChatBadgerNumberKey", 0);
        int projBadgerNum = SPUtils.getInstance().getInt(AppSession.getLoginId()+ "ProBadgerNumberKey", 0);
        int totalBadgerNum = systemBadgerNum + orderBadgerNum + chatBadgerNum + projBadgerNum;
        // The launcher badge shows only the other three counters. For example, system 5, order 2,
        // chat 3 and project 0 give 10 − 5 = 5; the result is then clamped to 0..99, so 120
        // becomes 99.
        totalBadgerNum = totalBadgerNum - systemBadgerNum;
        totalBadgerNum = totalBadgerNum <= 0 ? 0 : Math.min(totalBadgerNum, 99);

        ShortcutBadger.applyCount(SystemNotificationListActivity.this, totalBadgerNum);
        // The system counter is reset because its notifications are now being viewed.
        SPUtils.getInstance().put(AppSession.getLoginId() + "SystemBadgerNumberKey",0);
    }


    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            // Agree sends operation 1 and refuse sends operation 2; the button's tag is expected
            // to hold the row's MessageNotification, and a null tag is ignored.
            case R.id.btn_agree:
                if (v.getTag() != null) {
                    MessageNotification notification = (MessageNotification) v.getTag();
                    presenter.handleNotification(notification, 1);
                }
                break;
            case R.id.btn_refuse:
                if (v.getTag() != null) {
                    MessageNotification notification = (MessageNotification) v.getTag();
                    presenter.handleNotification(notification, 2);
                }
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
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

    private void reloadNotifications() {
        currentPage = 1;
        // The list is cleared before loading so that page 1 does not pile on top of old rows or
        // headers.
        notifications.clear();
        recyclerHelper.showLoading();
        presenter.loadNotifications(this.notificationType, currentPage, pageSize, className);
    }

    @Override
    public void showNotificationLoading(boolean isLoading) {

    }

    private void loadNextPage() {
        // The page number is advanced before the request is sent.
        currentPage++;
        presenter.loadNotifications(this.notificationType, currentPage, pageSize, className);
    }

    @Override
    public void showList(List notifications, PageableBean page) {
        // The row count is taken before appending. A full page of 20 keeps load-more on, while a
        // short page, say 7, turns it off. A null page keeps the previous totalPages.
        int addNum = notifications == null ? 0 : notifications.size();
        appendNotifications(notifications);
        this.totalPages = page == null ? this.totalPages : page.getTotalPages();
        if (addNum < this.pageSize) {
            this.recyclerHelper.setLoadMoreEnabled(false);
        } else {
            this.recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Any failed load switches the helper to its error view.
        recyclerHelper.showError();
    }

    /**
     * Adds incoming rows, placing a header before each change of day. It continues the day of the
     * last existing header, or opens a header for the first row's day when there is none. Each row
     * inside the current day range is appended as is; a row outside it starts a new header for its
     * own day. For days D1, D1, D2 this gives header D1, row, row, header D2, row.
     */
    public void appendNotifications(List<MessageNotification> dataList) {
        if (dataList == null || dataList.isEmpty()) return;
        long startTime = 0, endTime = 0, today = DateUtils.getCurrentTime();

        // The scan runs backward to find the newest header, whose start and end bound the day that
        // new rows may continue.
        for (int i = notifications.size() - 1; (i >= 0 && notifications.size() > 0); i--) {
            if (notifications.get(i).getItemType() == 1) {
                startTime = notifications.get(i).getStartTime();
                endTime = notifications.get(i).getEndTime();
                break;
            }
        }

        // Both values still being zero means no header exists yet, as on a fresh page 1.
        if (startTime == 0 && endTime == 0) {
            startTime = DateUtils.getDayStart(dataList.get(0).getSendTime());
            endTime = DateUtils.getDayEnd(dataList.get(0).getSendTime());

            MessageNotification tempNotification = new MessageNotification();
            tempNotification.setStartTime(startTime);
            tempNotification.setEndTime(endTime);

            long distance = today - DateUtils.toMillis(dataList.get(0).getSendTime());
            distance = DateUtils.toDays(distance);   //天数

            // The label is 今天 when now falls within the header's day, 昨天 when DateUtils.toDays of
            // the gap is 0, and otherwise the formatted send date.
            if (today >= startTime && today <= endTime) {
                tempNotification.setShowTime("今天");
            } else if (distance == 0) {
                tempNotification.setShowTime("昨天");
            } else {
                tempNotification.setShowTime(DateUtils.formatDate(dataList.get(0).getSendTime()));
            }

            tempNotification.setItemType(1);

            notifications.add(tempNotification);
        }

        for (int i = 0; i < dataList.size(); i++) {
            long sendTime = DateUtils.toMillis(dataList.get(i).getSendTime());

            // The range test includes both ends, so a row sent exactly at the day's start or end
            // stays under that header.
            if (sendTime >= startTime && sendTime <= endTime) {
                dataList.get(i).setMessageType(2);
                notifications.add(dataList.get(i));
            } else {
                MessageNotification tempNotification = new MessageNotification();

                startTime = DateUtils.getDayStart(dataList.get(i).getSendTime());
                endTime = DateUtils.getDayEnd(dataList.get(i).getSendTime());
                long distance = today - sendTime;
                distance = DateUtils.toDays(distance);   //天数
                tempNotification.setStartTime(startTime);
                tempNotification.setEndTime(endTime);

                if (today >= startTime && today <= endTime) {
                    tempNotification.setShowTime("今天");
                } else if (distance == 0) {
                    tempNotification.setShowTime("昨天");
                } else {
                    tempNotification.setShowTime(DateUtils.formatDate(dataList.get(i).getSendTime()));
                }
                tempNotification.setItemType(1);

                notifications.add(tempNotification);

                dataList.get(i).setMessageType(2);
                notifications.add(dataList.get(i));
            }
        }
    }

    @Override
    public void onNotificationUpdated(MessageNotification notification, int operation, boolean success) {
        // Only a successful result for a row still in the list is applied: the row is marked
        // handled (status 1) and the chosen operation is stored. Its index counts header rows,
        // which is the adapter position.
        if (success && notifications != null && notifications.contains(notification)) {
            int position = notifications.indexOf(notification);
            notification.setOperationStatus(1);
            notification.setOperationResult(operation);

            recyclerHelper.notifyItemChanged(position);
        }
    }

    /**
     * Registered in initData as the footer listener; it ignores the state.
     */
    private static void onFooterChanged(RecyclerView.ViewHolder viewHolder, int state) {
    }

    /**
     * Registered in initData as the bind listener; it does nothing with the row.
     */
    private static void onItemBound(RecyclerView.ViewHolder viewHolder, int position){
    }


}

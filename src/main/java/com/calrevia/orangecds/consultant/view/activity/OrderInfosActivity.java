/*
 * Shows the details of one order, which arrives as a serializable intent extra. It draws status,
 * name, price and timestamps, and the sections that depend on the order's category code and pay
 * status. On start it asks OrderInfosPresenter for a fresh copy of the order, and showOrderInfo
 * redraws the screen when that copy arrives, so updateOrderViews must cope with running more than
 * once. For paid 3001 orders it builds an attachment list, asks the presenter for each file's
 * metadata by list index, and fills the rows in onOrderFileResult. It then downloads or opens
 * those files through RDownLoad, choosing the action from the text on each row's status button.
 * The order, the files list, the downloader and the progress dialog are shared state that the view
 * callbacks and click handlers all read and change.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.OrderInfosPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IOrderInfosView;
import com.calrevia.orangecds.consultant.utils.DateUtils;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.PhoneUtils;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProjectInfoFileAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IOrderInfosView so the presenter can report back through showOrderInfo,
 * onOrderFileResult and setNamedFlag; the two setNamed methods that take extra data are accepted
 * and ignored.
 */
public class OrderInfosActivity extends BaseActivity implements IOrderInfosView {
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.iv_order_status)
    ImageView mIvOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_order_copy)
    TextView mTvOrderCopy;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.iv_default_img)
    ImageView mIvDefaultImg;
    @BindView(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @BindView(R.id.ll_order_pay_time)
    LinearLayoutCompat mLlOrderPayTime;
    @BindView(R.id.ll_goods_name)
    LinearLayoutCompat mllGoodsName;
    @BindView(R.id.tv_goods_name)
    TextView mTvGoodsName;
    @BindView(R.id.ll_goods_phone)
    LinearLayoutCompat mLLGoodsPhone;
    @BindView(R.id.tv_goods_phone)
    TextView mTvGoodsPhone;
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;
    @BindView(R.id.ll_goods_proprogram)
    LinearLayoutCompat mLlGoodsProPrigram;
    @BindView(R.id.tv_proprogram_details)
    TextView mTvProProgramDetails;
    @BindView(R.id.rv_files)
    RecyclerView mRvFiles;
    @BindView(R.id.ll_open_byorder)
    LinearLayoutCompat mLlOpenByOrder;

    /**
     * Attachment rows for paid 3001 orders; a row's index is the position passed to
     * presenter.downloadFile and reported back to onOrderFileResult, and the adapter shows this
     * same list instance.
     */
    private List<FileInfoBean> files = new ArrayList<>();
    /**
     * Assigned only when a paid 3001 order is drawn; onDestroy stops its downloads if it was ever
     * set.
     */
    private com.r.http.cn.RDownLoad downloader = null;
    /**
     * Read from the intent in initViews, then replaced by showOrderInfo whenever the presenter
     * returns a fresh order successfully.
     */
    private MyOrderBean order = null;
    /**
     * Created with this activity as its view and handed to the base class through
     * createPresenters.
     */
    private OrderInfosPresenter presenter = new OrderInfosPresenter(this);
    /**
     * Built once and kept across redraws, so it always wraps the files list above.
     */
    private ProjectInfoFileAdapter fileAdapter;
    /**
     * True while the metadata-failure toast has not yet appeared; the first failure sets it false,
     * so later failures stay silent for the life of the activity.
     */
    private boolean downloadErrorShown = true;
    /**
     * The single progress dialog that setNamedFlag shows or dismisses; null when none is showing.
     */
    private LoginProgressDialog loginProgressDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderinfos;
    }

    /**
     * The extra key "MyOrderBean" must match the key that initViews reads, and the bean travels as
     * a Serializable because initViews reads it back with getSerializable.
     */
    public static void start(Context context, MyOrderBean orderBean) {
        Intent intent = new Intent(context, OrderInfosActivity.class);
        intent.putExtra("MyOrderBean", orderBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // If the extra or its key is missing, order stays null and initData closes the screen;
        // initViews must run before initData for the order to be present.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("MyOrderBean")) {
                order = (MyOrderBean) getIntent().getExtras().getSerializable("MyOrderBean");
            }
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("订单详情");
        // Finishes before updateOrderViews, which dereferences order.
        if (order == null) {
            finish();
            return;
        }
        // This first draw uses the copy from the intent, and showOrderInfo draws again once the
        // reloaded copy arrives.
        updateOrderViews();
    }

    @Override
    protected void initListeners() {

        // Reloads the order by its pay order id; the answer comes back through showOrderInfo, and
        // this line depends on order having been set from the intent.
        presenter.loadOrder(order.getPayOrderId());
    }

    @OnClick({R.id.ib_left, R.id.tv_order_copy, R.id.tv_call_phone, R.id.ll_open_byorder})
    @Override
    protected void onWidgetClick(View view) {
        // Handles the four views in @OnClick and also tv_filedownload clicks, which are not bound
        // here but are forwarded by the file adapter through this::onWidgetClick.
        switch (view.getId()) {
            case R.id.ib_left:

                finish();
                break;
            case R.id.tv_order_copy:

                // 得到剪贴板管理器
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the order number to the clipboard as plain text with the label "Label".
                cmb.setPrimaryClip(ClipData.newPlainText("Label", order.getOrderNo()));
                ToastUtils.show("已复制到剪贴板");
                break;
            case R.id.tv_call_phone:

                // An empty contact string shows a toast and returns, so dialing is only tried with
                // a non-empty value.
                if (StringUtils.isEmpty(order.getContactsInfo())) {
                    ToastUtils.show("无效的联系方式！");
                    return;
                }
                PhoneUtils.dial(this, order.getContactsInfo());
                break;
            case R.id.ll_open_byorder:

                LogUtils.e("Click Noti = " + order.getCategoryCode() + "  " + order.getJudgmentStatus() + " ");

                // Categories 1001, 2001, 1001001, 1001002 and 1001003 open project details, but
                // judgment status "0" or "1" stops with a toast; any other value goes ahead.
                if (1001L == order.getCategoryCode() || 2001L == order.getCategoryCode() || 1001001L == order.getCategoryCode() || 1001002L == order.getCategoryCode() || 1001003L == order.getCategoryCode()) {

                    if (StringUtils.equals("0", order.getJudgmentStatus())) {
                        ToastUtils.show("项目正在受理中，请稍后再试!");
                        return;
                    } else if (StringUtils.equals("1", order.getJudgmentStatus())) {
                        ToastUtils.show("项目已失效，详情请咨询客服!");
                        return;
                    }
                    // The project screen receives a ProjectBean built straight from the current
                    // order.
                    ProjectBean projectBean = new ProjectBean(order);
                    ProjectDetailsActivity.start(this, projectBean);
                } else if (3001L == order.getCategoryCode()) {
                    // nothing to open for this category
                } else if (4001L == order.getCategoryCode()) {

                    // Category 4001 opens the program screen with a ProgramBean constructed with
                    // false and filled from the order's base id, library id and technical name,
                    // passing 1 as the extra argument.
                    ProgramBean proram = new ProgramBean(false);
                    proram.setBaseId(order.getBaseId());
                    proram.setLibraryId(order.getLibraryId());
                    proram.setName(order.getTechnicalName());
                    ProgramInfosActivity.start(this, proram, 1);
                } else if (5001001L == order.getCategoryCode()) {

                    // updateOrderViews disables this row for both 5001 categories, so these toasts
                    // appear only if a click still reaches the handler.
                    ToastUtils.show("手机端暂不支持！");
                } else if (5001002L == order.getCategoryCode()) {

                    ToastUtils.show("手机端暂不支持！");
                }
                break;
            // The row's button text acts as its state: "下载", "暂停" and "下载出错" start a download,
            // "下载中" pauses it and "查看" opens the local file; the row's FileInfoBean is carried as
            // the view tag.
            case R.id.tv_filedownload:

                TextView statusView = (TextView) view;
                FileInfoBean fileinfo = (FileInfoBean) view.getTag();
                if (fileinfo == null) {
                    return;
                }

                // Rows start with only a safe id set, and onOrderFileResult copies the real id in
                // later, so an id of 0 is treated as metadata not yet loaded.
                if (fileinfo.getId() == 0) {
                    ToastUtils.show("文件信息还未缓冲，请检查网络设置！");
                    return;
                }

                if (TextUtils.equals("查看", statusView.getText())) {
                    // The local path is the download folder, the name without its extension, the
                    // login id, a dot and the extension, so "report.pdf" with login id 42 becomes
                    // report42.pdf in that folder; the download branch builds the same string and
                    // the two must stay identical.
                    Intent fileIntent = OpenFileUtil.openFile(ResourcesUtils.getDownloadPath() + ResourcesUtils.getFileNameWithoutExtension(fileinfo.getFileName()) + AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(fileinfo.getFileName()));
                    if (fileIntent != null) {
                        startActivity(fileIntent);
                    }
                    return;
                } else if (TextUtils.equals("下载中", statusView.getText())) {
                    ToastUtils.show("文件下载中。。。");
                    // Stops this file's download and relabels the row "暂停", so the next tap goes
                    // through the start branch again.
                    downloader.stopDownload(fileinfo);
                    statusView.setText("暂停");
                    return;
                } else if (TextUtils.equals("暂停", statusView.getText()) || TextUtils.equals("下载", statusView.getText()) || TextUtils.equals("下载出错", statusView.getText())) {

                    // New downloads are refused once the count from getDownloadCount() reaches
                    // AppSession.maxRetryCount.
                    if (downloader.getDownloadCount() >= AppSession.maxRetryCount) {
                        ToastUtils.show("文件最多同时下载3个！");
                        return;
                    }
                    // The label changes before the download starts, so a second quick tap reaches
                    // the pause branch instead of starting again.
                    statusView.setText("下载中");
                    fileinfo.setLocalUrl(ResourcesUtils.getDownloadPath() + ResourcesUtils.getFileNameWithoutExtension(fileinfo.getFileName()) + AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(fileinfo.getFileName()));
                    // The server URL is the file-storage download prefix followed by the row's
                    // safe id.
                    fileinfo.setServerUrl("https://files.example/filestorage/download-s/" + fileinfo.getSafeId());
                    // Each callback updates the statusView captured from this click, which is how
                    // the row's label follows the download's progress.
                    fileinfo.setCallback(new com.r.http.cn.load.download.DownloadCallback() {
                        @Override
                        public void onProgress(com.r.http.cn.model.Download.State downloadItemInfo, long delta, long currently, float percent) {
                            statusView.setText("下载中");
                        }

                        @Override
                        public void onSuccess(com.r.http.cn.model.Download pCancel) {

                            ToastUtils.show("文件下载完成！");
                            // Null-checked because downloader is assigned only in the paid 3001
                            // branch of updateOrderViews.
                            if (downloader != null) {
                                downloader.removeFinished();
                            }
                            // Relabelled "查看" so the next tap opens the downloaded file rather
                            // than downloading it again.
                            statusView.setText("查看");
                        }

                        @Override
                        public void onError(Throwable errors) {

                            // The row ends labelled "下载出错", a label that the start branch accepts,
                            // so tapping the row retries the download.
                            errors.printStackTrace();
                            if (downloader != null) {
                                downloader.removeFinished();
                            }
                            ToastUtils.show("文件下载出错！");
                            statusView.setText("下载出错");
                        }
                    });
                    // Started only after the local path, server URL and callback are all set on
                    // fileinfo.
                    downloader.startDownload(fileinfo);
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Registers the one presenter so the base class can manage its lifecycle.
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is white, the toolbar is padded as the title bar, the screen is not
        // full-screen, the layout adjusts for the keyboard and dark mode adapts automatically.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    private void updateOrderViews() {
        LogUtils.e("订单的状态 商品状态 = " + order.getGoodsStatus());
        // Only goods status 1 enables the open row; the 3001 and both 5001 branches below then
        // disable it again whatever the goods status is.
        if (order.getGoodsStatus() != 1) {
            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        } else {
            mLlOpenByOrder.setEnabled(true);
            mLlOpenByOrder.setClickable(true);
        }

        // Set only by pay status "1002"; it decides whether the pay-time row and the other paid
        // sections are shown.
        boolean isPayed = false;

        // A pay status that matches none of these four leaves the previous status text and icon in
        // place, which matters when the screen is redrawn.
        if (StringUtils.equals("0000", order.getPayStatus())) {

            mTvOrderStatus.setText("待支付");
            mIvOrderStatus.setImageResource(R.mipmap.order_notpay);
        } else if (StringUtils.equals("1002", order.getPayStatus())) {

            mTvOrderStatus.setText("已完成");
            mIvOrderStatus.setImageResource(R.mipmap.order_paysuccess);
            isPayed = true;
        } else if (StringUtils.equals("1004", order.getPayStatus())) {

            mTvOrderStatus.setText("已取消");
            mIvOrderStatus.setImageResource(R.mipmap.order_cancel);
        } else if (StringUtils.equals("1005", order.getPayStatus())) {

            mTvOrderStatus.setText("已失效");
            mIvOrderStatus.setImageResource(R.mipmap.order_cancel);
        }

        // The optional sections are hidden first, and only the paid branches below show them
        // again; because of this, a redraw with a different status cannot leave stale sections
        // visible.
        mLlOrderPayTime.setVisibility(View.GONE);
        mllGoodsName.setVisibility(View.GONE);
        mLLGoodsPhone.setVisibility(View.GONE);
        mLlGoodsProPrigram.setVisibility(View.GONE);

        // Each category branch fills the same header: picture, bracketed name, price, order number
        // and create time.
        if (1001L == order.getCategoryCode() || 1001001L == order.getCategoryCode() || 1001002L == order.getCategoryCode() || 1001003L == order.getCategoryCode()) {

            if (!StringUtils.isEmpty(order.getOrderImg())) {

                // Loads the order image from the file-storage prefix plus the image id, with
                // project_default as the placeholder; an empty id shows the placeholder directly.
                ImageLoaderUtils.loadImage(this, "https://files.example/filestorage/download-s/" + order.getOrderImg(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }

            // With brief "ABC" and membership name "X" this gives "【ABC】X"; a null brief gives
            // "【】X", and the long category code is turned into a string key by appending "".
            String orderName = "【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);
            // The listener stays registered, so the name is reformatted on every global layout
            // pass, and each redraw adds one more listener.
            mTvOrderName.getViewTreeObserver().addOnGlobalLayoutListener(this::formatOrderNameForDefault);

            // The paid amount is formatted by AppSession.formatCount with true and prefixed with
            // "¥".
            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (2001L == order.getCategoryCode()) {

            if (!StringUtils.isEmpty(order.getOrderImg())) {

                ImageLoaderUtils.loadImage(this, "https://files.example/filestorage/download-s/" + order.getOrderImg(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }

            String orderName = "【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);
            mTvOrderName.getViewTreeObserver().addOnGlobalLayoutListener(this::formatOrderNameForOrder);

            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (3001L == order.getCategoryCode()) {

            // Category 3001 takes its picture from the technical picture rather than the order
            // image.
            if (!StringUtils.isEmpty(order.getTechnicalPicture())) {

                ImageLoaderUtils.loadImage(this, "https://files.example/filestorage/download-s/" + order.getTechnicalPicture(), mIvDefaultImg, R.mipmap.project_default);
            } else {
                mIvDefaultImg.setImageResource(R.mipmap.project_default);
            }

            String orderName = "【" + StringUtils.nullToEmpty(order.getOrderBrief()) + "】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);
            mTvOrderName.getViewTreeObserver().addOnGlobalLayoutListener(this::formatOrderNameForTechnical);
            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));

            // Category 3001 always disables the open row, which matches the click handler having
            // no action for it.
            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        } else if (4001L == order.getCategoryCode()) {

            if (!StringUtils.isEmpty(order.getTechnicalPicture())) {

                ImageLoaderUtils.loadImage(this, "https://files.example/filestorage/download-s/" + order.getTechnicalPicture(), mIvDefaultImg, R.drawable.program_default);
            } else {
                mIvDefaultImg.setImageResource(R.drawable.program_default);
            }

            // Category 4001 names the order by its technical name and registers no layout
            // listener, so only the delayed formatOrderName reformats its name.
            String orderName = "【" + StringUtils.nullToEmpty(order.getTechnicalName()) + "】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);

            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));
        } else if (5001001L == order.getCategoryCode()) {
            // Both membership categories use a fixed icon and fixed bracketed text instead of
            // fields from the order.
            mIvDefaultImg.setImageResource(R.mipmap.goldmembership);

            String orderName = "【开通金牌会员】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);
            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));

            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        } else if (5001002L == order.getCategoryCode()) {
            mIvDefaultImg.setImageResource(R.mipmap.goldmembership);

            String orderName = "【续费金牌会员】" + AppSession.getMembershipName(order.getCategoryCode() + "");

            mTvOrderName.setText(orderName);
            mTvOrderPrice.setText("¥" + AppSession.formatCount(order.getAmountPaid(), true));
            mTvOrderNumber.setText(StringUtils.nullToEmpty(order.getOrderNo()));
            mTvOrderCreateTime.setText(DateUtils.formatDate(order.getCreateTime()));

            mLlOpenByOrder.setEnabled(false);
            mLlOpenByOrder.setClickable(false);
        }
        // Runs formatOrderName 15 ms after the text is set, for every category, including those
        // that have no layout listener.
        mTvOrderName.postDelayed(this::formatOrderName, 15);

        // Every paid category shows the pay-time row, and a null pay time shows as empty text
        // rather than a formatted date.
        if (isPayed) {

            if (1001L == order.getCategoryCode() || 1001001L == order.getCategoryCode() || 1001002L == order.getCategoryCode() || 1001003L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else if (2001L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
                // Category 2001 also shows the contact name and phone, with null values shown as
                // empty text.
                mllGoodsName.setVisibility(View.VISIBLE);
                mTvGoodsName.setText(StringUtils.nullToEmpty(order.getContacts()));

                mLLGoodsPhone.setVisibility(View.VISIBLE);
                mTvGoodsPhone.setText(StringUtils.nullToEmpty(order.getContactsInfo()));
            } else if (3001L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
                mLlGoodsProPrigram.setVisibility(View.VISIBLE);
                mTvProProgramDetails.setText(StringUtils.nullToEmpty(order.getSchemeDescription()));
                // Clearing first makes the size check below true and stops a redraw from appending
                // duplicates; "a,b" gives two rows and calls downloadFile("a", 0) and
                // downloadFile("b", 1), while String.split keeps empty middle pieces and drops
                // trailing ones.
                files.clear();
                if (!StringUtils.isEmpty(order.getSchemeAttachment())) {
                    String[] file = order.getSchemeAttachment().split(",");
                    if (file != null && files.size() == 0) {
                        for (String s : file) {
                            FileInfoBean file0 = new FileInfoBean();
                            file0.setSafeId(s);
                            files.add(file0);
                        }
                        if (files != null && files.size() > 0) {
                            for (int i = 0; i < files.size(); i++) {
                                presenter.downloadFile(files.get(i).getSafeId(), i);
                            }
                        }
                    }
                }
                // The downloader is fetched here, and the only file-row click handler that uses it
                // runs for these rows.
                downloader = com.r.http.cn.RDownLoad.get();
                mRvFiles.setLayoutManager(new LinearLayoutManager(this));
                if (fileAdapter == null) {
                    // The adapter receives this::onWidgetClick, which is how row button clicks
                    // reach the tv_filedownload case.
                    fileAdapter = new ProjectInfoFileAdapter(files, this::onWidgetClick);
                }
                mRvFiles.setAdapter(fileAdapter);
            } else if (4001L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else if (5001001L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            } else if (5001002L == order.getCategoryCode()) {

                mLlOrderPayTime.setVisibility(View.VISIBLE);
                if (order.getPayTime() == null) {
                    mTvOrderPayTime.setText("");
                } else {
                    mTvOrderPayTime.setText(DateUtils.formatDate(order.getPayTime()));
                }
            }
        }
    }

    /**
     * These three formatters and formatOrderName all do the same thing.
     */
    private void formatOrderNameForDefault() {
        // Replaces the name with whatever StringUtils.formatText returns for the view's current
        // state.
        mTvOrderName.setText(StringUtils.formatText(mTvOrderName));
    }

    private void formatOrderNameForOrder() {
        mTvOrderName.setText(StringUtils.formatText(mTvOrderName));
    }

    private void formatOrderNameForTechnical() {
        mTvOrderName.setText(StringUtils.formatText(mTvOrderName));
    }

    private void formatOrderName() {
        mTvOrderName.setText(StringUtils.formatText(mTvOrderName));
    }

    @Override
    public void setNamedPair(String key, int position, String value) {
        ;
    }

    @Override
    public <M> void setNamedObject(String key, M object) {
        ;
    }

    @Override
    public void onOrderFileResult(int position, FileInfoBean file, boolean result) {
        // position is the index passed to downloadFile, and the size check drops results for
        // positions beyond the current list.
        if (result) {
            if (files.size() > position) {
                // The fields are copied into the existing bean instead of replacing it, because
                // the adapter and the click tags refer to that same object.
                FileInfoBean fileInfoBean = files.get(position);
                fileInfoBean.setDrawable(AppSession.setFileIcon(file).getDrawable());
                fileInfoBean.setDuration(file.getDuration());
                fileInfoBean.setFileName(file.getFileName());
                fileInfoBean.setFileSize(file.getFileSize());
                fileInfoBean.setId(file.getId());
                fileInfoBean.setNo(file.getNo());
                fileInfoBean.setObjectType(file.getObjectType());
                fileInfoBean.setOriginalFilePath(file.getOriginalFilePath());
                fileInfoBean.setThumbnailFilePath(file.getThumbnailFilePath());
                // Redraws only the changed row, which now shows the file's icon, name and size.
                fileAdapter.notifyItemChanged(position);
            }
        } else {

            // Shows the failure toast only once, however many attachments fail.
            if (downloadErrorShown) {
                ToastUtils.show("项目附件资料获取失败，无法下载文件！");
                downloadErrorShown = false;
            }
        }
    }

    @Override
    public void showOrderInfo(boolean result, MyOrderBean order) {

        // On failure the screen keeps showing the order it already has.
        if (result) {

            this.order = order;
            updateOrderViews();
        }
    }

    @Override
    public void setNamedFlag(String key, boolean flag) {
        // Dismisses any existing dialog first by calling itself with false, so at most one dialog
        // exists; the key is passed to the new dialog.
        if (flag) {
            setNamedFlag("", false);

            this.loginProgressDialog = new LoginProgressDialog(this, key);
            loginProgressDialog.show();
        } else {

            // Dismisses only if a dialog exists, then clears the reference so the next true call
            // starts a fresh one.
            if (this.loginProgressDialog != null)
                this.loginProgressDialog.dismiss();
            this.loginProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running downloads and dismisses the dialog before the activity is torn down.
        if (downloader != null) {
            downloader.stopAllDownload();
        }
        setNamedFlag("", false);
        super.onDestroy();
    }
}

/*
 * Shows one technical program's details for the current user and drives its purchase, commenting,
 * price-editing and sharing flows. The program is loaded through ProgramInfosPresenter, whose
 * callbacks store the result in programInfoBean and call bindProgramInfo; bindProgramInfo decides,
 * from whether the user is the creator, has a paid order, or the program is free, which HTML goes
 * into the WebView and which buttons appear. Buying is a chain of callbacks: checkOpenAccount,
 * showOpenAccountCheck, loadStorage, onStorageResult, createPayOrder, showPayOrder, then
 * PayActivity, whose result (request code 909) triggers a reload. Sharing and comment dialogs send
 * their clicks back into onWidgetClick, so one switch handles clicks from the page and from both
 * dialogs.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.base.MvpPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.CheckOpenAccount;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;
import com.calrevia.orangecds.consultant.model.TagListItem;
import com.calrevia.orangecds.consultant.presenter.ProgramInfosPresenter;
import com.calrevia.orangecds.consultant.presenter.ProgramStoragePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramInfosView;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramStorageView;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.OpenFileUtil;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.widget.badgeview.QBadgeView;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowInputCommonDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.OnInputClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.ProgramSetPriceDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.ShareDialog;
import com.calrevia.orangecds.consultant.view.widget.takephoto.app.PhotoImageActivity;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the two presenter view interfaces so both presenters can call back into this screen,
 * and TextWatcher so typed comment text can be tracked in inputText.
 */
public class ProgramInfosActivity extends BaseActivity implements TextWatcher, IProgramInfosView, IProgramStorageView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_right)
    ImageButton mIbRightShare;

    @BindView(R.id.tv_program_name)
    TextView mTvProgramName;
    @BindView(R.id.civ_program_icon)
    CircleImageView mCivProgramIcon;
    @BindView(R.id.iv_accounttype)
    ImageView mIvAccountType;
    @BindView(R.id.tv_program_author)
    TextView mTvProgramAuthor;
    @BindView(R.id.tv_update_price)
    TextView mTvUpdatePrice;
    @BindView(R.id.tv_program_time)
    TextView mTvProgramTime;
    @BindView(R.id.tv_program_price)
    TextView mTvProgramPrice;

    @BindView(R.id.tv_program_label_1)
    TextView mTvProgramLabel1;
    @BindView(R.id.tv_program_label_2)
    TextView mTvProgramLabel2;
    @BindView(R.id.tv_program_label_3)
    TextView mTvProgramLabel3;
    @BindView(R.id.tv_program_label_4)
    TextView mTvProgramLabel4;
    @BindView(R.id.tv_program_label_5)
    TextView mTvProgramLabel5;
    @BindView(R.id.tv_program_label_6)
    TextView mTvProgramLabel6;
    @BindView(R.id.tv_program_label_7)
    TextView mTvProgramLabel7;
    @BindView(R.id.tv_program_label_8)
    TextView mTvProgramLabel8;

    /**
     * Renders the program's description HTML. It is configured once in setupWebView and torn down
     * by hand in onDestroy.
     */
    @BindView(R.id.webview_html)
    WebView mWebViewHtml;

    @BindView(R.id.tv_program_buy)
    TextView mTvProgramBuy;
    @BindView(R.id.tv_chargedcontent)
    TextView mTvChargedContext;

    @BindView(R.id.tv_old_program)
    TextView mTvOldProgram;
    @BindView(R.id.tv_program_annexs)
    TextView mTvProgramAnnexs;
    @BindView(R.id.tv_buy_program_annexs)
    TextView mTvProgramBuyAnnexs;
    @BindView(R.id.ll_old_program_mode)
    LinearLayoutCompat mLlOldProgramMode;

    @BindView(R.id.ll_buymode)
    LinearLayoutCompat mLlBuyMode;
    @BindView(R.id.tv_program_buy_list)
    TextView mTvBuyList;
    @BindView(R.id.ll_program_appraisal_list)
    LinearLayoutCompat mLlProgramAppraisalList;
    @BindView(R.id.tv_program_appraisal_list)
    TextView mTvAppraisallist;
    @BindView(R.id.et_leave_buy)
    TextView mTvLeaveByBuy;

    @BindView(R.id.ll_createmode)
    LinearLayoutCompat mLlCreateShowMode;
    @BindView(R.id.ll_program_appraisal)
    LinearLayoutCompat mLlProgramAppraisal;
    @BindView(R.id.tv_program_appraisal)
    TextView mTvProgramAppraisal;

    /**
     * Alpha of the collapsing toolbar title, recomputed from each app bar offset.
     */
    private float titleAlpha = 0;

    /**
     * Passed in through start(); only its library id, base id and name are read, for the first
     * load and the toolbar title.
     */
    private ProgramBean programBean;
    /**
     * Latest server result, and null until the first load succeeds. Most click handlers treat null
     * as "not loaded yet" and trigger a reload instead of acting.
     */
    private ProgramInfosBean programInfoBean;

    /**
     * Both presenters are built at field initialisation with this activity as their view and
     * handed to the base class through createPresenters.
     */
    private ProgramInfosPresenter infosPresenter = new ProgramInfosPresenter(this);
    private ProgramStoragePresenter storagePresenter = new ProgramStoragePresenter(this);

    /**
     * Set by bindProgramInfo: true for the creator, for a paid order, or for a price of exactly 0.
     * It decides whether the charged part of the HTML is shown.
     */
    private boolean canViewContent = false;//是否可以从查看到内容了
    /**
     * Flipped by the version-toggle button; it also decides which label bindProgramInfo writes on
     * that button.
     */
    private boolean showLatestVersion = true;//true则显示最新版。false显示原始版
    /**
     * Local copy of the comment count shown on the badge. It is only overwritten from the server
     * when the server count is above 0, and is incremented after a successful comment.
     */
    private int discussCount = 0;//评论次数

    private ShareDialog shareDialog = null;
    private ProgramSetPriceDialog setPriceDialog;
    /**
     * Price in hundredths of the entered amount, kept between updateCost and its success callback
     * showProgramLoading, which writes it into programInfoBean.
     */
    private long pendingPrice;
    private BelowInputCommonDialog commentDialog;

    /**
     * Trimmed comment text, updated on every keystroke by onTextChanged and read when the comment
     * is sent.
     */
    private String inputText;
    private int startType;

    private String userAgent = "";
    private QBadgeView badgeView;

    /**
     * Entry point. Both extras are required in practice, because initData and initListeners
     * dereference programBean without a null check.
     */
    public static void start(Context context, ProgramBean programBean,int startType) {
        Intent intent = new Intent(context, ProgramInfosActivity.class);
        intent.putExtra("ProgramBean", programBean);
        intent.putExtra("StartType",startType);
        context.startActivity(intent);
    }

    /**
     * Only reads the extras. It must run before initData and initListeners, which use programBean.
     */
    @Override
    protected void initViews() {
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("StartType")) {
            startType = getIntent().getExtras().getInt("StartType");
        }


        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProgramBean")) {
            programBean = (ProgramBean) getIntent().getExtras().getSerializable("ProgramBean");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programinfos;
    }


    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);

        // Concatenating with an empty string turns a null name into the text "null" rather than
        // throwing.
        mTvTitle.setText(programBean.getName() + "");
        setupWebView();
        // The offset is 0 when the app bar is fully expanded and becomes more negative as it
        // collapses, so the title is hidden at full expansion and fades in as the page scrolls up.
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    mTvTitle.setVisibility(View.INVISIBLE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    //改变透明精度，数值越大越透明
                    titleAlpha = (float) ((double) -i / 440);
                    // Worked example: an offset of -220 gives 220 / 440 = 0.5 alpha, and -440
                    // gives 1.0.
                    mTvTitle.setAlpha(titleAlpha);
                }
            }
        });
        mTvTitle.setVisibility(View.INVISIBLE);
        // Created once here and bound to a target view later in bindProgramInfo, depending on
        // whether the user is the creator.
        badgeView = new QBadgeView(this);

    }

    /**
     * Handles clicks from the page views and also from the share and comment dialogs, whose
     * listeners call this method again with their own views. That is why ids such as ll_send and
     * tv_share_wechat appear here but not in the OnClick list.
     */
    @OnClick({R.id.ib_left, R.id.ib_right,
            R.id.tv_program_buy, R.id.tv_chargedcontent, R.id.tv_program_annexs, R.id.tv_buy_program_annexs,
            R.id.tv_old_program, R.id.tv_program_buy_list, R.id.ll_program_appraisal_list,
            R.id.et_leave_buy, R.id.ll_program_appraisal,
            R.id.tv_update_price})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left: {
                KeyboardUtils.hideSoftInput(this);
                finish();
            }
            break;

            case R.id.ib_right: {
                // Pattern used throughout: if the details have not loaded yet, the click only
                // starts a reload through initListeners and does nothing else.
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // Any old dialog is dismissed first so only one share dialog exists. Its clicks
                // come back here as the tv_share_* cases.
                shareDialog = new ShareDialog(this, (v) -> {
                    onWidgetClick(v);
                });
                shareDialog.show();
            }
            break;

            case R.id.tv_program_buy: {//购买
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    break;
                }
                // Starts the purchase chain only when there is no paid order, meaning not the case
                // of a non-empty order number together with pay status "1002". If the program is
                // already bought the click does nothing.
                if (!(!StringUtils.isEmpty(programInfoBean.getOrderNo()) && TextUtils.equals("1002", programInfoBean.getPayStatus()))) {
                    infosPresenter.checkOpenAccount(programInfoBean.getNewLibraryId(), programInfoBean.getBaseId());
                }
            }
            break;

            case R.id.tv_chargedcontent: {//收费内容
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    break;
                }
                // Same purchase check as the buy button, so tapping the charged-content notice
                // also starts buying.
                if (!(!StringUtils.isEmpty(programInfoBean.getOrderNo()) && TextUtils.equals("1002", programInfoBean.getPayStatus()))) {
                    infosPresenter.checkOpenAccount(programInfoBean.getNewLibraryId(), programInfoBean.getBaseId());
                }
            }
            break;

            case R.id.tv_program_annexs:
            case R.id.tv_buy_program_annexs: {//查看附件
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                // Attachments open only when the file list is non-empty; otherwise the click is
                // ignored.
                if (programInfoBean.getFileList() != null && programInfoBean.getFileList().size() > 0)
                    ProgramAnnexsActivity.start(this, programInfoBean);
            }
            break;

            case R.id.tv_old_program: {//查看原始版或者最新版
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                // Only programs whose isUpdateVersion equals 1 can switch between versions.
                if (programInfoBean.getIsUpdateVersion() != 1)
                    break;
                // After the flip, true loads the newest library id and false loads the cost
                // library id. Source 1 tells showProgramInfos that the reply belongs to a version
                // switch.
                showLatestVersion = !showLatestVersion;
                if (showLatestVersion) {
                    mTvOldProgram.setText("查看原始版");
                    infosPresenter.loadProgramInfos(programInfoBean.getNewLibraryId(), programInfoBean.getBaseId(), 1);
                } else {
                    mTvOldProgram.setText("查看最新版");
                    infosPresenter.loadProgramInfos(programInfoBean.getCostLibraryId(), programInfoBean.getBaseId(), 1);
                }
                // Disabled until showProgramInfos answers with source 1, so repeated taps cannot
                // start overlapping loads.
                mTvOldProgram.setEnabled(false);
            }
            break;



            case R.id.tv_program_buy_list: {//购买记录
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                // Unlike the buy case, this returns instead of breaking after sending the user to
                // login; both leave the switch with no further work.
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                ProgramBuyListActivity.start(this, programInfoBean);
            }
            break;

            case R.id.ll_program_appraisal_list: {//评价列表
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                // With no comments there is nothing to list, so a toast is shown instead of
                // opening the list.
                if (programInfoBean.getDiscussNum() <= 0) {
                    ToastUtils.show("还没有评价哦");
                    return;
                }
                LogUtils.e("ll_program_appraisal");
                ProgramLeaveListActivity.start(this, programInfoBean);
            }
            break;

            case R.id.et_leave_buy: {//购买后评价
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    break;
                }
                // One comment per user: isDiscuss equal to 1 blocks a second one.
                if (programInfoBean.getIsDiscuss() == 1) {
                    ToastUtils.show("您已评论过此技术方案！");
                    return;
                }
                if (commentDialog != null) {
                    commentDialog.dismiss();
                    commentDialog = null;
                }
                // The activity is given to the dialog along with the current inputText, so a draft
                // survives closing and reopening it. The send button comes back here as ll_send.
                commentDialog = new BelowInputCommonDialog(this, inputText, this, (v) -> {
                    onWidgetClick(v);
                });
                commentDialog.show();
            }
            break;

            case R.id.ll_program_appraisal: {//评价列表
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (programInfoBean.getDiscussNum() <= 0) {
                    ToastUtils.show("还没有评价哦");
                    return;
                }
                ProgramLeaveListActivity.start(this, programInfoBean);
            }
            break;


            // Reached only from the comment dialog, which is opened only after programInfoBean was
            // checked as non-null.
            case R.id.ll_send: {//提交评论
                if (AppSession.getCurrentUser() == null) {
                    ToastUtils.show("未登录或登录已失效！");
                    break;
                }
                if (StringUtils.isEmpty(inputText)) {
                    ToastUtils.show("请输入完整内容！");
                    break;
                }
                // On success the presenter calls onProgramActionResult, which updates the count
                // and closes the dialog.
                infosPresenter.submitEntry(inputText, programInfoBean.getNewLibraryId(), programInfoBean.getBaseId());
            }
            break;

            case R.id.tv_update_price: {//修改方案价格
                if (programInfoBean == null) {
                    initListeners();
                    return;
                }
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                if (setPriceDialog != null) {
                    setPriceDialog.dismiss();
                    setPriceDialog = null;
                }
                // The dialog starts with the current goods price as text. Only the confirm button
                // sends an update; every other button just closes the dialog.
                setPriceDialog = new ProgramSetPriceDialog(this, new OnInputClickListener() {
                    @Override
                    public void onInput(View v, String... inputs) {
                        switch (v.getId()) {
                            case R.id.tv_dialog_confirm: {
                                // Empty or unparsable input shows a toast and returns before the
                                // dismiss below, so the dialog stays open for correction.
                                if (StringUtils.isEmpty(inputs[0])) {
                                    ToastUtils.show("请输入单价！");
                                    return;
                                }
                                double a = 0;
                                try {
                                    a = Double.parseDouble(inputs[0]);
                                } catch (Exception e) {
                                    ToastUtils.show("请输入正确的单价！");
                                    return;
                                }
                                // Converts to hundredths and rounds, because binary doubles are
                                // inexact: 0.29 * 100 is 28.999999999999996, which rounds to 29,
                                // while a plain cast would give 28.
                                a = a * 100;
                                pendingPrice = Math.round(a);
                                infosPresenter.updateCost(pendingPrice, programInfoBean.getBaseId(), programInfoBean.getNewLibraryId());
                            }
                            break;
                        }
                        // Runs for every button after a valid confirm or a cancel, so a finished
                        // dialog is never reused.
                        setPriceDialog.dismiss();
                        setPriceDialog = null;
                    }
                }, programInfoBean.getGoodsPrice() + "");
                setPriceDialog.show();
            }
            break;

            // Each share target first checks that its app is installed, because the share SDK
            // needs it. WeChat friends and Moments both depend on the WEIXIN check.
            case R.id.tv_share_wechat: {//分享至微信好友
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareApp(view);
            }
            break;

            case R.id.tv_share_friends: {//分享到朋友圈
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareApp(view);
            }
            break;

            case R.id.tv_share_qq: {//分享到QQ
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("您还没安装QQ！");
                    return;
                }
                shareApp(view);
            }
            break;

            case R.id.tv_share_weibo: {//分享到新浪微博
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("您还没安装新浪微博！");
                    return;
                }
                shareApp(view);
            }
            break;

            // programInfoBean is non-null here because the share dialog only opens after a
            // successful load.
            case R.id.tv_share_url: {//复制链接
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", programInfoBean.getShareLink());
                clipboard.setPrimaryClip(clip);
                ToastUtils.show("已复制到剪贴板");
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
            }
            break;

        }
    }


    /**
     * Used as "reload details": it always loads with source 0 and the ids from the launching
     * ProgramBean. The error and retry paths across this class call it.
     */
    @Override
    protected void initListeners() {
        infosPresenter.loadProgramInfos(programBean.getLibraryId(), programBean.getBaseId(), 0);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Trimmed on every change, so text made only of spaces counts as empty when ll_send checks it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        inputText = charSequence.toString().trim();
    }


    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{infosPresenter, storagePresenter};
    }

    @Override
    protected void initImmersionBar() {
        // Pads the toolbar below a white status bar and keeps layouts above the soft keyboard,
        // which the comment dialog needs.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }


    /**
     * Callback for every loadProgramInfos call. Source 1 means a version switch, so the toggle
     * button is enabled again whether the call succeeded or failed.
     */
    @Override
    public void showProgramInfos(boolean result, ProgramInfosBean programInfoBean, int source) {
        if (result) {
            // On success the new bean replaces the old one and the whole screen is rebound.
            if (source == 1)
                mTvOldProgram.setEnabled(true);
            this.programInfoBean = programInfoBean;
            bindProgramInfo();
        } else {
            // On failure the old bean stays, and the label is rewritten from the flag, which was
            // already flipped before the request.
            if (source == 1) {
                if (showLatestVersion) {
                    mTvOldProgram.setText("查看原始版");
                } else {
                    mTvOldProgram.setText("查看最新版");
                }
                mTvOldProgram.setEnabled(true);
            }
        }
    }

    /**
     * Success callback of updateCost. The price is changed locally with pendingPrice instead of
     * reloading, and then the screen is rebound.
     */
    @Override
    public void showProgramLoading(boolean res) {
        if (res) {
            ToastUtils.show("方案价格修改成功！");
            programInfoBean.setGoodsPrice(pendingPrice);
            bindProgramInfo();
        }
    }

    /**
     * Success callback of submitEntry. The bean is marked as commented so the entry button hides
     * here and on later rebinds.
     */
    @Override
    public void onProgramActionResult(boolean isUpdate) {
        if (isUpdate) {
            ToastUtils.show("方案评论成功！");
            programInfoBean.setIsDiscuss(1);
            inputText = "";
            // The count is taken from the bean and then raised by one. For example, 3 server
            // comments make the badge and the bean show 4 without a reload.
            discussCount = programInfoBean.getDiscussNum();
            discussCount++;
            programInfoBean.setDiscussNum(discussCount);
            badgeView.setBadgeNumber(discussCount);
            if (programInfoBean.getIsDiscuss() == 1) {
                mTvLeaveByBuy.setVisibility(View.GONE);
            } else {
                mTvLeaveByBuy.setVisibility(View.VISIBLE);
            }
            // When the dialog exists, its input focus is cleared before dismissing so the keyboard
            // closes with it. Otherwise the keyboard is hidden directly.
            if (commentDialog != null) {
                commentDialog.clearInputFocus();
                commentDialog.dismiss();
            } else {
                KeyboardUtils.hideSoftInput(this);
            }
            commentDialog = null;
        }
    }


    /**
     * Stock check in the purchase chain, reached from showOpenAccountCheck. Each blocking case
     * shows a toast and reloads the details so the screen matches the server state.
     */
    @Override
    public void onStorageResult(GoodsInfoBean bean, boolean success, int requestId, String merchantOrderNo) {
        if (success && bean != null) {
            if (bean.getGoodsStatus() != 1) {
                ToastUtils.show("商品未上架或已下架，无法购买！");
                infosPresenter.loadProgramInfos(programInfoBean.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }
            // A goods count of -1 skips the stock check. Any other value below 1 blocks the
            // purchase.
            if (bean.getGoodsNum() != -1 && bean.getGoodsNum() < 1) {
                ToastUtils.show("商品已售完！");
                infosPresenter.loadProgramInfos(programInfoBean.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }
            // A price of 0 ends the chain here instead of creating an order.
            if (bean.getOrderSPrice() == 0) {
                ToastUtils.show("方案已免费！");
                infosPresenter.loadProgramInfos(programInfoBean.getNewLibraryId(), programBean.getBaseId(), 0);
                return;
            }
            // Next step: the presenter creates the order and answers in showPayOrder.
            infosPresenter.createPayOrder(bean.getPrice(), bean.getId(), programInfoBean.getBaseId());
        }

    }

    @Override
    public void showPayOrder(boolean result, PayGoodsOrderBean payGoodsOrderBean) {
        if (result && payGoodsOrderBean != null) {
            // Opens payment with request code 909, which onActivityResult matches to reload after
            // a successful payment.
            PayActivity.startForResultWithProject(this, payGoodsOrderBean, 2, programInfoBean.getBaseId(), 909);
        }
    }

    /**
     * 从付款页面回来后需要刷新页面信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A successful payment reloads the details so the paid order and the full content appear.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            initListeners();//重新加载项目详情
        }
        // Every result is also passed to the share SDK, which needs it to finish share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setNamedFlag(String namedFlag, boolean value) {

    }

    /**
     * Shows presenter errors as a toast, built from the code and the message.
     */
    @Override
    public void setNamedPair(String namedPairName, int paramInt, String namedPairMsg) {
        ToastUtils.show(AppSession.errorText(paramInt,namedPairMsg));
    }

    @Override
    public <M> void setNamedObject(String namedName, M namedObject) {

    }

    /**
     * Rebuilds the whole screen from programInfoBean and must run after every change to it. Order
     * matters: canViewContent, isCreator and bought are computed first, and the WebView content
     * and visibility rules below depend on them. It does nothing when the bean is null.
     */
    private void bindProgramInfo() {
        if (programInfoBean != null) {
            mTvProgramName.setText(AppSession.toSpanned(programInfoBean.getName()));

            // Without a creator photo the default avatar is used. Otherwise the photo id is
            // appended to the platform's file download prefix, with the same default avatar as
            // fallback.
            if (ChatStringUtils.isEmpty(programInfoBean.getCreatorPhoto()))
                mCivProgramIcon.setImageResource(R.mipmap.reg_icon);
            else
                ImageLoaderUtils.loadImage(this, "https://www.platform.example/filestorage/download-s/" + programInfoBean.getCreatorPhoto(),mCivProgramIcon, R.mipmap.reg_icon);

            // Account types "3" and "2" show their badge icons. Type "4" sets an icon but keeps
            // the view hidden, and any other value hides it too.
            if (StringUtils.equals("3", programInfoBean.getAccountType())) {
                mIvAccountType.setImageResource(R.mipmap.enterprise_type_not);
                mIvAccountType.setVisibility(View.VISIBLE);
            } else {
                if (StringUtils.equals("2", programInfoBean.getAccountType())) {
                    mIvAccountType.setImageResource(R.mipmap.enterprise_type);
                    mIvAccountType.setVisibility(View.VISIBLE);
                } else {
                    if (StringUtils.equals("4", programInfoBean.getAccountType())) {
                        mIvAccountType.setImageResource(R.mipmap.personal_type);
                        mIvAccountType.setVisibility(View.GONE);
                    } else
                        mIvAccountType.setVisibility(View.GONE);
                }
            }
            mTvProgramAuthor.setText(StringUtils.nullToEmpty(programInfoBean.getCreator()));
            // The publish time is left unchanged when the bean has no pass-audit time.
            if (programInfoBean.getPassAuditTime() != null)
                mTvProgramTime.setText("发布时间：" + TimeUtils.formatTime(programInfoBean.getPassAuditTime(), AppSession.dateFormat));
            // Zero or negative prices show the free label. Positive ones are formatted by
            // AppSession.formatCount, which takes the stored hundredths value.
            if (programInfoBean.getGoodsPrice() <= 0) {
                mTvProgramPrice.setText("免费");
            } else
                mTvProgramPrice.setText("¥" + AppSession.formatCount(programInfoBean.getGoodsPrice(), true));

            // All eight tag slots are reset first, so a rebind with fewer tags does not leave
            // stale ones visible.
            mTvProgramLabel1.setVisibility(View.INVISIBLE);
            mTvProgramLabel2.setVisibility(View.INVISIBLE);
            mTvProgramLabel3.setVisibility(View.INVISIBLE);
            mTvProgramLabel4.setVisibility(View.INVISIBLE);
            mTvProgramLabel5.setVisibility(View.INVISIBLE);
            mTvProgramLabel6.setVisibility(View.INVISIBLE);
            mTvProgramLabel7.setVisibility(View.INVISIBLE);
            mTvProgramLabel8.setVisibility(View.INVISIBLE);

            // Tags fill slots in list order. Tags past the eighth are ignored, and a null entry
            // leaves its slot hidden.
            if (programInfoBean.getTagList() != null) {
                for (int i = 0; i < programInfoBean.getTagList().size(); i++) {
                    TagListItem item = programInfoBean.getTagList().get(i);
                    if (item != null) {
                        switch (i) {
                            case 0:
                                mTvProgramLabel1.setText(item.getName());
                                mTvProgramLabel1.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                mTvProgramLabel2.setText(item.getName());
                                mTvProgramLabel2.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mTvProgramLabel3.setText(item.getName());
                                mTvProgramLabel3.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                mTvProgramLabel4.setText(item.getName());
                                mTvProgramLabel4.setVisibility(View.VISIBLE);
                                break;
                            case 4:
                                mTvProgramLabel5.setText(item.getName());
                                mTvProgramLabel5.setVisibility(View.VISIBLE);
                                break;
                            case 5:
                                mTvProgramLabel6.setText(item.getName());
                                mTvProgramLabel6.setVisibility(View.VISIBLE);
                                break;
                            case 6:
                                mTvProgramLabel7.setText(item.getName());
                                mTvProgramLabel7.setVisibility(View.VISIBLE);
                                break;
                            case 7:
                                mTvProgramLabel8.setText(item.getName());
                                mTvProgramLabel8.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }

            // The version row is hidden for the creator. Other users see it only with a paid order
            // and an updatable program, labelled from showLatestVersion.
            if (AppSession.getCurrentUser() != null && AppSession.getCurrentUser().getUserId() == programInfoBean.getCreatorId()) {//当前用户就是方案创建者
                mLlOldProgramMode.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(programInfoBean.getOrderNo()) && StringUtils.equals("1002", programInfoBean.getPayStatus())) {//购买了,可以显示原始版了
                    if (programInfoBean.getIsUpdateVersion() == 1) {
                        mLlOldProgramMode.setVisibility(View.VISIBLE);
                        if (showLatestVersion) {
                            mTvOldProgram.setText("查看原始版");
                        } else {
                            mTvOldProgram.setText("查看最新版");
                        }
                    } else
                        mLlOldProgramMode.setVisibility(View.GONE);
                } else {
                    // With no paid order the row is hidden only while showing the latest version;
                    // otherwise its visibility is left as it was.
                    if (showLatestVersion)
                        mLlOldProgramMode.setVisibility(View.GONE);
                }
            }

            boolean isCreator = false;
            boolean bought = false;
            // Anyone who is not logged in or not the creator follows the buyer rules. For them the
            // price label is hidden and view rights come from a paid order or a zero price.
            if (AppSession.getCurrentUser() == null || AppSession.getCurrentUser().getUserId() != programInfoBean.getCreatorId()) {
                mTvProgramPrice.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(programInfoBean.getOrderNo()) && StringUtils.equals("1002", programInfoBean.getPayStatus())) {//购买了
                    bought = true;
                    canViewContent = true;
                } else {
                    canViewContent = false;
                }
                // A price of exactly 0 grants viewing even without an order.
                if (programInfoBean.getGoodsPrice() == 0)//是否是免费的
                    canViewContent = true;

                // For buyers the badge sits on the appraisal entry. For the creator, in the else
                // branch, it sits on the appraisal list entry instead.
                badgeView.bindTarget(mTvProgramAppraisal)
                        .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(7, true)
                        .setBadgePadding(4, true)
                        .setBadgeNumber(discussCount);
            } else {
                mTvProgramPrice.setVisibility(View.VISIBLE);
                isCreator = true;
                canViewContent = true;

                badgeView.bindTarget(mTvAppraisallist)
                        .setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.orange))
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setBadgeTextSize(7, true)
                        .setBadgePadding(4, true)
                        .setBadgeNumber(discussCount);
            }


            // Users allowed to view get the free details followed by the charged detail. Everyone
            // else gets the free details only. Both pass through fixImageUrls and wrapHtml, with a
            // null base URL.
            if (isCreator) {//技术方案创建者看到完整内容
                String v = fixImageUrls(programInfoBean.getDetails() + programInfoBean.getCostDeatil());
                mWebViewHtml.loadDataWithBaseURL(null, wrapHtml(v), "text/html", "utf-8", null);
            } else {
                if (canViewContent) {
                    String v = fixImageUrls(programInfoBean.getDetails() + programInfoBean.getCostDeatil());
                    mWebViewHtml.loadDataWithBaseURL(null, wrapHtml(v), "text/html", "utf-8", null);
                } else {
                    String v = fixImageUrls(programInfoBean.getDetails());
                    mWebViewHtml.loadDataWithBaseURL(null, wrapHtml(v), "text/html", "utf-8", null);
                }
            }

            // The creator sees the management row, never the buy row or the charged-content
            // notice.
            if (isCreator) {
                mLlCreateShowMode.setVisibility(View.VISIBLE);
                mLlBuyMode.setVisibility(View.GONE);
                mTvChargedContext.setVisibility(View.GONE);
                // The badge is refreshed only for a positive server count, so a count of 0 keeps
                // the last local value.
                if (programInfoBean.getDiscussNum() > 0) {
                    discussCount = programInfoBean.getDiscussNum();
                    badgeView.setBadgeNumber(discussCount);
                }
            } else {
                mLlCreateShowMode.setVisibility(View.GONE);
                mLlBuyMode.setVisibility(View.VISIBLE);
                if (canViewContent) {
                    mTvProgramBuy.setVisibility(View.GONE);
                    if (programInfoBean.getIsDiscuss() == 1) {
                        mTvLeaveByBuy.setVisibility(View.GONE);
                    } else {
                        mTvLeaveByBuy.setVisibility(View.VISIBLE);
                    }
                    mTvChargedContext.setVisibility(View.GONE);
                } else {
                    mTvProgramBuy.setVisibility(View.VISIBLE);
                    mTvLeaveByBuy.setVisibility(View.GONE);
                    mTvChargedContext.setVisibility(View.VISIBLE);
                }
                if (programInfoBean.getDiscussNum() > 0) {
                    discussCount = programInfoBean.getDiscussNum();
                    badgeView.setBadgeNumber(discussCount);
                }
            }

            // Sharing is visible by default. For the creator, a status other than 2 hides sharing,
            // the buy list, the appraisal list and price editing.
            mIbRightShare.setVisibility(View.VISIBLE);
            if (isCreator) {
                if (programInfoBean.getStatus() != 2) {
                    mIbRightShare.setVisibility(View.GONE);
                    mTvBuyList.setVisibility(View.GONE);
                    mLlProgramAppraisalList.setVisibility(View.GONE);
                    mTvUpdatePrice.setVisibility(View.GONE);
                }
            } else {
                // For a buyer with no paid order, a status other than 2 hides both action rows, so
                // nothing can be bought. Users who already bought keep their rows.
                if (!bought) {
                    if (programInfoBean.getStatus() != 2) {
                        mLlCreateShowMode.setVisibility(View.GONE);
                        mLlBuyMode.setVisibility(View.GONE);
                    }
                }
            }
            // Both attachment buttons, one per mode, follow the same rule: visible only when the
            // file list is non-empty.
            if (programInfoBean.getFileList() != null && programInfoBean.getFileList().size() > 0) {
                mTvProgramBuyAnnexs.setVisibility(View.VISIBLE);
                mTvProgramAnnexs.setVisibility(View.VISIBLE);
            } else {
                mTvProgramBuyAnnexs.setVisibility(View.GONE);
                mTvProgramAnnexs.setVisibility(View.GONE);
            }
        }
    }


    @Override
    protected void onResume() {
        // WebView timers are resumed here and paused in onPause, because pausing them stops
        // JavaScript timers for every WebView in the process.
        if (mWebViewHtml != null) {
            mWebViewHtml.onResume();
            mWebViewHtml.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Paused before the base class runs so page scripts stop while the activity is in the
        // background.
        if (mWebViewHtml != null) {
            mWebViewHtml.onPause();
            mWebViewHtml.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebViewHtml != null) {
            // The page is blanked and the history cleared, then the WebView is detached from its
            // parent before destroy, and the field is nulled so the lifecycle methods skip it
            // afterwards.
            mWebViewHtml.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebViewHtml.clearHistory();
            ((ViewGroup) mWebViewHtml.getParent()).removeView(mWebViewHtml);
            mWebViewHtml.destroy();
            mWebViewHtml = null;
        }
        // Any open dialog is dismissed so no window outlives the activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (setPriceDialog != null) {
            setPriceDialog.dismiss();
            setPriceDialog = null;
        }
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        // Frees the share SDK's reference to this activity.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * Called once from initData. It wipes the cache, form data, history, cookies and web storage
     * before setting up, so each opening starts with empty web state.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings m_WebSettings = mWebViewHtml.getSettings();
        // Clearing the cache, with true also removing disk files, applies to the whole WebView
        // cache, not just this page.
        mWebViewHtml.clearCache(true);
        mWebViewHtml.clearFormData();
        mWebViewHtml.clearHistory();
        clearCookies(this);
        mWebViewHtml.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // JavaScript is needed for the image-click script injected in onPageFinished and for the
        // bridge object below.
        m_WebSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 26) {
            mWebViewHtml.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        }

        //设置标识
        userAgent = "ConsultantApp/" + AppSession.versionName + " (4)";

        mWebViewHtml.getSettings().setUserAgentString(userAgent);
        if (Build.VERSION.SDK_INT >= 21) {
            m_WebSettings.setMixedContentMode(0);
        }

        // The bridge name must match the object name used by the injected script, which calls
        // startPhotoActivity through it.
        mWebViewHtml.addJavascriptInterface(new ProgramInfosActivity.JavascriptInterface(), "ProgramInfosActivity");
        mWebViewHtml.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            // Every non-empty link is handed to an Intent built by OpenFileUtil and opened outside
            // the WebView. Returning true keeps the WebView from navigating itself. A missing
            // handler app is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!StringUtils.isEmpty(url)) {
                    Intent intent = OpenFileUtil.openUri(url);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("no activity for url = " + url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            // Runs after every page load and sets an onclick on each img that passes its src to
            // the bridge, so tapping an image opens it full size.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 给页面中的图片加上点击事件，点击后打开大图
                mWebViewHtml.loadUrl("javascript:(" + "function()\n" +
                        " { var imgs = document.getElementsByTagName(\"img\");" +
                        "for(var i = 0; i < imgs.length; i++)" +
                        "{ " +
                        " imgs[i].onclick = function()" +
                        "\n{" + "ProgramInfosActivity.startPhotoActivity(this.src);" + "}" + "}" + "}" + ")()");
            }


        });

        // Display settings: wide viewport with overview mode fits pages to the screen width, and
        // text is zoomed to 250 percent. Zoom is allowed by gesture with the built-in controls
        // off.
        m_WebSettings.setBlockNetworkImage(false);
        m_WebSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        m_WebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        m_WebSettings.setSupportZoom(true);
        m_WebSettings.setTextZoom(250);//文字缩放比例
        m_WebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        m_WebSettings.setSupportZoom(true);    // 支持缩放
        m_WebSettings.setBuiltInZoomControls(false);
        m_WebSettings.setDisplayZoomControls(true);
        m_WebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        m_WebSettings.setAllowFileAccess(true);//允许访问文件
        m_WebSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        m_WebSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        m_WebSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        m_WebSettings.setAppCacheEnabled(true);
        m_WebSettings.setDomStorageEnabled(true);
        m_WebSettings.setDatabaseEnabled(true);
    }

    /**
     * Bridge object exposed to page JavaScript. Only methods annotated with JavascriptInterface
     * can be called from the page.
     */
    public class JavascriptInterface {

        /**
         * Called from the injected image handler. Empty sources are ignored, and others open
         * PhotoImageActivity with the image URL.
         */
        @android.webkit.JavascriptInterface
        public void startPhotoActivity(String src) {
            if (!StringUtils.isEmpty(src)) {
                LogUtils.e("ImageUrl = " + src);
                PhotoImageActivity.start(ProgramInfosActivity.this, src);
            }
        }
    }

    /**
     * Step two of buying, after checkOpenAccount. When the account is open, the stock query goes
     * to the storage presenter with this program's order number and base id, and its answer
     * arrives in onStorageResult.
     */
    @Override
    public void showOpenAccountCheck(boolean success, CheckOpenAccount result) {
        if (success) {
            if (result.isOpenAccount()) {
                storagePresenter.loadStorage(programInfoBean.getOrderNo(), "4001", programInfoBean.getBaseId(), 2);
            } else {
                ToastUtils.show("该技术方案暂时不可购买！");
            }
        }
    }

    /**
     * Prepares stored HTML for the WebView. It unescapes the main entities, drops the
     * original-size query, and turns relative image paths into absolute ones on the platform host.
     */
    private String fixImageUrls(String content) {
        // Replacement order matters. "../../" is rewritten before "../", because the shorter rule
        // first would turn src="../../a.png" into host + "../a.png". Each replace runs once over
        // the string, so "&amp;lt;" ends up as "&lt;", not "<".
        content = content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .replace("&quot;", "\"")
                .replace("&copy;", "©")
                .replace("?type=original", "")
                .replace("src=\"/", "src=\"https://www.platform.example/")
                .replace("src=\"../../", "src=\"https://www.platform.example/")
                .replace("src=\"../", "src=\"https://www.platform.example/");
        // Logs the full rewritten HTML on every bind.
        LogUtils.e("替换后的数据 = " + content);
        return content;
    }

    /**
     * Wraps the fragment in a full page whose CSS caps images at the screen width and draws table
     * borders.
     */
    private String wrapHtml(String html) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><style>img{max-width: 100%; width:auto; height:auto;}");
        sb.append(" table {  border-top: 1px solid #ccc;  border-left: 1px solid #ccc;}");
        sb.append("table td,table th {  border-bottom: 1px solid #ccc;  border-right: 1px solid #ccc;  padding: 3px 5px;}");
        sb.append("table th {  border-bottom: 2px solid #ccc;  text-align: center;  }");
        sb.append("</style></head><body>");
        sb.append(html);
        sb.append("</body></html>");
        return sb.toString();
    }


    /**
     * Static because it only touches process-wide cookie and web storage singletons, not this
     * WebView. Cookies stay accepted, but all existing ones are removed.
     */
    public static void clearCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        // Lollipop and later remove cookies and flush through CookieManager. Older versions use
        // the removeAllCookie and CookieSyncManager calls instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Also deletes all Web Storage data such as localStorage, shared by every WebView in the
        // app.
        WebStorage.getInstance().deleteAllData();
    }


    /**
     * 将当前技术方案分享到所点击的平台
     */
    public void shareApp(View v) {
        // Builds a web card from the share link and name, using the program picture as thumbnail
        // or a bundled default when there is none.
        UMWeb web = new UMWeb(programInfoBean.getShareLink());//设置分享的url
        web.setTitle(StringUtils.nullToEmpty(programInfoBean.getName()));//设置分享的标题
        if (!StringUtils.isEmpty(programInfoBean.getPicture())) {
            UMImage thumb = new UMImage(this, "https://www.platform.example/filestorage/download-s/" + programInfoBean.getPicture());//设置分享的小图
            web.setThumb(thumb);
        } else {
            UMImage thumb = new UMImage(this, R.drawable.program_default);//设置分享的小图
            web.setThumb(thumb);
        }
        web.setDescription("示例平台在智能制造、工业制造、智慧仓储物流等领域拥有众多优质技术方案与成功案例，为企业提供定制化工业产品研发设计。");

        // The clicked share view picks the target platform. Only the four share ids reach this
        // method from onWidgetClick.
        SHARE_MEDIA shareMedia = null;
        if (v.getId() == R.id.tv_share_wechat) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (v.getId() == R.id.tv_share_friends) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (v.getId() == R.id.tv_share_weibo) {
            shareMedia = SHARE_MEDIA.SINA;
        } else if (v.getId() == R.id.tv_share_qq) {
            shareMedia = SHARE_MEDIA.QQ;
        }


        // Starts the share. Only a cancel gives feedback; start, success and error are ignored.
        new ShareAction(this).setPlatform(shareMedia)
                .withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show("取消分享");
            }

        }).share();

        // The share dialog is closed right after the share starts, without waiting for its result.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


}

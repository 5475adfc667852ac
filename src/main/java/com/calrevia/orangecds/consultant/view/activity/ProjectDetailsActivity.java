/*
 * Shows one project's details. A lightweight ProjectBean passed in the Intent fills the header at
 * once, then ProjectDetailsPresenter loads a full ProjectInfosBean that replaces it and fills
 * every section. The load runs from initListeners, which onResume and each case of
 * onActivityResult call, so the page reloads whenever it returns to the front. Scrolling the
 * content crossfades two toolbar layers and tints the status bar, using a ratio taken from half
 * the header image's height. Most buttons need projectInfos and start a reload instead when it is
 * still null, while the share options reach onWidgetClick back through a dialog. When the screen
 * is started with a MyProjectBean, leaving by the back key or a back icon returns that bean as the
 * result, with status fields set by the screens visited.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.animation.ArgbEvaluatorCompat;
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
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.model.ProjectMembersBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.CharsGroupPresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectDetailsPresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectInfoLeavesPresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectJointListPresenter;
import com.calrevia.orangecds.consultant.presenter.ProjectStoragePresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICharsGroupView;
import com.calrevia.orangecds.consultant.presenter.iface.ICommentListener;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectDetailsView;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectInfoStorageView;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectJointView;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesView;
import com.calrevia.orangecds.consultant.utils.GlideBlurTransformer;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.PhoneUtils;
import com.calrevia.orangecds.consultant.utils.RegexUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TextAndPictureUtil;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.fragment.BottomProDetailsFileMoreFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.ShareDialog;
import com.calrevia.orangecds.consultant.view.widget.scrollview.ObservableNestedScrollView;
import com.calrevia.orangecds.consultant.view.widget.stepview.StepView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 项目详情界面
 */

public class ProjectDetailsActivity extends BaseActivity implements
        ICharsGroupView,
        ICommentListener,
        IProjectDetailsView,
        IProjectInfoStorageView,
        IProjectJointView,
        IProjectLeavesView {

    /**
     * Opens the screen with only the list bean, so myProject stays null and closing it sets no
     * result.
     */
    public static void start(@NotNull Context context, @NotNull ProjectBean bean) {
        Intent starter = new Intent(context, ProjectDetailsActivity.class);
        starter.putExtra("ProjectBean", bean);
        context.startActivity(starter);
    }

    /**
     * Puts two extras, the MyProjectBean and a ProjectBean built from it, so that initViews finds
     * "ProjectBean" on this path too and initListeners does not finish the screen. The caller gets
     * the MyProjectBean back under "MyProject" when the user leaves.
     */
    public static void startForResult(Activity activity, @NotNull MyProjectBean bean, int requestCode) {
        Intent starter = new Intent(activity, ProjectDetailsActivity.class);
        starter.putExtra("MyProject", bean);
        starter.putExtra("ProjectBean", new ProjectBean(bean));
        activity.startActivityForResult(starter, requestCode);
    }

    /**
     * These view fields stay null until ButterKnife binds them to the layout from getLayoutId, so
     * no code may touch them before binding.
     */
    @BindView(R.id.ll_projoint_click)
    LinearLayoutCompat mLlProJointClick;
    @BindView(R.id.ll_call_ec)
    LinearLayoutCompat mLlCallEC;
    @BindView(R.id.ll_progroup_click)
    LinearLayoutCompat mLlProGroupClick;
    @BindView(R.id.ll_proleave_click)
    LinearLayoutCompat mLlProLeaveClick;
    @BindView(R.id.iv_projectinfo_back_black)
    ImageView mIvProBackBlack;
    @BindView(R.id.iv_projectinfo_share_black)
    ImageView mIvProShareBlack;
    @BindView(R.id.step_view)
    StepView mSpProProgress;
    @BindView(R.id.tv_projectinfo_definitionmore)
    TextView mTvProDefinitionMore;
    @BindView(R.id.tv_projectinfo_consultant_phone)
    TextView mTvProConsultantPhone;
    @BindView(R.id.tv_progroup_number)
    TextView mTvProGroupNum;
    @BindView(R.id.tv_proleave_number)
    TextView mTvProLeaveNum;
    /**
     * Given to ImmersionBar.titleBar in initImmersionBar so the toolbar is offset below the status
     * bar while the bar itself stays transparent.
     */
    @BindView(R.id.fl_toolbar)
    FrameLayout mFlToolbar;
    @BindView(R.id.nsv_content)
    ObservableNestedScrollView mNsvContent;
    @BindView(R.id.iv_projectinfo_bgimg)
    ImageView mIvProBgImg;
    @BindView(R.id.iv_projectinfo_img)
    ImageView mIvProImg;
    @BindView(R.id.tv_money_type)
    TextView mTvMoneyType;
    @BindView(R.id.tv_projectinfo_money)
    TextView mTvProMoney;
    @BindView(R.id.tv_projectinfo_name)
    TextView mTvProName;
    @BindView(R.id.tv_projectinfo_lasttime)
    TextView mTvProLastTime;
    @BindView(R.id.tv_projectinfo_address)
    TextView mTvProAddress;
    @BindView(R.id.tv_projectinfo_details)
    TextView mTvProDetails;
    @BindView(R.id.tv_projectinfo_annexs)
    TextView mTvProAnnexs;
    @BindView(R.id.tv_projectinfo_consultant_name)
    TextView mTvProConsultantName;
    @BindView(R.id.tv_projectdetails_number)
    TextView mTvProNumber;
    @BindView(R.id.tv_projectdetails_margin)
    TextView mTvProMargin;
    @BindView(R.id.tv_projectdetails_biz)
    TextView mTvProBiz;
    @BindView(R.id.tv_projectdetails_labels)
    TextView mTvProLabels;
    @BindView(R.id.tv_projoint_number)
    TextView mTvProJointNum;
    @BindView(R.id.tv_projectdetails_cooperationmethod)
    TextView mTvProCooperationMethod;
    @BindView(R.id.tv_projectdetails_productionquantity)
    TextView mTvProProductionQuantity;
    @BindView(R.id.tv_projectdetails_productbackground)
    TextView mTvProBackground;
    @BindView(R.id.tv_projectdetails_acceptancecriteria)
    TextView mTvProAcceptancecriteria;
    @BindView(R.id.tv_projectdetails_exclusionscheme)
    TextView mTvProExclusionScheme;
    @BindView(R.id.iv_projectinfo_share)
    ImageView mIvProShare;
    @BindView(R.id.iv_projectinfo_back)
    ImageView mIvProBack;
    @BindView(R.id.ll_projectdetails_definitionmode)
    LinearLayoutCompat mLlProDefinitionMode;
    /**
     * This layer and mRlProToolbarTwo are crossfaded by updateTitleBar and initImmersionBar, and
     * in every state their alphas add up to 1.
     */
    @BindView(R.id.rl_projectinfo_toolbar_one)
    RelativeLayout mRlProToolbarOne;
    @BindView(R.id.rl_projectinfo_toolbar_two)
    RelativeLayout mRlProToolbarTwo;
    @BindView(R.id.tv_pro_name_title)
    TextView mTvProNameTitle;

    /**
     * Each presenter is built in a field initializer with this as its view, which happens when the
     * object is constructed and before any lifecycle callback. createPresenters hands these same
     * instances to the base class.
     */
    private ProjectJointListPresenter jointListPresenter = new ProjectJointListPresenter(this); //加入项目列表
    private ProjectDetailsPresenter detailsPresenter = new ProjectDetailsPresenter(this);       //详情
    private CharsGroupPresenter charsGroupPresenter = new CharsGroupPresenter(this);            //讨论组
    private ProjectInfoLeavesPresenter leavesPresenter = new ProjectInfoLeavesPresenter(this);  //留言列表/评论
    private ProjectStoragePresenter storagePresenter = new ProjectStoragePresenter(this);
    private CommonPickDialog pickDialog = null;
    private LoginProgressDialog progressDialog = null;                                          //进度Dialog
    private ShareDialog shareDialog = null;                                                     //分享Dialog
    /**
     * Stays null until the first successful detail load. The click handlers and showProjectHeader
     * treat null as "still loading".
     */
    private ProjectInfosBean projectInfos;
    private ProjectBean projectBean;
    /**
     * Only set on the startForResult path. A non-null value means closing the screen returns it as
     * the result.
     */
    private MyProjectBean myProject;
    /**
     * Half the header image height in pixels, measured once after the first layout. It is 0 until
     * then.
     */
    private int bgHalfHeight;
    private int toolbarHeight;
    /**
     * Always 0, 1 or a value between them: 0 at the top, rising linearly, and 1 once the scroll
     * reaches bgHalfHeight.
     */
    private float scrollRatio;
    private boolean bgPending = false;
    /**
     * These finals have constant initializers, so they are compile-time constants and can be case
     * labels in onActivityResult. Each one pairs a started screen with the follow-up work done
     * when it returns.
     */
    private final int jointRequestCode = 100;
    private final int leaveRequestCode = 101;
    private final int groupRequestCode = 102;
    private final int payRequestCode = 103;
    private final int applicationRequestCode = 104;
    private final int notificationRequestCode = 105;
    private final int reloadRequestCode = 106;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectdetails;
    }

    @Override
    protected void initViews() {
        // Both extras are optional. A missing "ProjectBean" leaves projectBean null, and
        // initListeners then finishes the screen.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("ProjectBean")) {
                projectBean = (ProjectBean) getIntent().getExtras().getSerializable("ProjectBean");
            }
        }
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("MyProject")) {
                myProject = (MyProjectBean) getIntent().getExtras().getSerializable("MyProject");
            }
        }
    }

    @Override
    protected void initData() {
        toolbarHeight = ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getActionBarHeight(this);
        // The image height is only known after layout, so the measurement is deferred to the first
        // global layout pass.
        mIvProBgImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bgHalfHeight = mIvProBgImg.getHeight() / 2;
                // Removing the listener inside its own callback makes the measurement and the
                // scroll-listener setup run once rather than on every layout pass.
                mIvProBgImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The scroll listener is attached only after bgHalfHeight is measured. If the
                // height were 0, any positive y fails y < 0 and lands on ratio 1, so the division
                // below never sees a zero divisor.
                mNsvContent.setScrollViewListener(this::onScrollChanged);
            }

            // Example with bgHalfHeight 300: y 150 gives 150/300 = 0.5, y 450 gives 1, and an
            // overscroll y of -20 gives 0. Every branch calls updateTitleBar.
            private void onScrollChanged(View view, int x, int y, int oldX, int oldY) {
                if (y <= 0) {
                    scrollRatio = 0;
                    updateTitleBar();
                } else {
                    if (y < bgHalfHeight) {
                        scrollRatio = (float) y / (float) bgHalfHeight;
                        updateTitleBar();
                    } else {
                        scrollRatio = 1;
                        updateTitleBar();
                    }
                }
            }
        });
        // projectInfos is still null at this point, so showProjectHeader fills the header from the
        // intent's projectBean.
        showProjectHeader();
    }

    @Override
    protected void initListeners() {
        // The first load and every later reload pass through this guard, so a screen opened
        // without a ProjectBean closes immediately.
        if (projectBean == null) {
            finish();
            return;
        }
        // The call only starts the request. The bean arrives later in showProjectInfos, which
        // refreshes the views.
        detailsPresenter.loadProjectInfo(projectBean.getOrderId());
    }

    /**
     * Required by one of the view interfaces. The screen has no refresh indicator to stop.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is handled. The result is set before super processes
        // the key, so the result is already in place when the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) {
            if (myProject != null) {
                Intent intent = new Intent();
                intent.putExtra("MyProject", myProject);
                setResult(RESULT_OK, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.iv_projectinfo_back, R.id.iv_projectinfo_share, R.id.iv_projectinfo_share_black, R.id.iv_projectinfo_back_black,
            R.id.ll_call_ec, R.id.tv_projectinfo_annexs,
            R.id.tv_projectinfo_definitionmore, R.id.ll_progroup_click,
            R.id.ll_projoint_click, R.id.ll_proleave_click})
    protected void onWidgetClick(View view) {
        // Every button bound here except the two back icons first checks projectInfos. If it is
        // null, the button shows a loading toast and requests the details again instead of acting,
        // so tapping during a load works as a retry.
        switch (view.getId()) {
            /*附件列表*/
            case R.id.tv_projectinfo_annexs:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // Opens a bottom sheet listing the attachments of the loaded project, tagged with
                // this class's simple name.
                BottomProDetailsFileMoreFragment fragment = new BottomProDetailsFileMoreFragment(projectInfos, null, true);
                fragment.show(getSupportFragmentManager(), ProjectDetailsActivity.class.getSimpleName());
                break;
            /*项目定义书*/
            case R.id.tv_projectinfo_definitionmore:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // The definition book needs a logged-in user. Without one, only the login flow
                // opens.
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                ProjectDetailsDefinitionBookActivity.start(this, projectInfos);
                break;
            /*客服电话*/
            case R.id.ll_call_ec:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // A pmid of 0 or below replaces the consultant labels with a fixed hotline and
                // dials it. Otherwise the manager's phone is dialed, but only when it is non-empty
                // and passes RegexUtils.isPhoneNumber. An invalid number is ignored without a
                // message.
                if (projectInfos.getPmid() <= 0) {
                    mTvProConsultantName.setText("客服专员");
                    mTvProConsultantPhone.setText("400-000-0000");
                    PhoneUtils.callPhone(this, "400-000-0000");
                } else {
                    if ( StringUtils.isEmpty(projectInfos.getManagerPhone()) ){
                        return;
                    }
                    if (RegexUtils.isPhoneNumber(projectInfos.getManagerPhone())) {
                        PhoneUtils.callPhone(this, projectInfos.getManagerPhone());
                    }
                }
                break;
            /*加入讨论组*/
            case R.id.ll_progroup_click:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // groupRequestCode makes onActivityResult reload and mark myProject's zone status
                // on return.
                CharsGroupActivity.startFromProjectInfos(this, projectInfos, groupRequestCode);
                break;
            /*报名加入*/
            case R.id.ll_projoint_click:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // jointRequestCode only triggers a reload on return, and the reload refreshes the
                // sign-up count.
                ProjectDetailsSignUpActivity.startForResult(this, projectInfos, jointRequestCode);
                break;
            /*项目留言*/
            case R.id.ll_proleave_click:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                // leaveRequestCode makes onActivityResult reload and set myProject's talk status
                // on return.
                ProjectDetailsLeavesWebViewActivity.startWithInfos(this, projectInfos, leaveRequestCode);
                break;
            /*关闭界面*/
            case R.id.iv_projectinfo_back_black:
            case R.id.iv_projectinfo_back:
                // Sets the same result as the back-key path in onKeyDown before finishing.
                if (myProject != null) {
                    Intent intent = new Intent();
                    intent.putExtra("MyProject", myProject);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            /*分享*/
            case R.id.iv_projectinfo_share_black:
            case R.id.iv_projectinfo_share:
                if (projectInfos == null) {
                    ToastUtils.show("加载项目数据中...");
                    detailsPresenter.loadProjectInfo(projectBean.getOrderId());
                    return;
                }
                //显示分享Dialog
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                // Any earlier dialog is dismissed first, so only one share dialog is open at a
                // time. The new dialog's clicks come back into this switch under the tv_share_*
                // cases.
                shareDialog = new ShareDialog(this, this::onWidgetClick);
                shareDialog.show();
                break;
            case R.id.tv_share_weibo:
                // Each share option checks through UMShareAPI that the client for its SHARE_MEDIA
                // value is installed. The friends option checks SHARE_MEDIA.WEIXIN, while
                // shareProject posts it to SHARE_MEDIA.WEIXIN_CIRCLE.
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.show("您还没安装新浪微博！");
                    return;
                }
                shareProject(view);
                break;
            // Copies the project's share link to the clipboard as plain text and then closes the
            // share dialog.
            case R.id.tv_share_url:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", projectInfos.getShareLink());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("已复制到剪贴板");
                //关闭分享Dialog
                if (shareDialog != null) {
                    shareDialog.dismiss();
                    shareDialog = null;
                }
                break;
            case R.id.tv_share_wechat:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareProject(view);
                break;
            case R.id.tv_share_friends:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.show("您还没安装微信！");
                    return;
                }
                shareProject(view);
                break;
            case R.id.tv_share_qq:
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.show("您还没安装QQ！");
                    return;
                }
                shareProject(view);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNotification() {
        // -1 equals Activity.RESULT_OK. The call routes through the notificationRequestCode case,
        // which only reloads the details.
        onActivityResult(notificationRequestCode, -1, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch looks only at requestCode, ignoring resultCode and data, so a child screen
        // that was cancelled still causes a reload. Codes with no case, payRequestCode among them,
        // do nothing after the super call. On return the platform calls this before onResume,
        // which starts a load of its own.
        switch (requestCode){
            case reloadRequestCode:
                initListeners();
                break;
            case jointRequestCode:
                initListeners();
                break;
            case leaveRequestCode:
                initListeners();
                // Status 2 is written into myProject so the caller sees it in the returned result.
                // The same pattern follows for the zone and application statuses.
                if (myProject != null)
                    myProject.setTalkStatus(2);
                break;
            case groupRequestCode:
                initListeners();
                if (myProject != null)
                    myProject.setZoneStatus(2);
                break;
            case applicationRequestCode:
                initListeners();
                if (myProject != null)
                    myProject.setApplicationStatus(2);
                break;
            case notificationRequestCode:
                initListeners();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details every time the screen comes to the front, including the first time.
        initListeners();
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        // The base class receives the same five instances built in the field initializers.
        return new MvpPresenter[] { storagePresenter, charsGroupPresenter, detailsPresenter, leavesPresenter, jointListPresenter };
    }

    @Override
    public void showProjectInfos(boolean result, ProjectInfosBean bean) {
        if (result && bean != null) {
            // bgPending is raised only when the first detailed bean arrives. It lets
            // showProjectHeader load the images from the detailed data once, and line 491
            // drops it again. Later reloads from onResume or onActivityResult therefore refresh
            // the text but not the images.
            if (projectInfos == null)
                bgPending = true;
            projectInfos = bean;
            showProjectHeader();
        }

        // A failed load with no bean shows a toast and closes the screen. A successful result with
        // a null bean, or a failed one with a bean, changes nothing visible.
        if (!result && bean == null) {
            ToastUtils.show("数据不存在或已被下架。");
            finish();
        }
        // Cleared on every callback, whatever the outcome, so the detailed images load only during
        // the first successful one.
        bgPending = false;
    }

    @Override
    public void showPayOrder(PayGoodsOrderBean bean, boolean result) {
        if (result && bean != null) {
            // Passes mode 0 to PayActivity. showPayResult below passes 1 together with the
            // project's order id, and both use payRequestCode.
            PayActivity.startForResult(this, bean, 0, payRequestCode);
        }
    }

    @Override
    public void showPayResult(PayGoodsOrderBean bean, boolean result) {
        if (result && bean != null) {
            // projectInfos must already be loaded here, because its order id is read without a
            // check.
            PayActivity.startForResultWithProject(this, bean, 1, projectInfos.getOrderId(), payRequestCode);
        }
    }

    @Override
    public void showGoodsInfo(GoodsInfoBean bean, boolean result, int requestCode, String requestName) {
        if (result && bean != null) {
            // A goods status other than 1 blocks the purchase and reloads the project.
            if (bean.getGoodsStatus() != 1) {
                ToastUtils.show("商品未上架或已下架，无法购买！");
                initListeners();
                return;
            }
            // A count of -1 skips the sold-out check. Any other count below 1 is sold out: 0 is
            // rejected, while -1 or 5 go on to payment. The goods data is refreshed by order
            // number only when the project has one.
            if (bean.getGoodsNum() != -1 && bean.getGoodsNum() < 1) {
                ToastUtils.show("商品已售完！");
                if (!StringUtils.isEmpty(projectInfos.getOrderNo()))
                    storagePresenter.loadGoodsInfoByOrderNo(projectInfos.getOrderNo());
                initListeners();
                return;
            }
            // Pays with the price, goods id and order id held by projectInfos, not by the bean
            // just received.
            detailsPresenter.payByPrice(projectInfos.getGoodsPrice(), projectInfos.getGoodsId(), projectInfos.getOrderId());
        }
    }

    @Override
    public void showContactsInfo(ContactsInfoBean bean, boolean result) {
        if (result && bean != null) {
            // Dials the contact string returned by the presenter without further validation.
            PhoneUtils.callPhone(this, bean.getContactsInfo());
        }
    }

    @Override
    public void showChatGroup(AdvisoryChatGroupBean bean, boolean result) {
        if (result && bean != null) {
            UIKit.startTeamSession(this, bean.getTid());
        }
    }

    /**
     * A true result first calls this method with false, which dismisses any progress dialog
     * already shown, and then shows a new one with flag as its text, so at most one is open. A
     * false result only dismisses.
     */
    @Override
    public void setNamedFlag(String flag, boolean result) {
        if (result) {
            setNamedFlag("", false);
            progressDialog = new LoginProgressDialog(this, flag);
            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void setNamedPair(String key, int value, String requestName) {
        // Turns an error code and request name into a toast message through AppSession.errorText.
        ToastUtils.show(AppSession.errorText(value, requestName));
    }

    //按滚动比例设置标题栏透明度
    public void updateTitleBar() {
        // Exactly 0 means the header is fully visible: transparent status bar, toolbar one opaque,
        // toolbar two and the title hidden.
        if (scrollRatio == 0) {
            ImmersionBar.with(this)
                    .getTag(ProjectDetailsActivity.class.getSimpleName())
                    .transparentStatusBar()
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(true)
                    .init();
            mRlProToolbarOne.setAlpha(1);
            mRlProToolbarTwo.setAlpha(0);
            mTvProNameTitle.setAlpha(0);

        } else if (scrollRatio > 0 && scrollRatio < 1){
            // Example with ratio 0.25: toolbar two and the title get alpha 0.25, toolbar one gets
            // 0.75, and the status bar color is a quarter of the way from fully transparent to
            // opaque white.
            ImmersionBar.with(this)
                    .getTag(ProjectDetailsActivity.class.getSimpleName())
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .statusBarColorInt((Integer) ArgbEvaluatorCompat.getInstance().evaluate(scrollRatio, 0x00000000, 0xFFFFFFFF))
                    .init();
            mRlProToolbarTwo.setAlpha(scrollRatio);
            mTvProNameTitle.setAlpha(scrollRatio);
            mRlProToolbarOne.setAlpha(1 - scrollRatio);
        } else {
            // Reached for ratio 1. It also catches anything outside 0 to 1 that is not exactly 0,
            // and shows a white status bar with only toolbar two and the title visible.
            ImmersionBar.with(this)
                    .getTag(ProjectDetailsActivity.class.getSimpleName())
                    .transparentStatusBar()
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
            mRlProToolbarOne.setAlpha(0);
            mRlProToolbarTwo.setAlpha(1);
            mTvProNameTitle.setAlpha(1);
        }
    }

    @Override
    protected void initImmersionBar() {
        // Registers the tag that the later getTag calls in updateTitleBar use, and starts
        // with a transparent bar to match the ratio-0 state.
        ImmersionBar.with(this)
                .addTag(ProjectDetailsActivity.class.getSimpleName())
                .keyboardEnable(true)
                .titleBar(mFlToolbar)
                .transparentStatusBar()
                .fullScreen(false)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
        mRlProToolbarOne.setAlpha(1);
        mRlProToolbarTwo.setAlpha(0);
    }

    /**
     * Runs in two phases. Before the details arrive, the list bean fills the basic header.
     * Afterwards, projectInfos fills every section and, once, the images.
     */
    private void showProjectHeader() {

        // Images come from the detailed data only while bgPending is set, and only when
        // projectBean is null or isNullDate() is true. Otherwise the images loaded from the list
        // bean stay.
        if (projectInfos != null && (projectBean == null || projectBean.isNullDate()) && bgPending) {
            String bgUrl = projectInfos.getDemandPics();
            if (!TextUtils.isEmpty(bgUrl) && !TextUtils.equals("", bgUrl)) {
                String url = "https://www.files.example/filestorage/download-s/" + bgUrl;
                ImageLoaderUtils.loadImageWithTransformation(this, url, mIvProBgImg, R.mipmap.project_default, new GlideBlurTransformer(this, 25, 6));
                ImageLoaderUtils.loadImage(this, url, mIvProImg, R.mipmap.project_default);
            } else {
                mIvProBgImg.setImageResource(R.mipmap.project_default);
            }
        }

        // Fallback used until the details load, showing the list bean's fields only. Attachments
        // and the definition-mode row stay hidden because the list bean has no data for them.
        if (projectInfos == null) {
            if (projectBean != null) {
                String bgUrl = projectBean.getDemandPics();
                if (!TextUtils.isEmpty(bgUrl) && !TextUtils.equals("", bgUrl)) {
                    String url = "https://www.files.example/filestorage/download-s/" + bgUrl;
                    ImageLoaderUtils.loadImageWithTransformation(this, url, mIvProBgImg, R.mipmap.project_default, new GlideBlurTransformer(this, 25, 6));
                    ImageLoaderUtils.loadImage(this, url, mIvProImg, R.mipmap.project_default);
                } else {
                    mIvProBgImg.setImageResource(R.mipmap.project_default);
                }
                mTvProNameTitle.setText(StringUtils.nullToEmpty(projectBean.getOrderBrief()));
                // Budgets below 10000 show the default money text, so 9999 shows the default and
                // 10000 is formatted by AppSession.formatCount. The money-type label is hidden in
                // both cases.
                if (projectBean.getBudgetAmounts() < 10000L) {
                    mTvMoneyType.setVisibility(View.GONE);
                    mTvProMoney.setText(getString(R.string.projectdetails_default_zeromoney));
                } else {
                    String money = AppSession.formatCount(projectBean.getBudgetAmounts(), false);
                    mTvMoneyType.setVisibility(View.GONE);
                    mTvProMoney.setText(money);
                }
                mTvProName.setText(StringUtils.nullToEmpty(projectBean.getOrderBrief()));
                String lastTime = null;
                if (projectBean.getEndTime() != null) {
                    lastTime = TimeUtils.formatTime(projectBean.getEndTime(), AppSession.dateFormat);
                }
                mTvProLastTime.setText(String.format(getString(R.string.projectdetails_lasttime), "" + StringUtils.nullToEmpty(lastTime)));
                String city = "";
                // An empty region shows "其他". A non-empty region is named only once the type
                // dictionaries are loaded; before that the address stays empty.
                if (!StringUtils.isEmpty(projectBean.getOrderRegion())) {
                    if (AppSession.hasTypeDics())
                        city = AppSession.getTypeName(projectBean.getOrderRegion(), true);
                }
                else
                    city = "其他";
                mTvProAddress.setText(city);
                mTvProDetails.setText(StringUtils.nullToEmpty(projectBean.getOrderDetails()));
                mTvProAnnexs.setVisibility(View.GONE);
                mLlProDefinitionMode.setVisibility(View.GONE);
            }
            return;
        }

        // From here on every field comes from projectInfos, which is known to be non-null.
        mTvProNameTitle.setText(StringUtils.nullToEmpty(projectInfos.getOrderBrief()));
        if (projectInfos.getBudgetAmounts() < 10000L) {
            mTvMoneyType.setVisibility(View.GONE);
            mTvProMoney.setText(getString(R.string.projectdetails_default_zeromoney));
        } else {
            String money = AppSession.formatCount(projectInfos.getBudgetAmounts(), false);
            mTvMoneyType.setVisibility(View.GONE);
            mTvProMoney.setText(money);
        }
        mTvProName.setText(StringUtils.nullToEmpty(projectInfos.getOrderBrief()));
        String lastTime = null;
        if (projectInfos.getEndTime() != null) {
            lastTime = TimeUtils.formatTime(projectInfos.getEndTime(), AppSession.dateFormat);
        }
        mTvProLastTime.setText(String.format(getString(R.string.projectdetails_lasttime), "" + StringUtils.nullToEmpty(lastTime)));
        String city = "";
        if (!StringUtils.isEmpty(projectInfos.getCity())) {
            if (AppSession.hasTypeDics())
                city = AppSession.getTypeName(projectInfos.getCity(), true);
        }
        else
            city = "其他";
        mTvProAddress.setText(city);
        mTvProDetails.setText(StringUtils.nullToEmpty(projectInfos.getOrderDetail()));
        // The attachment link is shown only for a positive count. For example, 3 formats the
        // projectdetails_publicannex string with "3". The visibility checks avoid setting the same
        // state again.
        if (projectInfos.getPublicAnnexs() > 0) {
            if (mTvProAnnexs.getVisibility() != View.VISIBLE)
                mTvProAnnexs.setVisibility(View.VISIBLE);
            mTvProAnnexs.setText(String.format(getString(R.string.projectdetails_publicannex), "" + projectInfos.getPublicAnnexs()));
        } else {
            if (mTvProAnnexs.getVisibility() != View.GONE)
                mTvProAnnexs.setVisibility(View.GONE);
        }
        // The definition-mode row is shown only when getOrderDefinition returns 1.
        if (projectInfos.getOrderDefinition() == 1) {
            if (mLlProDefinitionMode.getVisibility() != View.VISIBLE)
                mLlProDefinitionMode.setVisibility(View.VISIBLE);
        } else {
            if (mLlProDefinitionMode.getVisibility() != View.GONE)
                mLlProDefinitionMode.setVisibility(View.GONE);
        }
        // The step labels "1" to "7" are matched against getSubwayState by string equality. State
        // "3" selects index 2, and a null or unmatched state leaves step 0.
        List<String> stepsBeanList = new ArrayList<>();
        stepsBeanList.add("1");
        stepsBeanList.add("2");
        stepsBeanList.add("3");
        stepsBeanList.add("4");
        stepsBeanList.add("5");
        stepsBeanList.add("6");
        stepsBeanList.add("7");
        int stepCurrent = 0;
        for (int index = 0; index < stepsBeanList.size(); ++index) {
            if (stepsBeanList.get(index).equals(projectInfos.getSubwayState())) {
                stepCurrent = index;
                break;
            }
        }
        // The false flag is passed through to StepView on every reload.
        mSpProProgress.setCurrentStep(stepCurrent, false);
        mTvProConsultantName.setText(StringUtils.nullToEmpty(projectInfos.getContacts()));
        mTvProConsultantPhone.setText(StringUtils.nullToEmpty(projectInfos.getContactsInfo()));
        // Counts below 1 show the bare title. A count of 3 shows the title followed by "(3)". The
        // leave and sign-up counts below follow the same rule.
        if (projectInfos.getZoneNum() < 1) {
            mTvProGroupNum.setText(getString(R.string.projectdetails_discussgroup_title));
        } else
            mTvProGroupNum.setText(getString(R.string.projectdetails_discussgroup_title) + "(" + projectInfos.getZoneNum() + ")");

        if (projectInfos.getTalkNum() < 1) {
            mTvProLeaveNum.setText(getString(R.string.projectdetails_leave));
        } else
            mTvProLeaveNum.setText(getString(R.string.projectdetails_leave) + "(" + projectInfos.getTalkNum() + ")");
        if (projectInfos.getApplicationNum() < 1) {
            mTvProJointNum.setText(getString(R.string.projectdetails_signup_title));
        } else {
            mTvProJointNum.setText(getString(R.string.projectdetails_signup_title) + "(" +projectInfos.getApplicationNum() + ")");
        }
        mTvProNumber.setText(StringUtils.nullToEmpty(projectInfos.getOrderNumber()));
        // The margin uses the same threshold as the budget: below 10000 it shows the default
        // margin text.
        if (projectInfos.getAmountTrusteeships() < 10000L) {
            mTvProMargin.setText(getString(R.string.projectdetails_detault_marginmoney));
        } else {
            String money = AppSession.formatCount(projectInfos.getAmountTrusteeships(), false);
            mTvProMargin.setText(money);
        }
        // Comma-separated industry codes are mapped to names and joined with "、", and the trailing
        // separator is cut below. For example, "a,b" becomes "NameA、NameB". If the industry
        // dictionaries are not loaded, the field is cleared.
        String bizs = projectInfos.getField();
        String bizSt = "";
        if (AppSession.hasIndustryDics() && !StringUtils.isEmpty(bizs)) {
            String[] biz = bizs.split(",");
            for (String s : biz)
                bizSt += AppSession.getIndustryName(s, true) + "、";
        }
        if (bizSt.endsWith("、"))
            bizSt = bizSt.substring(0, bizSt.length() - 1);
        mTvProBiz.setText(bizSt);
        // Labels are rejoined with "、" in the same way. An empty label string leaves the previous
        // text in the view.
        String labels = projectInfos.getOrderLabel();
        if (!StringUtils.isEmpty(labels)) {
            String[] label = labels.split(",");
            labels = "";
            for (String s : label)
                labels += s + "、";
            if (labels.endsWith("、"))
                labels = labels.substring(0, labels.length() - 1);
            mTvProLabels.setText(labels);
        }
        // Cooperation is shown as the name from AppSession.getEntrustTypeName, with null shown as
        // empty text.
        mTvProCooperationMethod.setText(StringUtils.nullToEmpty(AppSession.getEntrustTypeName(projectInfos.getCooperation())));
        mTvProProductionQuantity.setText("" + projectInfos.getPrototypeNumber());
        mTvProBackground.setText(StringUtils.nullToEmpty(projectInfos.getBackground()));
        mTvProAcceptancecriteria.setText(StringUtils.nullToEmpty(projectInfos.getCheckCriteria()));
        mTvProExclusionScheme.setText(StringUtils.nullToEmpty(projectInfos.getDismissionScheme()));
        // This replaces the name set earlier in the method. Only a rocket value of 1 shows the
        // plain name; any other value appends the pro_cs_server icon.
        if (projectInfos.getRocket() == 1) {
            mTvProName.setText(projectInfos.getOrderBrief());
        } else
            mTvProName.setText(TextAndPictureUtil.appendIcon(this, projectInfos.getOrderBrief(), R.mipmap.pro_cs_server));
    }

    /**
     * Opens the team session only for a non-empty tid. The progress dialog is dismissed afterwards
     * in every case, including failure.
     */
    @Override
    public void showChatGroupInfo(boolean result, ChatGroupBean bean, TeamChatGroupBean group) {
        if (result && group != null) {
            if (!StringUtils.isEmpty(group.getTid())) {
                UIKit.startTeamSession(this, group.getTid());
            }
        }
        setNamedFlag("", false);
    }

    @Override
    public void showCharsGroupProgress(boolean result) {
    }

    /**
     * Only success is reported to the user. A failure shows nothing.
     */
    @Override
    public void showCharsGroupFinished(boolean result) {
        if (result) {
            ToastUtils.show("申请加入讨论组发送成功！");
        }
    }

    @Override
    public void showLoading(boolean result) {

    }

    @Override
    public void showRefreshing(boolean refreshing){
    }

    @Override
    public void showStatus(boolean refreshing, int all){
    }

    @Override
    public void showCount(int all, boolean page) {
    }

    /**
     * Dismisses all three dialogs before super.onDestroy so none stays attached to the window of
     * the closing activity.
     */
    @Override
    protected void onDestroy() {
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        if (pickDialog != null) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public <M> void setNamedObject(String key, M bean) {
    }

    @Override
    public void showList(List list, PageableBean pageableBean) {

    }

    @Override
    public void showMembers(boolean result, ProjectMembersBean bean) {

    }

    @Override
    public void showComments(boolean result, List<MessageCommentBean> beanList) {

    }

    @Override
    public void showSaveResult(boolean result) {

    }

    /**
     * 调用分享
     * @param view view
     */
    public void shareProject(View view) {
        // Builds the share card from projectInfos: link, title and description, null shown as
        // empty, plus the demand picture as thumbnail or the default project image when there is
        // none.
        UMWeb web = new UMWeb(projectInfos.getShareLink());
        web.setTitle(StringUtils.nullToEmpty(projectInfos.getOrderBrief()));
        if (!StringUtils.isEmpty(projectInfos.getDemandPics()))
            web.setThumb(new UMImage(this, "https://www.files.example/filestorage/download-s/" + projectInfos.getDemandPics()));
        else
            web.setThumb(new UMImage(this, R.mipmap.project_default));
        web.setDescription(StringUtils.nullToEmpty(projectInfos.getOrderDetail()));
        // Each of the four share cases in onWidgetClick matches one branch here. Any other view id
        // would leave the platform null.
        SHARE_MEDIA platform = null;
        if (view.getId() == R.id.tv_share_wechat) {
            platform = SHARE_MEDIA.WEIXIN;
        } else if (view.getId() == R.id.tv_share_friends) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (view.getId() == R.id.tv_share_weibo) {
            platform = SHARE_MEDIA.SINA;
        } else if (view.getId() == R.id.tv_share_qq) {
            platform = SHARE_MEDIA.QQ;
        }
        // All callback methods are empty, so the outcome of the share is not reported back on this
        // screen.
        new ShareAction(this).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        }).share();
        // The share dialog closes right after the share starts, whatever platform was chosen.
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

}

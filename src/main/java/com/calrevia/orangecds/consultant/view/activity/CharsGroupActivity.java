/*
 * Lists the discussion groups of one project order a page at a time, and lets the user open, join,
 * create or share them. It is started with a ProjectInfosBean, and optionally a MyProjectBean that
 * is handed back as the result on exit. A tap on a group passes checks for login, openness, a
 * valid user id, membership and chat connection. Non-members get a join dialog. Members get a
 * progress dialog while the presenter loads the group detail, and showChatGroupInfo then opens the
 * team chat. Every resume reloads from page 1, and showList keeps the project's group count in
 * sync and posts changes on RxBus.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;
import com.calrevia.orangecds.consultant.presenter.CharsGroupPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICharsGroupView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.PhoneUtils;
import com.calrevia.orangecds.consultant.utils.RxBus;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.ChatGroupAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.view.widget.dialog.LoginProgressDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;
import com.calrevia.orangecds.consultant.yunchat.ChatFlags;
import com.calrevia.orangecds.consultant.yunchat.uikit.api.UIKit;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 项目讨论组列表页面
 */

public class CharsGroupActivity extends BaseActivity implements
        ICharsGroupView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_chatgroup_title)
    TextView mTvChatGroupTitle;
    @BindView(R.id.iv_chatgroup_back)
    ImageView mIvChatGroupBack;
    @BindView(R.id.iv_chatgroup_cs)
    ImageView mIvChatGroupCS;
    @BindView(R.id.iv_chatgroup_share)
    ImageView mIvChatGroupShare;

    @BindView(R.id.rv_chatgroup)
    RecyclerView mRvChatGroup;
    @BindView(R.id.ll_creategroup)
    LinearLayoutCompat mLlCreateGroup;

    //项目详情
    private ProjectInfosBean projectInfos;
    //项目维护
    private MyProjectBean myProject;
    //讨论组列表
    private List<ChatGroupBean> groups;
    //讨论组适配器
    private ChatGroupAdapter adapter;
    //讨论组控制器
    private RecyclerViewHelper recyclerHelper;

    private CharsGroupPresenter presenter = new CharsGroupPresenter(this);
    private int pageSize = 20;
    private int page = 1;
    private int totalPages = 10;

    /**
     * Sends both extras: a ProjectInfosBean built from the MyProjectBean, and the MyProjectBean
     * itself, which is returned to the caller on exit.
     */
    public static void startFromProject(@NonNull Activity activity, MyProjectBean myProject, int requestCode) {
        Intent intent = new Intent(activity, CharsGroupActivity.class);
        intent.putExtra("ProjectInfos", new ProjectInfosBean(myProject));
        intent.putExtra("MyProject", myProject);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only project info is sent, so myProject stays null and leaving sets no result.
     */
    public static void startFromProjectInfos(@NotNull BaseActivity activity,
                                             ProjectInfosBean projectInfo, int requestCode) {
        Intent intent = new Intent(activity, CharsGroupActivity.class);
        intent.putExtra("ProjectInfos", projectInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charsgroup;
    }

    @Override
    protected void initViews() {
        // Both extras are optional here. A missing ProjectInfos is handled later, when
        // initListeners finishes the activity.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfos = (ProjectInfosBean) getIntent().getSerializableExtra("ProjectInfos");
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MyProject")) {
            myProject = (MyProjectBean) getIntent().getSerializableExtra("MyProject");
        }
    }

    @Override
    protected void initData() {
        mTvChatGroupTitle.setText("项目讨论组");
        // The existing list object is kept and only emptied, rather than replaced.
        if (groups == null) {
            groups = new ArrayList<>();
        }
        groups.clear();
        adapter = new ChatGroupAdapter(groups, projectInfos, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                if (view.getTag() != null) {
                    if (isFastClick()) {
                        return;
                    }
                    ChatGroupBean chatGroup = (ChatGroupBean) view.getTag();
                    if (chatGroup != null) {
                        if (AppSession.getCurrentUser() == null) {
                            AppSession.goLogin();
                            return;
                        }
                        if (!chatGroup.isClick()) {
                            ToastUtils.show("该讨论组只对本组成员开放");
                            return;
                        }

                        long userId = AppSession.getUserId();
                        if (userId < 1) {
                            ToastUtils.show("请检查登录用户信息！");
                            return;
                        }

                        // 创建人、项目经理、组成员可直接进入
                        boolean isInzone = false;
                        // The creator check uses AppSession.getUserId(), while the manager check
                        // reads the current user's id directly. Either match grants entry without
                        // scanning members.
                        if (AppSession.getUserId() == chatGroup.getCreatorId()) {
                            isInzone = true;
                        }
                        if (AppSession.getCurrentUser().getId() == chatGroup.getPmId()) {
                            isInzone = true;
                        }
                        // Members are scanned only if not already admitted. Null entries are
                        // skipped and the loop stops at the first id match. With user 42, creator
                        // 7, manager 9 and members [null, 13, 42], the third entry admits the
                        // user.
                        if (null != chatGroup.getMemberList() && !isInzone) {
                            for (int i = 0; i < chatGroup.getMemberList().size(); i++) {
                                if (chatGroup.getMemberList().get(i) != null &&
                                        ((ChatGroupMemberBean) chatGroup.getMemberList().get(i)).getMemberId() == userId) {
                                    isInzone = true;
                                    break;
                                }
                            }
                        }
                        if (!isInzone) {
                            // Any earlier dialog is dismissed first, so only one join dialog is
                            // ever open.
                            if (pickDialog != null) {
                                pickDialog.dismiss();
                                pickDialog = null;
                            }
                            pickDialog = new CommonPickDialog(CharsGroupActivity.this, 7, new View.OnClickListener() {
                                @Override
                                public void onClick(View clickedView) {
                                    if (ClickUtils.isFastDoubleClick()) {
                                        return;
                                    }
                                    switch (clickedView.getId()) {
                                        case R.id.tv_common_dialog_confirm:
                                            //申请加入讨论组
                                            presenter.loadChatGroupsByZone(chatGroup.getZoneId(), "");
                                            break;
                                        default:
                                            break;
                                    }
                                    // The dialog closes after any button, confirm or not, unless
                                    // the click was dropped as a fast double click.
                                    pickDialog.dismiss();
                                    pickDialog = null;
                                }
                            });
                            pickDialog.show();
                            return;
                        }
                        // Even members cannot enter while the chat connection flag is false.
                        if (!ChatFlags.loggedIn) {
                            ToastUtils.show("通讯服务未连接，请检查网络设置！");
                            return;
                        }
                        // The progress dialog stays up until showChatGroupInfo or setNamedPair
                        // dismisses it.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            progressDialog = null;
                        }
                        progressDialog = new LoginProgressDialog(CharsGroupActivity.this, "加载中...");
                        progressDialog.show();
                        presenter.loadChatGroupDetail(chatGroup);
                    }
                }
            }
        });
        recyclerHelper = new RecyclerViewHelper(mRvChatGroup, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retry is ignored on a fast double click. Otherwise it restarts from page 1.
        recyclerHelper.setOnRetryListener(() -> onRetry());
        recyclerHelper.setOnLoadMoreListener(() -> onLoadMore());
    }

    private void onRetry() {
        if (!ClickUtils.isFastDoubleClick()) {
            loadFirstPage();
        }
    }

    private void onLoadMore() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * Does nothing when no project info was supplied, because the reload needs its order id.
     */
    public void refreshGroupData() {
        if (projectInfos != null) {
            loadFirstPage();
        }
    }

    private void loadFirstPage() {
        // The null check lets this run before initData has built the helper.
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }
        groups.clear();
        page = 1;
        // Requests go by the project's order id, so projectInfos must be set.
        presenter.loadChatGroupsByOrder(projectInfos.getOrderId(), page, pageSize);
    }

    private void loadNextPage() {
        page++;
        presenter.loadChatGroupsByOrder(projectInfos.getOrderId(), page, pageSize);
    }

    @Override
    public void showCharsGroupFinished(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show("申请加入讨论组发送成功！");
        }
    }

    /**
     * Reloading on every resume refreshes the list after returning from group creation or a chat.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFirstPage();
    }

    @Override
    protected void initListeners() {
        // No project info means nothing can be listed, so the screen closes at once.
        if (projectInfos == null) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is acted on. The event still goes to super afterwards, so
        // normal back handling follows.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (myProject != null) {
                Intent intent = new Intent();
                intent.putExtra("MyProject", myProject);
                // -1 is Activity.RESULT_OK. The caller receives the possibly updated
                // MyProjectBean, and RxBus listeners get the same object only if any are
                // subscribed.
                setResult(-1, intent);

                if (RxBus.getInstance().hasObservers()) {
                    RxBus.getInstance().post(myProject);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.iv_chatgroup_back, R.id.iv_chatgroup_cs, R.id.iv_chatgroup_share, R.id.ll_creategroup})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.iv_chatgroup_share:
                UMWeb web2 = new UMWeb("https://www.company.example/cn/");
                // Title and description go through toSafeString, and the thumbnail address is
                // built from the demand picture value.
                web2.setTitle(StringUtils.toSafeString(projectInfos.getOrderBrief()));
                if (!StringUtils.isEmpty(projectInfos.getDemandPics())) {
                    UMImage image = new UMImage(this, "https://www.company.example/filestorage/download-s/" + projectInfos.getDemandPics());
                    web2.setThumb(image);
                } else {
                    UMImage image = new UMImage(this, "https://www.company.example/filestorage/download-s/" + projectInfos.getDemandPics());
                    web2.setThumb(image);
                }
                web2.setDescription(StringUtils.toSafeString(projectInfos.getOrderDetail()));

                // Offers four share targets. Of the callbacks, only a cancel gives the user
                // feedback.
                ShareAction share = new ShareAction(this).withMedia(web2).setDisplayList(
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                                ToastUtils.show("取消分享");
                            }
                        });
                share.open();
                break;
            case R.id.iv_chatgroup_back:
                if (myProject != null) {
                    Intent intent = new Intent();
                    intent.putExtra("MyProject", myProject);
                    setResult(-1, intent);

                    if (RxBus.getInstance().hasObservers()) {
                        RxBus.getInstance().post(myProject);
                    }
                }
                finish();
                break;
            case R.id.iv_chatgroup_cs://拨打客服电话
                // Falls back to a phone call when no user is signed in, chat is disconnected, or
                // the project has no support account id.
                if (AppSession.getCurrentUser() == null || !ChatFlags.loggedIn) {
                    PhoneUtils.callPhone(this, "400-000-0000");
                    return;
                }
                if (projectInfos != null && StringUtils.isEmpty(projectInfos.getKfAccId())) {
                    PhoneUtils.callPhone(this, "400-000-0000");
                    return;
                }
                break;
            case R.id.ll_creategroup:
                // Creating a group requires a signed-in user. The new screen gets the same project
                // info.
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                CreateChatActivity.start(this, projectInfos);
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List list, PageableBean pageable) {
        int size = (list == null) ? 0 : list.size();
        if (list != null) {
            groups.addAll(list);
        }
        totalPages = (pageable == null) ? totalPages : pageable.getTotalPages();
        // A short page is the last one, so the loaded count is the true total. With 35 groups,
        // page 1 returns 20 and sets zoneNum from totalElements (35), and page 2 returns 15,
        // leaving groups.size() at 35 so nothing is posted.
        if (size < pageSize) {
            if (projectInfos.getZoneNum() != groups.size()) {
                projectInfos.setZoneNum(groups.size());
                // The updated project info is posted only when the count actually changed.
                RxBus.getInstance().post(projectInfos);
            }
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            // A full page relies on the server's total, because more pages may remain.
            if (pageable != null && projectInfos.getZoneNum() != pageable.getTotalElements()) {
                projectInfos.setZoneNum(pageable.getTotalElements());
                RxBus.getInstance().post(projectInfos);
            }
            recyclerHelper.setLoadMoreEnabled(true);
        }
        if (myProject != null) {
            // Any successful list load sets the zone status on myProject, which is returned to the
            // caller on exit.
            myProject.setZoneStatus(2);
        }
    }

    @Override
    public void finishRefresh() {
        recyclerHelper.showError();
    }

    /**
     * Both dialogs are shared by the click handlers and the presenter callbacks. Each is dismissed
     * and nulled before being replaced, and again in onDestroy.
     */
    private CommonPickDialog pickDialog = null;
    private LoginProgressDialog progressDialog = null;

    @Override
    public void setNamedPair(String key, int code, String message) {
        ToastUtils.show(AppSession.errorText(code, message));
        // Dismissing here keeps a failed detail load from leaving the progress dialog on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public <M> void setNamedObject(String key, M value) {

    }

    @Override
    public void setNamedFlag(String key, boolean flag) {

    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed so none outlives the activity's window, and the share API is
        // released before the base teardown.
        if (pickDialog != null) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }


    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    public void showCharsGroupProgress(boolean isSuccess) {
        // After a group is created, the list reloads from page 1 so the new group appears.
        if (isSuccess) {
            loadFirstPage();
            ToastUtils.show("讨论组创建成功！");
        } else {
            ToastUtils.show("讨论组创建失败，请检查网络设置！");
        }
    }

    @Override
    public void showChatGroupInfo(boolean isSuccess, ChatGroupBean chatGroup, TeamChatGroupBean data) {
        if (isSuccess) {
            // The chat opens only on success with a non-empty team id. The progress dialog is
            // closed whatever the outcome.
            if (null != data && !StringUtils.isEmpty(data.getTid())) {
                UIKit.startTeamSession(this, data.getTid());
            }
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}

/*
 * Shows the paged list of leave messages for one project, lets a logged-in user post a new leave
 * message or comment on an existing one, and opens a bottom sheet with more comments for a
 * message. The project arrives as a Serializable intent extra; loadFirstPage and loadNextPage ask
 * the presenter for pages by the project's order id. The presenter reports back through showList,
 * finishRefresh, showLoading for a leave post, showRefreshing for a comment post, and setNamedPair
 * for errors. The page counter, totalPages and the leaves list are shared by these paths. A
 * first-page load clears the list, so the next showList fills it afresh.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.ProjectInfoLeavesPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICommentListener;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.LeaveAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.fragment.BottomProCommentMoreFragment;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowInputMessageDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProjectDetailsLeavesActivity extends BaseActivity implements ICommentListener, IProjectLeavesView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_leaves)
    RecyclerView mRvLeaves;
    @BindView(R.id.ll_alert_input)
    LinearLayoutCompat mLlAlertInput;
    @BindView(R.id.civ_icon)
    CircleImageView mCivIcon;
    @BindView(R.id.tv_input)
    TextView mTvInput;

    /**
     * Read from the intent extra in initViews; every load and leave post uses its order id, so
     * initListeners closes the screen when it is missing.
     */
    private ProjectInfosBean projectInfos;
    /**
     * Handed to the adapter in initData; loads clear it and showList appends to it, so the same
     * instance is kept for the life of the screen.
     */
    private List<LeaveMessageBean> leaves;
    private LeaveAdapter adapter;

    private BelowInputMessageDialog inputDialog;
    /**
     * Draft of the new-leave dialog, updated on every keystroke and reset only after a successful
     * post, so it reappears if the dialog is reopened.
     */
    private String leaveInput;//留言
    /**
     * Draft of the comment dialog; one draft is shared by all leave messages, so text typed for
     * one message reappears when the dialog opens for another.
     */
    private String commentInput;//评论
    private RecyclerViewHelper recyclerHelper;
    /**
     * 1-based page last requested; loadFirstPage resets it to 1 and loadNextPage increments it
     * before requesting.
     */
    private int page = 1;     //页数
    private int pageSize = 20; //每页记录
    /**
     * Upper bound checked by onLoadMore; it is replaced whenever showList receives pageable info,
     * and 10 is used until then.
     */
    private int totalPages = 10;


    /**
     * Created with this view as its callback target and handed to the base class through
     * createPresenters.
     */
    private ProjectInfoLeavesPresenter presenter = new ProjectInfoLeavesPresenter(this);

    /**
     * Opens the screen for a result and passes the project under the "ProjectInfos" key that
     * initViews reads back.
     */
    public static void start(@NotNull BaseActivity activity, ProjectInfosBean projectInfos, int requestCode) {
        Intent intent = new Intent(activity, ProjectDetailsLeavesActivity.class);
        intent.putExtra("ProjectInfos", projectInfos);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectdetails_leaves;
    }

    @Override
    protected void initViews() {
        // Without the extra, projectInfos stays null and initListeners closes the screen.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfos = (ProjectInfosBean) getIntent().getExtras().getSerializable("ProjectInfos");
        }
    }

    @Override
    protected void initData() {
        mTvTitle.setText(getString(R.string.projectdetails_leaves_title));

        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);

        if (leaves == null) leaves = new ArrayList<>();
        leaves.clear();


        mRvLeaves.setLayoutManager(new LinearLayoutManager(this));
        // Passing onWidgetClick lets the adapter route row clicks into it; the
        // tv_leave_comment_message_name case there is not among its @OnClick ids.
        adapter = new LeaveAdapter(leaves, projectInfos, this, this::onWidgetClick);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The leave message is read from the tag on the row's tv_leave_user view; a
                // missing view or tag leaves the click ignored.
                TextView commentViw = (TextView) holder.getView(R.id.tv_leave_user);
                if (commentViw == null || commentViw.getTag() == null) {
                    return;
                }

                final LeaveMessageBean leave = (LeaveMessageBean) commentViw.getTag();

                // Commenting needs a logged-in user; otherwise the login flow starts and no dialog
                // is shown.
                if (AppSession.getCurrentUser() == null) {
                    AppSession.goLogin();
                    return;
                }
                //评论留言
                if (inputDialog != null) {
                    // Any open input dialog is closed first, so only one is on screen and
                    // inputDialog refers to the one being shown.
                    inputDialog.dismiss();
                    inputDialog = null;
                }
                // dialog type 2: comment on a leave message
                inputDialog = new BelowInputMessageDialog(2,
                        ProjectDetailsLeavesActivity.this,
                        commentInput,
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                // Copying each change keeps commentInput current, so the send
                                // callback reads the latest text and the next dialog can reopen
                                // with it.
                                commentInput = charSequence.toString();
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        }, v -> {
                    // leave is captured for each click, so the comment goes to the message whose
                    // row opened this dialog.
                    sendComment(leave, v);
                });
                inputDialog.show();
            }

            private void sendComment(LeaveMessageBean leave, View v) {
                // Unlike sendLeave, the fast-click check comes before the empty check, so a rapid
                // second tap gets no prompt toast.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                if (StringUtils.isEmpty(commentInput)) {
                    ToastUtils.show("请输入内容！");
                    return;
                }

                // The result comes back through showRefreshing, which reloads the list and clears
                // the draft on success.
                presenter.sendComment(commentInput, leave.getId());
            }
        });

        recyclerHelper = new RecyclerViewHelper(mRvLeaves, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retry goes through onRefresh, which ignores taps in quick succession and otherwise
        // reloads from page 1.
        recyclerHelper.setOnRetryListener((OnRetryListener) () -> onRefresh());//刷新
        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) () -> onLoadMore());
    }

    private void onRefresh() {
        if (ClickUtils.isFastClick()) {
            return;
        }
        loadFirstPage();
    }

    private void onLoadMore() {
        // Example: with totalPages 3 and page 3 already loaded, reaching the end turns load-more
        // off instead of requesting page 4.
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * Also given to the more-comments sheet as its callback, so that sheet can trigger a reload
     * from the first page.
     */
    @Override
    public void onNotification() {
        //新的评论,更新列表
        loadFirstPage();
    }

    @Override
    protected void initListeners() {
        // Every load reads projectInfos.getOrderId(), so without the project the screen closes
        // before the first request.
        if (projectInfos == null) {
            finish();
            return;
        }
        loadFirstPage();
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    /**
     *  初始化设置状态栏
     *
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)     //修改状态栏偏色
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    @OnClick({R.id.ib_left, R.id.ll_alert_input})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                finish();
                break;
            case R.id.ll_alert_input:
                //留言
                if (AppSession.getCurrentUser() == null) {
                    // Posting a leave message needs a logged-in user; otherwise the login flow
                    // starts and no dialog is shown.
                    AppSession.goLogin();
                    return;
                }

                if (inputDialog != null) {
                    // Closing an open dialog first keeps inputDialog pointing at the one on
                    // screen.
                    inputDialog.dismiss();
                }

                inputDialog = null;
                // dialog type 1: new leave message
                inputDialog = new BelowInputMessageDialog(1,
                        ProjectDetailsLeavesActivity.this,
                        leaveInput,
                        new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                leaveInput = charSequence.toString();
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        }, v1 -> {
                    sendLeave(v1);
                });
                inputDialog.show();

                break;
            case R.id.tv_leave_comment_message_name:
                //更多留言评论
                if (v.getTag() == null) return;
                // The tag on this view is expected to hold the LeaveMessageBean whose comments the
                // sheet lists; without a tag the click is ignored.
                final LeaveMessageBean leaveMessage = (LeaveMessageBean) v.getTag();

                BottomProCommentMoreFragment commentMoreFragment = new BottomProCommentMoreFragment(leaveMessage, this::onNotification);

                commentMoreFragment.show(getSupportFragmentManager(), ProjectDetailsLeavesActivity.class.getSimpleName());
                break;
        }
    }

    private void sendLeave(View v) {
        // An empty draft shows a prompt toast and nothing is sent.
        if (StringUtils.isEmpty(leaveInput)) {
            ToastUtils.show("请输入内容！");
            return;
        }

        if (ClickUtils.isFastClick()) {
            return;
        }

        // The order id is sent as a string; the outcome arrives in showLoading.
        presenter.sendLeave(leaveInput, "" + projectInfos.getOrderId());
    }

    private void loadNextPage() {
        // The page is advanced before the request, and showList appends the returned items to the
        // rows already loaded.
        page++;
        presenter.loadLeaves(projectInfos.getOrderId(), page, pageSize);
    }

    private void loadFirstPage() {
        // The helper is null until initData has run; when present, its loading view covers the
        // list while page 1 is fetched.
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }

        if (leaves == null) {
            leaves = new ArrayList<>();
        }

        // Clearing here makes the next showList start from an empty list, so a reload replaces the
        // rows instead of adding duplicates.
        leaves.clear();

        page = 1;
        presenter.loadLeaves(projectInfos.getOrderId(), page, pageSize);
    }

    /**
     * Handles the outcome of a leave post: true reloads from page 1, shows a success toast, clears
     * the leave draft and closes the dialog; false only shows a failure toast and keeps both.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            loadFirstPage();
            ToastUtils.show("发表留言成功！");
            leaveInput = "";
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
            inputDialog = null;
        } else {
            ToastUtils.show("发表留言失败！");
        }
    }

    /**
     * Handles the outcome of a comment post the same way, clearing commentInput on success and
     * keeping it on failure.
     */
    @Override
    public void showRefreshing(boolean isShow) {
        if (isShow) {
            loadFirstPage();
            ToastUtils.show("发表评论成功！");
            commentInput = "";
            if (inputDialog != null) {
                inputDialog.dismiss();
            }
            inputDialog = null;
        } else {
            ToastUtils.show("发表评论失败！");
        }
    }

    @Override
    public void setNamedPair(String key, int code, String msg) {
        // Presenter errors are shown as a toast whose text AppSession.errorText builds from the
        // code and message.
        ToastUtils.show(AppSession.errorText(code, msg));
    }

    @Override
    public void showList(List contents, PageableBean pageable) {
        // n counts only this page's items, while leaves holds every page loaded since the last
        // first-page load.
        int n = contents == null ? 0 : contents.size();
        if (contents != null) {
            leaves.addAll(contents);
        }
        // A null pageable keeps the previous totalPages.
        totalPages = pageable == null ? totalPages : pageable.getTotalPages();

        // With no items at all, load-more is turned off through the two-argument form, unlike the
        // other branches.
        if (n == 0 && leaves.size() == 0) {
            recyclerHelper.setLoadMoreEnabled(false, false);
        } else {
            //如果返回条目小于请求条目，当前页为最后一页
            if (n < pageSize) {
                // Example: with pageSize 20, a page of 12 items is taken as the last and load-more
                // turns off; a full page of 20 keeps it on, and onLoadMore turns it off once page
                // reaches totalPages.
                recyclerHelper.setLoadMoreEnabled(false);
            } else {
                recyclerHelper.setLoadMoreEnabled(true);
            }
        }
    }

    @Override
    public void finishRefresh() {
        // A failed load is shown through the helper's error view.
        recyclerHelper.showError();
    }

    @Override
    public <M> void setNamedObject(String key, M obj) {

    }

    @Override
    public void setNamedFlag(String key, boolean shouldRefresh) {

    }

    @Override
    public void showComments(boolean b, List<MessageCommentBean> comments) {

    }

}

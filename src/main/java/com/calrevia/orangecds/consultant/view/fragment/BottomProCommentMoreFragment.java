/*
 * Shows the comments on one leave message in a bottom dialog, pages through them with
 * ProjectInfoLeavesPresenter, and lets the user post a new comment from a BelowInputMessageDialog.
 * initViews asks for page 1 through applyWindowAttributes. initData wraps the shared comments list
 * in a CommentAdapter and a RecyclerViewHelper. The presenter answers through showList,
 * finishRefresh and showRefreshing. loadMore raises page until it reaches totalPages, a successful
 * post restarts from page 1, and closing the dialog also closes any input dialog and calls the
 * listener's onNotification.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseDialogFragment;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.presenter.ProjectInfoLeavesPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ICommentListener;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectLeavesView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.CommentAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.BelowInputMessageDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BottomProCommentMoreFragment extends BaseDialogFragment implements View.OnClickListener, IProjectLeavesView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ib_right)
    ImageButton mIbRight;

    @BindView(R.id.rv_annexs)
    RecyclerView mRvComments;

    @BindView(R.id.ll_open_leavel_message)
    LinearLayoutCompat mLlOpenLeavelMessage;

    private BelowInputMessageDialog inputDialog;

    private CommentAdapter adapter;

    private List<MessageCommentBean> comments;

    private RecyclerViewHelper recyclerHelper;

    /**
     * Draft text that survives reopening the input dialog; it is cleared only after a successful
     * post.
     */
    private String commentText = "";

    private ProjectInfoLeavesPresenter presenter = new ProjectInfoLeavesPresenter(this);

    /**
     * page counts from 1, and totalPages stays 10 until showList receives a PageableBean.
     */
    private int page = 1, pageSize = 20, totalPages = 10;

    private LeaveMessageBean leaveMessage;

    /**
     * Told through onNotification whenever the dialog closes; null for an instance made by the
     * no-argument constructor.
     */
    private ICommentListener listener;

    /**
     * The system re-creates a shown dialog through this one, without the caller's leave message,
     * so initViews closes it.
     */
    public BottomProCommentMoreFragment() {
        setGravity(Gravity.BOTTOM);
    }

    public BottomProCommentMoreFragment(@NotNull LeaveMessageBean leaveMessage, ICommentListener listener) {

        setGravity(Gravity.BOTTOM);

        this.leaveMessage = leaveMessage;

        this.listener = listener;

    }

    /**
     * @DESC 控件点击事件处理方法
     */
    @Override
    @OnClick({R.id.ib_right, R.id.ll_open_leavel_message})
    public void onClick(View v) {

        // Returns without acting when ClickUtils.isFastClick reports true. CommentAdapter is also
        // handed this method, so ids other than the two bound views fall to the default case and
        // are ignored.
        if (ClickUtils.isFastClick()) {

            return;

        }

        switch (v.getId()) {

            case R.id.ll_open_leavel_message:

                // Closes and drops any earlier input dialog so only one is held; the new one is
                // seeded with commentText so the draft comes back.
                if (inputDialog != null) {

                    inputDialog.dismiss();

                    inputDialog = null;

                }

                inputDialog = new BelowInputMessageDialog(2, getContext(), commentText, new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Copies every edit into commentText, which sendComment posts.
                        commentText = s.toString();

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }, v1 -> sendComment(v1));

                inputDialog.show();

                break;

            case R.id.ib_right:

                dismissDialog();

                break;

            default:

                break;
        }

    }

    private void sendComment(View v) {

        if (ClickUtils.isFastClick()) {

            return;
        }

        // Posts the draft against this leave message's id; the outcome comes back through
        // showRefreshing.
        presenter.sendComment(commentText, leaveMessage.getId());

    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {

        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};

    }

    @Override
    protected void initViews() {

        super.initViews();

        if (leaveMessage == null) {

            dismissDialog();

            return;

        }

        // Starts the request for the first page of comments.
        applyWindowAttributes();

    }

    private void applyWindowAttributes() {

        // recyclerHelper is null until initData builds it, so the loading view appears only on
        // later reloads such as a retry or after a post.
        if (recyclerHelper != null) {

            recyclerHelper.showLoading();
        }

        // Resets paging and empties the list the adapter shows, so the reloaded first page
        // replaces what was there instead of extending it.
        page = 1;

        if (comments == null) {

            comments = new ArrayList<>();

        }

        comments.clear();

        presenter.loadComments(leaveMessage.getId(), page, pageSize);

    }

    private void loadNextPage() {

        // Advances before requesting: from page 1 this asks for page 2 with the same pageSize.
        page++;

        presenter.loadComments(leaveMessage.getId(), page, pageSize);

    }

    @Override
    protected void initData() {

        super.initData();

        // initViews has already closed a dialog without a leave message.
        if (leaveMessage == null) {

            return;

        }

        // Fills the title format with the leave message's discussion count.
        mTvTitle.setText(String.format(getString(R.string.projectdetails_comment_alert_title), "" + leaveMessage.getDiscussCount()));

        mIbRight.setVisibility(View.VISIBLE);

        mIbRight.setImageResource(R.mipmap.details_close);

        if (comments == null) {

            comments = new ArrayList<>();

        }

        comments.clear();

        // The adapter holds the same comments list that showList appends to, so new pages land in
        // what it renders.
        adapter = new CommentAdapter(comments, getContext(), leaveMessage
                , this::onClick, true);

        recyclerHelper = new RecyclerViewHelper(mRvComments, adapter);

        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);

        recyclerHelper.setRetryView(R.layout.simple_rv_retry);

        recyclerHelper.setErrorView(R.layout.simple_rv_error);

        recyclerHelper.setup();

        // The retry view reloads from page 1 through onRefresh; reaching the end of the list asks
        // loadMore for the next page.
        recyclerHelper.setOnRetryListener((OnRetryListener) () -> onRefresh());

        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) () -> loadMore());

    }

    private void onRefresh() {
        if (!ClickUtils.isFastClick()) {

            applyWindowAttributes();

        }
    }

    private void loadMore() {

        // 已到最后一页时不再加载
        if (page >= totalPages) {

            recyclerHelper.setLoadMoreEnabled(false);

        } else {

            loadNextPage();

        }

    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_comment_dialog;
    }

    @Override
    protected void initImmersionBar() {

        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    public void setNamedPair(String tag, int code, String message) {

        // Shows AppSession.errorText for the code and message; the tag is not used.
        ToastUtils.showToast(AppSession.errorText(code, message));

    }

    @Override
    public void showRefreshing(boolean success) {

        // On success, reloads from page 1 so the new comment appears, clears the draft and closes
        // the input dialog; on failure the draft and the dialog stay.
        if (success) {

            applyWindowAttributes();

            ToastUtils.showToast("发表评论成功！");

            commentText = "";

            if (inputDialog != null) {

                inputDialog.dismiss();

            }

            inputDialog = null;

        } else {

            ToastUtils.showToast("发表评论失败！");

        }

    }

    @Override
    public void showList(List list, PageableBean pageable) {

        // A null list counts as zero items and adds nothing.
        int count = list == null ? 0 : list.size();

        if (list != null) {

            comments.addAll(list);

        }

        // A null pageable keeps the previous totalPages.
        totalPages = pageable != null ? pageable.getTotalPages() : totalPages;

        // With nothing in this page and nothing before, load-more goes off through the two-flag
        // call. A short page, such as 7 items for a pageSize of 20, means no more pages, while a
        // full page of 20 keeps load-more on.
        if (count == 0 && comments.size() == 0) {

            recyclerHelper.setLoadMoreEnabled(false, false);

        } else if (count < pageSize) {

            recyclerHelper.setLoadMoreEnabled(false);

        } else {

            recyclerHelper.setLoadMoreEnabled(true);

        }

    }

    @Override
    public void finishRefresh() {

        // Shows the helper's error view after a failed load; its retry view then reloads through
        // onRefresh.
        recyclerHelper.showError();

    }

    @Override
    public void dismissDialog() {

        // Also closes any open input dialog and then notifies the listener, so the caller hears of
        // every close.
        super.dismissDialog();

        if (inputDialog != null) {

            inputDialog.dismiss();

            inputDialog = null;

        }

        if (listener != null) {

            listener.onNotification();

        }

    }

    /**
     * These interface callbacks are left empty here; comment results arrive through showList
     * instead.
     */
    @Override
    public <M> void setNamedObject(String tag, M object) {

    }

    @Override
    public void setNamedFlag(String tag, boolean isComplete) {

    }

    @Override
    public void showComments(boolean refresh, List<MessageCommentBean> projectCommonts) {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

}

/*
 * Lists the members who signed up for one project in a paged RecyclerView, and lets the user
 * toggle whether each sign-up is shown publicly. The launch helpers put a ProjectInfosBean, and
 * sometimes a MyProjectBean, in the intent. initViews reads them, and initData builds the adapter
 * and RecyclerViewHelper and asks ProjectJointListPresenter for page 1. The presenter answers
 * through the IProjectJointView callbacks: showList appends a page, finishRefresh shows the error
 * view, showMembers applies a hide toggle and setNamedPair toasts an error. When the screen was
 * opened with a MyProjectBean, leaving it hands that bean back as the result.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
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
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.model.ProjectMembersBean;
import com.calrevia.orangecds.consultant.presenter.ProjectJointListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectJointView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProjectMembersAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProjectDetailsSignUpActivity extends BaseActivity implements IProjectJointView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_signups)
    RecyclerView mRvSignUps;

    /**
     * Created at construction so createPresenters can return it; this one instance serves every
     * page load and every hide toggle.
     */
    ProjectJointListPresenter presenter = new ProjectJointListPresenter(this);
    private ProjectMembersAdapter membersAdapter;
    /**
     * Cleared and refilled in place and never reassigned once created, so the instance given to
     * the adapter in initData stays the one that is filled.
     */
    private List<ProjectMembersBean> members;
    private RecyclerViewHelper recyclerHelper;

    private ProjectInfosBean projectInfos;
    /**
     * pageIndex is 1-based. totalPages starts at 10 until a page with paging data reports the real
     * count, so onLoadMore can request more before any count arrives.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPages = 10;
    private MyProjectBean myProject ;

    /**
     * Opens the list for the caller's own project and sends the bean back on exit; the
     * ProjectInfosBean is derived from the same MyProjectBean, so both extras describe one
     * project.
     */
    public static void startWithProject(@NonNull Activity activity, MyProjectBean myProjectBean, int requestCode) {
        Intent intent = new Intent(activity, ProjectDetailsSignUpActivity.class);
        intent.putExtra("ProjectInfos", new ProjectInfosBean(myProjectBean));
        intent.putExtra("MyProject",myProjectBean);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Passes only ProjectInfos, so myProject stays null and the back key sets no result, while the
     * back button still returns RESULT_OK with a null MyProject extra.
     */
    public static void startForResult(@NotNull BaseActivity activity, @NotNull ProjectInfosBean projectInfos, int requestCode) {
        Intent intent = new Intent(activity, ProjectDetailsSignUpActivity.class);
        intent.putExtra("ProjectInfos", projectInfos);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Builds a bare ProjectInfosBean, flagged as manager and holding only the order and manager
     * ids. It starts without a request code, so no result reaches the caller.
     */
    public static void startAsManager(@NotNull BaseActivity activity, @NotNull ProjectBean projectBean) {
        Intent intent = new Intent(activity, ProjectDetailsSignUpActivity.class);
        ProjectInfosBean projectInfosBean = new ProjectInfosBean();
        projectInfosBean.setManager(true);
        projectInfosBean.setOrderId(projectBean.getOrderId());
        projectInfosBean.setPmid(projectBean.getManagerId());
        intent.putExtra("ProjectInfos", projectInfosBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // If either key is missing from the extras, its field stays null; a null projectInfos
        // makes initData close the screen.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("ProjectInfos")) {
            projectInfos = (ProjectInfosBean) getIntent().getExtras().getSerializable("ProjectInfos");
        }
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("MyProject")) {
            myProject = (MyProjectBean) getIntent().getSerializableExtra("MyProject");
        }
    }

    @Override
    protected void initData() {
        // Every load uses projectInfos.getOrderId(), so without it the screen closes before any
        // request is made.
        if (projectInfos == null) {
            finish();
            return;
        }
        mIbLeft.setVisibility(View.VISIBLE);
        mIbLeft.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText(getString(R.string.projectdetails_signups_title));
        if (members == null) members = new ArrayList<>();
        members.clear();
        // The adapter's row clicks are routed through onWidgetClick, which is where iv_hide_mode
        // is handled.
        membersAdapter = new ProjectMembersAdapter(projectInfos,members, this, (view) -> {
            onWidgetClick(view);
        });
        recyclerHelper = new RecyclerViewHelper(mRvSignUps, membersAdapter);
        // The helper swaps in these three layouts for the no-data, retry and error states.
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                // ClickUtils.isFastClick ignores repeated retry taps, so they do not start
                // overlapping first-page loads.
                if (ClickUtils.isFastClick()) return;
                reloadFirstPage();
            }
        });
        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMore);
        reloadFirstPage();
    }

    private void onLoadMore() {
        // Example: with totalPages 3, reaching the end at pages 1 and 2 calls loadNextPage, and at
        // pageIndex 3 load-more is switched off instead.
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event records the result, and only when a MyProjectBean was
        // supplied; the key is still passed to super, so normal back handling goes on after the
        // result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (myProject != null) {
                Intent intent = new Intent();
                intent.putExtra("MyProject",myProject);
                setResult(Activity.RESULT_OK,intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            // iv_hide_mode clicks come from adapter rows, since only ib_left is bound by
            // annotation; the row's ProjectMembersBean is read from the view's tag.
            case R.id.iv_hide_mode:
                ProjectMembersBean projectMember = (ProjectMembersBean) view.getTag();
                // 切换是否公开报名信息
                if (AppSession.getCurrentUser() == null) return;
                // Passing the bean itself lets showMembers flip that same object when the
                // presenter reports the outcome.
                if (projectMember != null) {
                    presenter.toggleHideStatus(projectMember.getId(), projectMember);
                }
                break;
            case R.id.ib_left:
                // Unlike the back key, this path always sets RESULT_OK, with a null MyProject
                // extra when the screen was opened without one.
                KeyboardUtils.hideSoftInput(this);
                Intent intent = new Intent();
                intent.putExtra("MyProject",myProject);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Returns the single presenter created at construction.
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    public <M> void setNamedObject(String tag, M object) {

    }

    @Override
    public void setNamedPair(String tag, int key, String value) {
        // Turns the presenter's key and value into user-facing text with AppSession.errorText and
        // shows it as a toast; the tag is ignored.
        String message = AppSession.errorText(key, value);
        ToastUtils.showToast(message);
    }

    @Override
    public void setNamedFlag(String tag, boolean flag) {

    }

    @Override
    public void showList(List list, PageableBean pageableBean) {
        // count is the size of this page alone, and a page shorter than pageSize (20) is taken as
        // the end. For example, 7 items turn load-more off, while exactly 20 leave it on even on
        // the last page, where onLoadMore's totalPages check then stops it.
        int count = list == null ? 0 : list.size();
        if (list != null) members.addAll(list);
        // Keeps the previous totalPages when the response carries no paging data.
        totalPages = (pageableBean != null) ? pageableBean.getTotalPages() : totalPages;
        if (count < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
        // Any list result marks the caller's project bean with application status 2, and the bean
        // travels back through the activity result.
        if (myProject != null) {
            myProject.setApplicationStatus(2);
        }
    }

    @Override
    public void finishRefresh() {
        // Shows the helper's error view whenever the presenter ends a refresh through this
        // callback.
        recyclerHelper.showError();
    }

    @Override
    public void showMembers(boolean status, ProjectMembersBean projectMember) {
        if (status) {
            if (projectMember != null) {
                // Flips the flag on the bean the toggle was sent with: 1 becomes 2 (hidden), and
                // any other value becomes 1 (public).
                if (projectMember.getIsNoHide() == 1) {
                    // 变成隐藏
                    projectMember.setIsNoHide(2);
                    ToastUtils.showToast("已对外隐藏报名信息");
                } else {
                    // 变成公开
                    projectMember.setIsNoHide(1);
                    ToastUtils.showToast("已对外公开报名信息");
                }
                //change UI
                int indexOf = members.indexOf(projectMember);
                members.get(indexOf).setIsNoHide(projectMember.getIsNoHide());
                recyclerHelper.notifyItemChanged(indexOf);
            }
        } else {
            ToastUtils.showToast("操作失败");
        }
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets ImmersionBar adjust the layout when the soft keyboard shows.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_signups;
    }

    @Override
    protected void initListeners() {

    }

    private void reloadFirstPage() {
        if (recyclerHelper != null) {
            recyclerHelper.showLoading();
        }
        if (members == null) members = new ArrayList<>();
        members.clear();
        pageIndex = 1;
        // pageIndex is reset to 1 and the list cleared before the call, so the first-page response
        // starts a fresh list; className is inherited and sent with each request.
        presenter.loadJointMembers(projectInfos.getOrderId(), pageIndex, pageSize, className);
    }

    private void loadNextPage() {
        // Advances pageIndex first, so the request asks for the page after the last one loaded;
        // after page 1 it requests page 2 with 20 items.
        pageIndex++;
        presenter.loadJointMembers(projectInfos.getOrderId(), pageIndex, pageSize, className);
    }
}

/*
 * Shows a paged list of the projects the current user manages, filtered by a status tab, and lets
 * the user toggle each project between public and hidden. Selecting a tab, tapping retry or the
 * first initListeners call runs reloadProjects, which resets to page 1. Load-more calls loadMore,
 * which fetches the next page until pageIndex reaches totalPages. The presenter reports back
 * through showList, which appends to the projects list the adapter also reads, through
 * finishRefresh, and through showProjectList after an open-state change. reloadProjects uses
 * recyclerHelper, so initData must have run before the first reload.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.ManagerProjectListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerProjectListView;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.ManagerProjectListAdapter;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.widget.dialog.CommonPickDialog;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目经理-我负责的项目列表
 */

public class ManagerProjectListActivity extends BaseActivity implements IManagerProjectListView {

    /**
     * Built at field initialization with this activity as its view, and handed to the base class
     * through createPresenters.
     */
    private ManagerProjectListPresenter presenter = new ManagerProjectListPresenter(this);

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tab_releasetype)
    TabLayout mTabLayoutTypes;

    @BindView(R.id.rv_releaselist)
    RecyclerView mRvReleaseList;

    private ManagerProjectListAdapter adapter;
    private RecyclerViewHelper recyclerHelper;

    /**
     * The same list instance is given to the adapter and is never reassigned. reloadProjects
     * clears it and showList appends to it, so the adapter always sees the current rows.
     */
    private List<MyProjectBean> projects = new ArrayList<>();

    /**
     * Holds the Integer tag of the selected tab and is sent to the presenter as the list type. The
     * tags used are 1, 3, 4 and 5, and 1 is the first ("全部") tab.
     */
    private int selectedType = 1;//默认全部

    /**
     * pageIndex starts at 1. totalPages keeps its initial 10 until a PageableBean from showList
     * replaces it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPages = 10;

    private CommonPickDialog pickDialog = null;
    /**
     * Checked before the open-state dialog opens and set back to false at the end of
     * showProjectList.
     */
    private boolean statusUpdating = false;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, ManagerProjectListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_managerlist;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我负责的项目");

        // Each tab carries its type as an Integer tag, which onTabSelected unboxes. A tab added
        // without a tag would fail there.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(Integer.valueOf(1)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("进行中").setTag(Integer.valueOf(3)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待评价").setTag(Integer.valueOf(4)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已关闭").setTag(Integer.valueOf(5)));


        // The listener is registered only after the tabs exist, so the default selection of the
        // first tab fires no load. initListeners does the first load.
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedType = (Integer) tab.getTag();
                reloadProjects();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        adapter = new ManagerProjectListAdapter(projects, this, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder data, int position) {
                // The clicked view's tag must hold the MyProjectBean for this row, and rows
                // without one are ignored.
                if (view.getTag() == null) {
                    return;
                }

                if (isFastClick()) {
                    return;
                }

                // The details screen takes a ProjectBean, so the list item is wrapped before
                // navigating.
                ProjectBean projectBean = new ProjectBean((MyProjectBean) view.getTag());
                ProjectDetailsActivity.start(ManagerProjectListActivity.this, projectBean);
            }
        });

        recyclerHelper = new RecyclerViewHelper(mRvReleaseList, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);

        recyclerHelper.setup();

        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadProjects();
            }
        });

        // The cast picks the OnLoadMoreListener target type for the method reference.
        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) this::loadMore);
        recyclerHelper.setOnViewBindListener(ManagerProjectListActivity::bindItemView);
        recyclerHelper.setFooterChangeListener(ManagerProjectListActivity::bindFooterView);
    }

    /**
     * With totalPages 3, a load-more at pageIndex 3 turns load-more off, while at pageIndex 2 it
     * fetches page 3.
     */
    private void loadMore() {
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    private void reloadProjects() {
        // The list and page are reset before the request, so the response of the first page starts
        // a fresh list.
        projects.clear();
        pageIndex = 1;
        // Shows the loading state while the first page is requested. className is passed to the
        // presenter with each request.
        recyclerHelper.showLoading();
        presenter.loadProjectList(selectedType, pageIndex, pageSize, null, className);
    }

    private static void bindItemView(RecyclerView.ViewHolder holder, int position) {


    }

    private static void bindFooterView(RecyclerView.ViewHolder holder, int position) {

    }

    private void loadNextPage() {
        // The page number is advanced before the request, so the presenter receives the page being
        // fetched.
        pageIndex++;
        presenter.loadProjectList(selectedType, pageIndex, pageSize, null, className);
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before the activity is torn down so its window does not
        // outlive the activity.
        if (pickDialog != null) {
            pickDialog.dismiss();
            pickDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // The initial load of the list for the default type 1.
        reloadProjects();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();

    }

    /**
     * Only ib_left is bound to this method by annotation. The other cases read a MyProjectBean
     * from the clicked view's tag.
     */
    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // The soft keyboard is hidden before the activity closes.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            case R.id.tv_docking:
                MyProjectBean dockingBean = (MyProjectBean) view.getTag();
                if (dockingBean != null) {
                    ManagerEditProjectActivity.launch(this, dockingBean);
                }
                break;
            case R.id.tv_joint_list:
                if (view.getTag() == null) {
                    return;
                }
                ProjectBean projectBean = new ProjectBean((MyProjectBean) view.getTag());
                // The current user's id is set as manager before the sign-up list opens in manager
                // mode.
                projectBean.setManagerId(AppSession.getUserId());
                ProjectDetailsSignUpActivity.startAsManager(this, projectBean);
                break;
            case R.id.tv_update_status:
                final MyProjectBean project = (MyProjectBean) view.getTag();

                // While an open-state update is marked as running, the tap shows a toast and no
                // dialog opens.
                if (statusUpdating) {
                    ToastUtils.show("项目状态修改中...");
                    return;
                }

                if (project != null) {
                    // Any previous dialog is dismissed first so at most one pick dialog is
                    // showing.
                    if (pickDialog != null) {
                        pickDialog.dismiss();
                    }
                    pickDialog = null;

                    // opens 0 uses dialog type 8, and any other value uses type 9. Confirming
                    // either one sets the new value on the project and calls updateProjectOpenState.
                    if (project.getOpens() == 0) {
                        pickDialog = new CommonPickDialog(this, 8,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rapid repeat taps on a dialog button are ignored, and
                                        // the dialog stays open.
                                        if (ClickUtils.isFastClick()) {
                                            return;
                                        }

                                        // Cancel changes nothing. Both cancel and confirm then
                                        // fall through to dismiss the dialog.
                                        if (v.getId() == R.id.tv_common_dialog_cancel) {

                                        } else if (v.getId() == R.id.tv_common_dialog_confirm) {

                                            //请求变更公开状态接口
                                            project.setOpens(1);
                                            // The new opens value is written to the row object
                                            // before the request, and showProjectList later reads
                                            // it back from the bean it receives.
                                            presenter.updateProjectOpenState(project);
                                        }

                                        // Runs after either button, so the dialog closes and the
                                        // field is cleared whatever the choice.
                                        if (pickDialog != null) {
                                            pickDialog.dismiss();
                                        }
                                        pickDialog = null;

                                    }
                                });
                    } else {
                        pickDialog = new CommonPickDialog(this, 9,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (ClickUtils.isFastClick()) {
                                            return;
                                        }

                                        if (v.getId() == R.id.tv_common_dialog_cancel) {

                                        } else if (v.getId() == R.id.tv_common_dialog_confirm) {
                                            //请求变更公开状态接口
                                            project.setOpens(0);
                                            presenter.updateProjectOpenState(project);
                                        }

                                        if (pickDialog != null) {
                                            pickDialog.dismiss();
                                        }
                                        pickDialog = null;

                                    }
                                });
                    }

                    // Reached only when project is non-null, and one of the two branches above has
                    // just assigned the dialog.
                    pickDialog.show();
                }
                break;
        }
    }


    @Override
    public <M> void setNamedObject(String name, M data) {

    }

    @Override
    public void setNamedFlag(String name, boolean flag) {

    }

    @Override
    public void setNamedPair(String name, int flag, String msg) {
        // Shows an error toast whose text AppSession builds from the code and message.
        ToastUtils.show(AppSession.errorText(flag, msg));
    }

    @Override
    public void showList(List list, PageableBean bean) {

        int size = (list == null ? 0 : list.size());
        if (list != null) {
            projects.addAll(list);
        }
        totalPages = (bean != null ? bean.getTotalPages() : totalPages);

        if (size < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        recyclerHelper.showError();
    }

    @Override
    public void showProjectList(boolean status, MyProjectBean bean) {

        // On success, the first row with a matching orderId gets the new opens (1 hidden, else 0).
        // Only that row is refreshed. The toast shows even when no row matches.
        if (status) {
            // Matches the row by orderId with StringUtils.isEqual and updates only the first match
            // in the loaded rows.
            if (bean.getOpens() == 1) {//此时pos已变为隐藏
                int pos = -1;
                for (int j = 0; j < projects.size(); j++) {//当前页面查找匹配
                    if (StringUtils.isEqual(projects.get(j).getOrderId(), bean.getOrderId())) {
                        projects.get(j).setOpens(1);
                        pos = j;
                        break;
                    }
                }

                if (pos >= 0) {
                    recyclerHelper.notifyItemChanged(pos);
                }
                ToastUtils.show("项目隐藏成功！");
            } else {
                int pos = -1;
                for (int j = 0; j < projects.size(); j++) {//当前页面查找匹配
                    if (StringUtils.isEqual(projects.get(j).getOrderId(), bean.getOrderId())) {
                        projects.get(j).setOpens(0);
                        pos = j;
                        break;
                    }
                }

                if (pos >= 0) {
                    recyclerHelper.notifyItemChanged(pos);
                }
                ToastUtils.show("项目公开成功！");
            }

        }
        // Cleared whether the update succeeded or not, so a failed update does not block later
        // toggles.
        statusUpdating = false;
    }
}

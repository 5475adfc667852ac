/*
 * Shows the consultant's project list, filtered by the status tab chosen at the top and paged
 * through a presenter that calls back into showList, finishRefresh, setNamedPair and
 * showProjectList. projectList is a single list shared with the adapter: loadFirstPage clears it,
 * showList appends each page to it, and status changes or activity results replace single entries
 * in place. Tapping a row opens a bottom menu, whose choice either starts another screen for a
 * result or opens the visibility dialog, and onActivityResult copies a returned project back into
 * the matching row. initData must run before any load, because it creates the adapter and the
 * RecyclerViewHelper that every load path uses.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.model.HomeProjectMenuBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.ManagerProjectListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerProjectListView;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.CharsGroupActivity;
import com.calrevia.orangecds.consultant.view.activity.FullTextSearchActivity;
import com.calrevia.orangecds.consultant.view.activity.ManagerEditProjectActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsLeavesWebViewActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsSignUpActivity;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.HomeProjectAdapter;
import com.calrevia.orangecds.consultant.view.widget.dialog.UpdateProStatusDialog;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util.DensityUtil;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目管理界面
 */

public class ProjectFragment extends BaseFragment implements IManagerProjectListView {

    /**
     * Package-visible rather than private so that ProjectFragment_ViewBinding can assign these
     * views directly.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_protype)
    TabLayout mTabProType;
    @BindView(R.id.iv_searchpro)
    ImageView mIvSearchPro;
    @BindView(R.id.rv_managerlist)
    RecyclerView mRvManagerList;

    /**
     * 列表适配器
     */
    private HomeProjectAdapter adapter;
    private RecyclerViewHelper recyclerHelper;
    /**
     * Page size sent to the presenter; showList treats a returned page with fewer rows than this
     * as the last one.
     */
    private int pageSize = 20;
    /**
     * One-based page index: loadFirstPage resets it to 1 and each loadNextPage adds one before it
     * requests.
     */
    private int currentPage = 1;
    /**
     * Starts at 10 and is replaced only when showList receives a PageableBean; onLoadMoreFooter
     * stops paging once currentPage reaches it.
     */
    private int totalPages = 10;
    /**
     * Tag of the selected tab, which stays -1 until initData sets it to the first tab's tag of 1;
     * both list requests pass it to the presenter.
     */
    private int currentTabType=-1;
    /**
     * The same instance is handed to HomeProjectAdapter, so it is only ever changed in place with
     * clear, addAll and set, never reassigned.
     */
    private List<MyProjectBean> projectList = new ArrayList<>();
    /**
     * Created with this fragment as its view, and also returned from createPresenters.
     */
    private ManagerProjectListPresenter presenter = new ManagerProjectListPresenter(this);
    /**
     * At most one visibility dialog is kept: a new one dismisses and replaces the old one before
     * it is shown.
     */
    private UpdateProStatusDialog statusDialog = null;
    @BindView(R.id.swipeLayout_project)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The bottom action menu now on screen, if any. A row tap dismisses it before opening a new
     * one, and a handled menu choice dismisses and clears it.
     */
    private BottomProOperatingMenuFragment operatingMenuFragment;

    /**
     * Request codes for the five screens started from the menu; onActivityResult handles all five
     * the same way.
     */
    private final int detailsRequestCode = 1010;
    private final int charsGroupRequestCode = 1011;
    private final int leavesRequestCode = 1012;
    private final int editRequestCode = 1013;
    private final int signUpRequestCode = 1014;

    public static ProjectFragment newInstance() {
        Bundle args = new Bundle();


        ProjectFragment fragment = new ProjectFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View getLayoutView() {
        // Inflated without a parent, so no container supplies layout params to the root of
        // fragment_project here.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_project, null);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Order matters here. The tabs are added and the first one selected before the selection
     * listener exists, so that first selection does not trigger a load. The RecyclerViewHelper is
     * also set up before the single explicit loadFirstPage at the end.
     */
    @Override
    protected void initData() {
        // 默认显示全部数据
        mTabProType.addTab(mTabProType.newTab().setText("全部").setTag(1));
        // The tag on each tab is the type value sent to the presenter when that tab is selected.
        mTabProType.addTab(mTabProType.newTab().setText("实施中").setTag(3));
        mTabProType.addTab(mTabProType.newTab().setText("待评价").setTag(4));
        mTabProType.addTab(mTabProType.newTab().setText("已关闭").setTag(5));
        currentTabType = 1;
        // Every tab gets an inflated TextView as its custom view, which the listener below casts
        // back. Only the first tab, which is preselected, is enlarged to 16dp and made bold here.
        for (int i = 0; i < mTabProType.getTabCount(); i++) {
            TabLayout.Tab tabItem = mTabProType.getTabAt(i);
            TextView tabTxt;
            if (i != 0) {
                tabTxt = createTabView(tabItem.getText().toString());
                tabItem.setCustomView(tabTxt);
            } else {
                //刚进来时默认选择的第一个标签加载粗体放大
                tabTxt = createTabView(tabItem.getText().toString());
                tabItem.setCustomView(tabTxt);
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tabTxt.getPaint().setFakeBoldText(true);
                tabItem.select();
            }
        }

        mTabProType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTxt = (TextView) tab.getCustomView();
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                tabTxt.getPaint().setFakeBoldText(true);
                // getTag returns the Integer set in addTab, and it is unboxed here; a tab with no
                // tag would throw on unboxing.
                currentTabType = (int) tab.getTag();

                // 切换 当前 tab 类型
                loadFirstPage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTxt = (TextView) tab.getCustomView();
                tabTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                tabTxt.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter and the helper both wrap projectList, so the rows show whatever in-place
        // changes are later made to that list.
        mRvManagerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HomeProjectAdapter(projectList, getActivity());
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerHelper = new RecyclerViewHelper(mRvManagerList, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // The retry view starts again from page one rather than retrying the page that failed.
        recyclerHelper.setOnRetryListener((OnRetryListener) this::onLoadMoreRequest);
        recyclerHelper.setOnLoadMoreListener((OnLoadMoreListener) this::onLoadMoreFooter);
        recyclerHelper.setOnViewBindListener(ProjectFragment::onViewBind);
        recyclerHelper.setFooterChangeListener(ProjectFragment::onFooterChanged);
        //设置下拉进度的主题颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.greed, R.color.blue);
        //设置下拉监听
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefreshRequest);
        // First request: tab type 1, page 1, 20 rows.
        loadFirstPage();
    }


    /**
     * Each row carries its MyProjectBean as the view tag; taps without one, and taps that
     * isFastClick rejects, are ignored. Any open menu is dismissed first so only one is on screen,
     * and the new menu's callback is bound to this row's bean.
     */
    private void onItemClick(View v, BaseViewHolder holder, int position) {
        if (v.getTag() != null&&!isFastClick()) {
            if (operatingMenuFragment!=null) {
                operatingMenuFragment.dismissMenu();
            }
            operatingMenuFragment=null;
            final MyProjectBean myProjectBean = (MyProjectBean) v.getTag();
            operatingMenuFragment = new BottomProOperatingMenuFragment(myProjectBean,(vv)->{
                handleMenuClick(myProjectBean,vv);
            });
            operatingMenuFragment.showMenu(getFragmentManager(),BottomProOperatingMenuFragment.class.getSimpleName());
        }
    }



    /**
     * Dispatches on the menu entry's idType, from 0 to 5; any other value starts nothing but still
     * dismisses the menu. Each screen is started with its own request code, so its result comes
     * back through onActivityResult.
     */
    private void handleMenuClick(MyProjectBean myProjectBean, View v) {
        if (!isFastClick() && v.getTag() != null){
            HomeProjectMenuBean menuBean = (HomeProjectMenuBean) v.getTag();
            LogUtils.e("Menu bean = "+menuBean.getIdType());
            switch (menuBean.getIdType()) {
                case 0:
                    // 项目详情请求
                    ProjectDetailsActivity.startForResult(getActivity(),myProjectBean,detailsRequestCode);
                    break;
                case 1:
                    // IM界面
                    CharsGroupActivity.startFromProject(getActivity(),myProjectBean,charsGroupRequestCode);
                    break;
                case 2:
                    // 留言详情
                    ProjectDetailsLeavesWebViewActivity.startWithProject(getActivity(),myProjectBean,leavesRequestCode);
                    break;
                case 3:
                    // 项目隐藏/公开
                    if (statusDialog != null) {
                        statusDialog.dismiss();
                    }
                    statusDialog = null;
                    // The dialog receives getOpens() == 0 as its current open state and reports
                    // the user's choice to updateProjectOpenStatus.
                    statusDialog = new UpdateProStatusDialog(getActivity(), (isOK, isOpen) -> updateProjectOpenStatus(myProjectBean, isOK, isOpen), myProjectBean.getOpens() == 0);
                    statusDialog.show();
                    break;
                case 4:
                    //编辑项目
                    ManagerEditProjectActivity.launchForResult(getActivity(), myProjectBean, editRequestCode);
                    break;
                case 5:
                    //审核报名
                    ProjectDetailsSignUpActivity.startWithProject(getActivity(),myProjectBean,signUpRequestCode);
                    break;
            }
            // Reached after every idType, so the menu closes once a choice has been acted on.
            if (operatingMenuFragment != null){
                operatingMenuFragment.dismissMenu();
                operatingMenuFragment = null;
            }
        }
    }

    /**
     * Closes the dialog in every case, but only a confirmed choice changes the bean. Open maps to
     * 0 and closed maps to 1: for example, isOpen false sets opens to 1. The presenter then sends
     * the changed bean and reports back through showProjectList.
     */
    private void updateProjectOpenStatus(MyProjectBean myProjectBean, boolean isOK, boolean isOpen) {
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
        statusDialog = null;
        if (isOK) {
            LogUtils.e("isPublic = " + isOpen);
            myProjectBean.setOpens(isOpen ? 0 : 1);
            presenter.updateProjectOpenState(myProjectBean);
        }
    }

    private static void onViewBind(RecyclerView.ViewHolder v, int position) {

    }

    private static void onFooterChanged(RecyclerView.ViewHolder v, int state) {

    }
    /**
     * 重新加载第一页
     */
    private void onLoadMoreRequest() {
        loadFirstPage();
    }
    /**
     * 加载更多
     */
    private void onLoadMoreFooter() {

        // If the server reports 3 pages and page 3 is already loaded, load-more is switched off
        // instead of requesting page 4.
        if (currentPage >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * 刷新数据
     */
    private void onRefreshRequest() {
        // Pull-to-refresh reloads from page one; showList, finishRefresh or setNamedPair then
        // stops the spinner.
        projectList.clear();
        loadFirstPage();
    }
    /**
     * Resets to page one and empties the shared list before the request, so the append in showList
     * builds the list afresh. The helper shows its loading view in the meantime.
     */
    private void loadFirstPage() {
        currentPage = 1;
        projectList.clear();
        recyclerHelper.showLoading();
        presenter.loadProjectList(currentTabType,currentPage,pageSize,null,ProjectFragment.class.getSimpleName());
    }
    /**
     * Leaves projectList as it is, so the next page is appended after the rows already shown.
     */
    private void loadNextPage() {
        currentPage += 1;
        presenter.loadProjectList(currentTabType,currentPage,pageSize,null,ProjectFragment.class.getSimpleName());
    }

    /**
     * Wired to the search icon through the view binding. The ll_root_click_view branch opens
     * details for a view tagged with a ProjectBean.
     */
    @OnClick(R.id.iv_searchpro)
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_root_click_view:

                if (view.getTag() != null) {
                    final ProjectBean projectBean = (ProjectBean) view.getTag();
                    ProjectDetailsActivity.start(getActivity(), projectBean);
                }
                break;
            case R.id.iv_searchpro://这个搜索框对应的是全文检索界面

                FullTextSearchActivity.start(getActivity());
                break;
        }
    }


    /**
     * Appends the page and decides from its size alone whether load-more stays on: 20 rows keeps
     * it enabled, while 7 rows disables it. A null list counts as 0 rows, and a null pageableBean
     * keeps the previous totalPages. The pull-to-refresh spinner is stopped in every case.
     */
    @Override
    public void showList(List list, PageableBean pageableBean) {
        final int byAddCount = list == null ? 0 : list.size();
        if (list != null) {
            projectList.addAll(list);
        }

        totalPages = pageableBean != null ? pageableBean.getTotalPages() : totalPages;
        if (byAddCount < pageSize) {
            // Complete
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }

        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Failure path: empties the list and switches the helper to its error view.
     */
    @Override
    public void finishRefresh() {
        projectList.clear();

        recyclerHelper.showError();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public <M> void setNamedObject(String tag, M object) {

    }

    @Override
    public void setNamedFlag(String tag, boolean isOK) {

    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{
                presenter
        };
    }

    /**
     * Shows an error text built from the code and the message, then stops the refresh spinner so a
     * failed request does not leave it running.
     */
    @Override
    public void setNamedPair(String tag, int code, String result) {
        ToastUtils.show(AppSession.errorText(code, result));
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true, 0.2f) //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色哦
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a filled rectangle with 18dp rounded corners in the given color.
     */
    private GradientDrawable createTagBackground(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(DensityUtil.dip2px(hostActivity, 18f));
        gd.setColor(color);
        return gd;
    }


    /**
     * On success, the returned bean replaces the row that indexOf finds equal to it, and only that
     * row is redrawn. A bean that is not in the list triggers only the toast, and nothing happens
     * on failure.
     */
    @Override
    public void showProjectList(boolean isSuccess, MyProjectBean bean) {
        if (isSuccess) {
            int idx = projectList.indexOf(bean);
            if (idx!=-1) {
                projectList.set(idx,bean);
                recyclerHelper.notifyItemChanged(idx);
            }
            ToastUtils.show("更改项目状态成功！");

        }
    }


    /**
     * 创建标签样式
     */

    private TextView createTabView(String text) {
        final TextView tabTxt;
        // Uses the rv_tab_txt_item layout, whose root must be a TextView for this cast to succeed.
        tabTxt = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.rv_tab_txt_item, null);
        tabTxt.setText(text);
        return tabTxt;
    }


    /**
     * All five menu request codes share one path. The returned Intent must carry a non-null
     * Serializable MyProjectBean under the key MyProject, which then replaces its equal entry in
     * projectList. resultCode is not checked, and any missing piece leaves the list unchanged. The
     * super call runs for every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e("ProjectFragment onActivityResult");
        switch (requestCode) {
            case detailsRequestCode:
            case charsGroupRequestCode:
            case leavesRequestCode:
            case editRequestCode:
            case signUpRequestCode:

                // 项目详情请求、留言详情
                if (data == null || data.getExtras() == null || !data.getExtras().containsKey("MyProject")) {
                    break;
                }
                MyProjectBean myProjectBean = (MyProjectBean) data.getExtras().getSerializable("MyProject");
                if (myProjectBean == null) {
                    break;
                }
                int idx = projectList.indexOf(myProjectBean);
                if (idx!=-1) {
                    LogUtils.e("myProjectBean Zone = "+myProjectBean.getZoneStatus()+" Leave = "+myProjectBean.getTalkStatus()
                    +" ProjectInfoStatus = "+myProjectBean.getProjectInfoStatus() +" Joint = "+myProjectBean.getApplicationStatus()
                    +" Index = "+idx);
                    projectList.set(idx,myProjectBean);
                    recyclerHelper.notifyItemChanged(idx);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}

/*
 * Shows the projects the user has published, filtered by a status tab and loaded page by page
 * through ReleaseProjectListPresenter. initViews builds the tabs, the adapter and the
 * RecyclerViewHelper, and initData then calls refresh, which resets paging and requests page 1.
 * The presenter answers through the IReleaseProjectListView callbacks: showList appends rows and
 * decides whether load-more stays on, and setNamedPair shows error toasts. The helper's load-more
 * callback runs loadMore, which requests further pages until mPageIndex reaches mTotalPages.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.ReleaseProjectListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProjectListView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.adapter.ReleaseProjectListAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：
 *    我发布的项目列表
 */
public class ReleaseProjectListActivity extends BaseActivity implements IReleaseProjectListView{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tab_releasetype)
    TabLayout mTabLayoutTypes;//项目状态分类

    @BindView(R.id.rv_releaselist)
    RecyclerView mRvReleaseList;

    /**
     * Created when the field is initialized, with this activity as its view, so it exists before
     * any lifecycle callback; createPresenters returns it.
     */
    private ReleaseProjectListPresenter mPresenter = new ReleaseProjectListPresenter(this);

    /**
     * mAdapter holds this same list instance, so refresh clearing it and showList appending to it
     * change what the adapter shows.
     */
    private List<MyProjectBean> mProjects = new ArrayList<>();//项目列表
    private ReleaseProjectListAdapter mAdapter;
    private RecyclerViewHelper mRecyclerHelper;

    private int mStatusType=1;//项目状态类型，1:全部；3:待验收；4:待评价；5:已关闭
    /**
     * The 1-based page requested last: refresh sets it back to 1, and loadNextPage advances it
     * before each request.
     */
    private int mPageIndex=1;
    private int mPageSize=20;
    /**
     * Acts as a cap of 10 pages until a response carries a paginator; showList then replaces it
     * with that paginator's total.
     */
    private int mTotalPages =10;

    /**
     * Opens the list with no extras, so it always starts at status 1.
     */
    public static void start(@NonNull Context context){
        context.startActivity(new Intent(context,ReleaseProjectListActivity.class));
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_releaselist;
    }

    @Override
    protected void initViews() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我发布的项目");

        // Each tab's tag carries its status code. The selection listener is added only after the
        // tabs exist, so selecting the first tab fires no load; its tag 1 matches the initial
        // mStatusType, and initData does the first load.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待验收").setTag(3));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待评价").setTag(4));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已关闭").setTag(5));
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reloads from page 1 for the new status. Tapping the tab that is
                // already selected does nothing, because onTabReselected is empty.
                mStatusType=(int)tab.getTag();
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mRvReleaseList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReleaseProjectListAdapter(mProjects,this);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                // Rows must carry their MyProjectBean as the view tag. Untagged views are ignored,
                // and so are clicks for which isFastClick() returns true.
                if(view.getTag() != null && !isFastClick()){
                    MyProjectBean item = (MyProjectBean) view.getTag();
                    ProjectBean projectBean = new ProjectBean(item);
                    // Judgment status "2" opens the details page with a ProjectBean built from the
                    // row. "0" shows a pending-review toast, and any other value shows an expired
                    // toast.
                    if(StringUtils.equals("2",item.getJudgmentStatus())) {
                        ProjectDetailsActivity.start(ReleaseProjectListActivity.this, projectBean);
                    }else if(StringUtils.equals("0",item.getJudgmentStatus())){
                        ToastUtils.show("项目正在受理中，请稍后再试!");
                    }else {
                        ToastUtils.show("项目已失效，详情请咨询客服!");
                    }
                }
            }
        });
        // The helper wraps the adapter and shows the empty, retry and error layouts registered
        // below in place of the rows.
        mRecyclerHelper = new RecyclerViewHelper(mRvReleaseList, mAdapter);

        mRecyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        mRecyclerHelper.setRetryView(R.layout.simple_rv_retry);
        mRecyclerHelper.setErrorView(R.layout.simple_rv_error);
        mRecyclerHelper.setup();

        // A retry reloads from page 1 with the current status.
        mRecyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                refresh();
            }
        });

        // The cast fixes which listener interface the loadMore method reference implements.
        mRecyclerHelper.setOnLoadMoreListener((com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener) this::loadMore);

        // Both callbacks bound here have empty bodies.
        mRecyclerHelper.setOnViewBindListener(ReleaseProjectListActivity::onViewBind);
        mRecyclerHelper.setFooterChangeListener(ReleaseProjectListActivity::onFooterChange);

    }

    /**
     * Worked case: with mTotalPages 3 and mPageIndex 3, load-more is switched off; at mPageIndex 2
     * it requests page 3.
     */
    private void loadMore(){
        if (mPageIndex >= mTotalPages){
            mRecyclerHelper.setLoadMoreEnabled(false);
        }else {
            loadNextPage();
        }
    }

    /**
     * Clears the rows before the request, so the page-1 response replaces the old list instead of
     * extending it. The helper's loading view shows in the meantime.
     */
    private void refresh() {
        mPageIndex = 1;
        mProjects.clear();
        mRecyclerHelper.showLoading();
        mPresenter.loadReleasedProjects(mStatusType,mPageIndex,mPageSize,className);
    }

    private void loadNextPage() {
        // The index advances before the request goes out, so the presenter receives the page
        // number that is wanted.
        mPageIndex++;
        mPresenter.loadReleasedProjects(mStatusType,mPageIndex,mPageSize,className);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    @OnClick(R.id.ib_left)
    protected void onWidgetClick(View view) {
        if(view.getId() == R.id.ib_left){
            // Hides the soft keyboard before the activity finishes.
            KeyboardUtils.hideSoftInput(this);
            finish();
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[] { mPresenter };
    }

    @Override
    public <M> void setNamedObject(String field, M object) {

    }

    @Override
    public void setNamedFlag(String field, boolean flag) {

    }

    @Override
    public void setNamedPair(String field, int code, String message) {
        // Presenter errors arrive here and are shown as a toast whose text AppSession.errorText
        // builds from the code and the message.
        ToastUtils.show(AppSession.errorText(code,message));
    }

    @Override
    public void showList(List list, PageableBean paginator) {
        // A null list counts as zero rows, which also switches load-more off below.
        int processCount=0;
        if(list != null){
            processCount = list.size();
            mProjects.addAll(list);
        }

        // A missing paginator keeps the previous total.
        mTotalPages = (paginator != null) ? paginator.getTotalPages() : mTotalPages;

        // A short page ends paging whatever mTotalPages says. With mPageSize 20, a response of 20
        // rows keeps load-more on, while 13 rows turn it off.
        if(processCount < mPageSize){
            mRecyclerHelper.setLoadMoreEnabled(false);
        }else {
            mRecyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        mRecyclerHelper.showError();

    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int position) {

    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int state) {

    }

    @Override
    protected void initImmersionBar() {
        // Pads mToolbar below the status bar, and lets ImmersionBar choose dark status-bar icons
        // to suit the white bar colour.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }
}

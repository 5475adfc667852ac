/*
 * Shows a paged list of the projects the user has bid on, filtered by a status tab. initData
 * builds four tabs tagged with status codes 1, 3, 4 and 5, and wires the adapter and a
 * RecyclerViewHelper around the same projectList. initListeners starts the first load. reloadList
 * resets to page 1 and loadNextPage moves on one page, and both ask the presenter with statusType,
 * pageIndex and pageSize. Results come back through showList, which appends to projectList and
 * decides whether more pages may load; finishRefresh switches the helper to its error view.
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
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.presenter.TenderProjectListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.ITenderProjectListView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.adapter.ReleaseProjectListAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我投标的项目列表
 */

public class TenderProjectListActivity extends BaseActivity implements ITenderProjectListView {


    /**
     * Filled in by the binding class from the layout's ids before initData touches them.
     */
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


    /**
     * Reads projectList directly, so items appended in showList are what it displays.
     */
    private ReleaseProjectListAdapter adapter;

    /**
     * Created with this activity as its view and handed to the base class through
     * createPresenters.
     */
    private TenderProjectListPresenter presenter = new TenderProjectListPresenter(this);
    /**
     * Shared with the adapter: cleared on every reload and only appended to in showList.
     */
    private List<MyProjectBean> projectList = new ArrayList<>();
    private com.jeanboy.recyclerviewhelper.RecyclerViewHelper recyclerHelper;

    /**
     * Status code of the selected tab; it starts at 1 to match the "全部" tab's tag.
     */
    private int statusType = 1;
    /**
     * pageIndex is 1-based. totalPages is 10 only until a PageableBean reports the real count.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private int totalPages = 10;

    /**
     * @param context 上下文
     */
    public static void start(@NonNull Context context) {
        // No extras are needed; the screen decides what to load from its tabs.
        Intent intent = new Intent(context, TenderProjectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_releaselist;
    }

    @Override
    protected void initViews() {
    }


    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我投标的项目");
        // Each tab's tag is the status code later sent to the presenter, so tags and codes must
        // stay paired.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("全部").setTag(1));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待交付").setTag(3));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("待评价").setTag(4));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("已关闭").setTag(5));

        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is stored as an Integer, and the cast unboxes it into statusType.
                statusType = (int) tab.getTag();

                // Changing tab restarts from page 1 with the new status.
                reloadList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        adapter = new ReleaseProjectListAdapter(projectList, this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder vh, int position) {
                // Items whose view carries no tag are ignored, and isFastClick drops repeated taps
                // so the detail screen isn't opened twice.
                if (view.getTag() != null && !isFastClick()) {
                    // The detail screen takes a ProjectBean, so the list's MyProjectBean is
                    // wrapped before being passed on.
                    ProjectBean projectBean = new ProjectBean((MyProjectBean) view.getTag());
                    ProjectDetailsActivity.start(TenderProjectListActivity.this, projectBean);
                }
            }
        });

        // The helper switches the list among loading, empty, retry and error layouts and reports
        // scroll-to-end for paging.
        recyclerHelper = new com.jeanboy.recyclerviewhelper.RecyclerViewHelper(mRvReleaseList, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();

        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                reloadList();
            }
        });

        // The cast picks the helper's own OnLoadMoreListener type for the lambda.
        recyclerHelper.setOnLoadMoreListener((com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener) () -> onLoadMore());

    }

    private void onLoadMore() {
        // 加载更多 请求下一页页数据
        if (pageIndex >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();

        }
    }

    private void reloadList() {
        // The list must be cleared before the first page arrives, because showList only appends.
        projectList.clear();
        pageIndex = 1;
        recyclerHelper.showLoading();
        presenter.loadTenderProjects(statusType, pageIndex, pageSize, className);
    }

    private void loadNextPage() {

        // Incremented before the request, so pageIndex always names the page last asked for.
        pageIndex++;
        presenter.loadTenderProjects(statusType, pageIndex, pageSize, className);
    }


    @Override
    protected void initListeners() {
        // Triggers the first load with statusType 1.
        reloadList();
    }

    @OnClick({R.id.ib_left})
    @Override
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                // Hides the soft keyboard before the activity finishes.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public <M> void setNamedObject(String key, M ret) {

    }

    @Override
    public void setNamedPair(String key, int ret, String msg) {
        // AppSession.errorText turns the code and message into the text that is shown as a toast.
        String result = AppSession.errorText(ret,msg);
        ToastUtils.show(result);
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]{
                presenter
        };
    }

    @Override
    public void setNamedFlag(String key, boolean flag) {

    }

    @Override
    public void showList(List list, PageableBean pageBean) {
        // A null list counts as zero items received.
        int receiveCount = (list == null ? 0 : list.size());
        if (list != null) {
            projectList.addAll(list);
        }
        // Without page info the previous totalPages is kept.
        totalPages = pageBean != null ? pageBean.getTotalPages() : totalPages;

        // With pageSize 20, a page of 12 items means no more data, so load-more is disabled; a
        // full page of 20 enables it, and onLoadMore then checks totalPages.
        if (receiveCount < pageSize) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Any finished refresh reported here shows the helper's error layout.
        recyclerHelper.showError();
    }

    @Override
    protected void initImmersionBar() {
        // Keeps the toolbar clear of the status bar, sets a white status bar with dark icons
        // chosen automatically, and lets the keyboard resize the content.
        ImmersionBar.with(this).
                titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .keyboardEnable(true)
                .fullScreen(false)
                .init();
    }
}

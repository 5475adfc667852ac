/*
 * Shows the signed-in user's purchased technical programs in a two-column staggered grid, loaded a
 * page at a time. initData builds the grid, the adapter over the shared programs list and a
 * RecyclerViewHelper that supplies the empty, retry and error views. initListeners starts the
 * first load, and the helper's retry and load-more callbacks call loadFirstPage or loadNextPage.
 * Both ask the presenter for a page, and the results come back through showList, finishRefresh or
 * setNamedPair. initData must run before initListeners, because the loads use the helper it
 * creates.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.BuyProgramListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IBuyProgramListView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.BuyProgramListAdpater;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 我购买的技术方案列表
 */
public class BuyProgramListActivity extends BaseActivity implements IBuyProgramListView {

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
     * Backing list handed to the adapter. loadFirstPage clears it and showList appends each page
     * to it.
     */
    private List<ProgramBean> programs = new ArrayList<>();
    private BuyProgramListPresenter presenter = new BuyProgramListPresenter(this);
    private BuyProgramListAdpater adapter;
    private com.jeanboy.recyclerviewhelper.RecyclerViewHelper recyclerHelper;
    /**
     * One-based index of the last page requested. It is reset to 1 on a first load and raised by
     * one for each further page.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Upper bound for load-more. It starts at 10 and is replaced by the server's total whenever
     * showList gets paging info.
     */
    private int totalPages = 10;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * 打开我购买的技术方案列表
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, BuyProgramListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我购买的技术方案");
        mTabLayoutTypes.setVisibility(View.GONE);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvReleaseList.setLayoutManager(layoutManager);
        adapter = new BuyProgramListAdpater(programs, this);
        // Rows without a view tag are ignored, and isFastClick drops repeated taps. The tag is
        // cast to ProgramBean and opens its detail screen.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
                if (view.getTag() != null) {
                    if (isFastClick()) {
                        return;
                    }
                    ProgramBean program = (ProgramBean) view.getTag();
                    ProgramInfosActivity.start(BuyProgramListActivity.this, program, 1);
                }
            }
        });
        // The helper wraps the grid and its layout manager, so the empty, retry and error layouts
        // set below can take the grid's place.
        recyclerHelper = new com.jeanboy.recyclerviewhelper.RecyclerViewHelper(mRvReleaseList, adapter, layoutManager);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // Retry starts again from page 1 rather than re-requesting the page that failed.
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                loadFirstPage();
            }
        });

        recyclerHelper.setOnLoadMoreListener((com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener) () -> onLoadMore());
        recyclerHelper.setOnViewBindListener(((holder, position) -> onViewBind(holder, position)));
        recyclerHelper.setFooterChangeListener(((holder, state) -> onFooterChange(holder, state)));
    }

    private static void onFooterChange(RecyclerView.ViewHolder holder, int state) {
    }

    private static void onViewBind(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * With totalPages 3, reaching the end while page is 3 switches load-more off. While page is 2
     * it requests page 3 instead.
     */
    private void onLoadMore() {
        if (page >= totalPages) {
            recyclerHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    private void loadFirstPage() {
        programs.clear();
        page = 1;
        // The page size and className are sent along with the page number. The reply arrives
        // asynchronously in showList.
        presenter.loadPurchasedPrograms(page, pageSize, className);
    }

    private void loadNextPage() {
        // The page number is raised before the request. A failed request is therefore not re-asked
        // for the same page unless a retry restarts from page 1.
        page++;
        presenter.loadPurchasedPrograms(page, pageSize, className);
    }


    @Override
    protected void initListeners() {
        loadFirstPage();
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ib_left:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    public <M> void setNamedObject(String key, M value) {
    }

    @Override
    public void setNamedFlag(String key, boolean flag) {

    }

    @Override
    public void setNamedPair(String key, int code, String message) {
        ToastUtils.show(AppSession.errorText(code, message));
    }

    @Override
    public void showList(List list, PageableBean pageable) {
        // A null list counts as an empty page and adds nothing.
        int size = (list == null) ? 0 : list.size();
        if (list != null) {
            programs.addAll(list);
        }
        totalPages = (pageable == null) ? totalPages : pageable.getTotalPages();
        // Only a full page enables load-more. Of 20 requested, 20 rows keep it on and 13 rows
        // switch it off, whatever totalPages says.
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
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_releaselist;
    }

}

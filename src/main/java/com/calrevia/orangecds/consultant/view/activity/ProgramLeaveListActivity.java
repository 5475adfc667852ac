/*
 * Displays a paged list of appraisal records for one program, taken from a ProgramInfosBean passed
 * in the launching intent. start puts the bean into the intent and initViews reads it back.
 * initData wires the RecyclerView to a RecyclerViewHelper with empty, retry and error views, and
 * initListeners either finishes when the bean is missing or asks the presenter for page 1. The
 * presenter answers through showList, which appends items and decides whether load-more stays on,
 * or through finishRefresh, which shows the error view. Further pages come from the helper's
 * load-more callback, which checks pageIndex against totalPages before requesting.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;
import com.calrevia.orangecds.consultant.model.ProgramLeaveItemBean;
import com.calrevia.orangecds.consultant.presenter.ProgramLeaveListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramLeaveListView;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.adapter.ProgramLeaveListAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ProgramLeaveListActivity extends BaseActivity implements IProgramLeaveListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_buy_list)
    RecyclerView mRlLeaveList;

    private ProgramInfosBean programInfosBean;

    private ProgramLeaveListAdapter leaveListAdapter;

    private com.jeanboy.recyclerviewhelper.RecyclerViewHelper recyclerHelper;

    /**
     * Backing list handed to the adapter in initData; loadFirstPage clears it and showList appends
     * each returned page to it.
     */
    private List<ProgramLeaveItemBean> leaveItems = new ArrayList<>();

    /**
     * Sent with every request and also used by showList as the full-page size that keeps load-more
     * enabled.
     */
    private int pageSize = 20;
    /**
     * 1-based number of the last requested page; reset to 1 by loadFirstPage and raised by one in
     * loadNextPage before the request is sent.
     */
    private int pageIndex = 1;

    /**
     * Starts at 10 until a showList call with a non-null page replaces it with that page's total.
     */
    private int totalPages = 10;

    private ProgramLeaveListPresenter presenter = new ProgramLeaveListPresenter(this);

    /**
     * The bean travels as a Serializable extra under the key "ProgramInfosBean", the same key
     * initViews checks, so both strings must stay identical.
     */
    public static void start(Context context, ProgramInfosBean programInfosBean){
        Intent intent = new Intent(context, ProgramLeaveListActivity.class);
        intent.putExtra("ProgramInfosBean",  programInfosBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // When the extra is absent programInfosBean stays null, and initListeners then shows a
        // toast and finishes instead of loading.
        if ( getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProgramInfosBean")){
            programInfosBean = (ProgramInfosBean) getIntent().getExtras().getSerializable("ProgramInfosBean");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("评价记录");

        mRlLeaveList.setLayoutManager(new LinearLayoutManager(this));
        leaveListAdapter = new ProgramLeaveListAdapter(leaveItems, this);
        leaveListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder holder, int position) {
            }
        });
        // The helper owns the empty, retry and error layouts for the list; its retry listener
        // restarts from page 1.
        recyclerHelper = new com.jeanboy.recyclerviewhelper.RecyclerViewHelper(mRlLeaveList, leaveListAdapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);// 空数据
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);//重试
        recyclerHelper.setErrorView(R.layout.simple_rv_error);// 数据错误
        recyclerHelper.setup();// 显示loading
        recyclerHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                // 重新加载数据
                loadFirstPage();
            }
        });
        // Every load-more trigger goes through onLoadMore, so the totalPages check runs before any
        // further request.
        recyclerHelper.setOnLoadMoreListener((com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener) () -> ProgramLeaveListActivity.this.onLoadMore());
        recyclerHelper.setOnViewBindListener((holder, position) -> ProgramLeaveListActivity.this.onBindItemView(holder,  position));
        recyclerHelper.setFooterChangeListener((holder, position) -> ProgramLeaveListActivity.this.onFooterChanged(holder,  position));
    }

    private void onLoadMore() {
        // With totalPages 3 and pageIndex 3, no request for page 4 is made; setLoadMoreEnabled(false) is called
        // instead.
        if ( pageIndex >= totalPages ){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            loadNextPage();
        }
    }

    private static void onBindItemView(RecyclerView.ViewHolder holder, int position) {
        // item view消息
    }

    private static void onFooterChanged(RecyclerView.ViewHolder holder, int position) {
        //  foot view消息
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        // Only ib_left is bound by @OnClick, so any other id falls to the default branch and does
        // nothing.
        switch (v.getId()){
            default:
                break;
            case R.id.ib_left:
                finish();
                break;
        }
    }

    @Override
    protected void initListeners() {
        // Returning here keeps loadFirstPage from calling getBaseId on a null bean.
        if ( programInfosBean == null ){
            ToastUtils.show("技术方案为空");
            finish();
            return;
        }
        loadFirstPage();
    }

    /**
     * Clearing leaveItems along with resetting pageIndex means a retry after pages 1 to 3 had
     * loaded starts again from an empty list at page 1 instead of appending duplicates.
     */
    private void loadFirstPage() {
        pageIndex = 1;
        leaveItems.clear();
        presenter.loadLeaves(programInfosBean.getBaseId(), programInfosBean.getLibraryId(), pageIndex, pageSize, className);
    }

    /**
     * pageIndex is advanced before the request, so from pageIndex 2 the presenter is asked for
     * page 3.
     */
    private void loadNextPage(){
        pageIndex ++ ;
        presenter.loadLeaves(programInfosBean.getBaseId(), programInfosBean.getLibraryId(), pageIndex, pageSize, className);
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[] {
                presenter
        };
    }

    @Override
    protected int getLayoutId() {
        // Reuses the activity_programbuylist layout, which is why the list is bound from the
        // rl_buy_list id.
        return R.layout.activity_programbuylist;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .fullScreen(false) //有导航栏的情况下,activity全屏显示,也就是activity最下面被导航栏覆盖,不写默认非全屏
                .autoDarkModeEnable(true)  //自动状态栏字体和导航栏图标变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
                .init();
    }

    @Override
    public <M> void setNamedObject(String key, M value) {

    }

    @Override
    public void setNamedFlag(String key, boolean flag) {

    }

    /**
     * An error code and message from the presenter are turned into text by AppSession.errorText
     * and shown as a toast; the list itself is left as it is.
     */
    @Override
    public void setNamedPair(String key, int code, String msg) {
        ToastUtils.show(AppSession.errorText(code,msg));
    }

    @Override
    public void showList(List list, PageableBean page) {
        int resultSize = list == null ? 0 : list.size();
        if (list != null) {
            leaveItems.addAll(list);
        }

        totalPages = page != null ? page.getTotalPages() : totalPages;

        // A page shorter than pageSize is taken as the last: 7 items with pageSize 20 calls
        // setLoadMoreEnabled(false), while exactly 20 calls setLoadMoreEnabled(true).
        if ( resultSize < pageSize ){
            recyclerHelper.setLoadMoreEnabled(false);
        }else{
            recyclerHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // A failed load switches the helper to its error view.
        recyclerHelper.showError();
    }
}

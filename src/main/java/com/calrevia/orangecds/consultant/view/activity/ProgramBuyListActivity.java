/*
 * Shows the purchase records of one technical program, page by page; the program arrives through
 * the intent. start puts the ProgramInfosBean into the extras and initViews reads it back.
 * initData builds the list with its empty, retry and error views, and initListeners either closes
 * the screen when no program arrived or loads page 1. The presenter answers through showList,
 * which appends to buyItems (the list the adapter renders) and updates totalPages, or through
 * finishRefresh, which shows the error view. Load-more asks for the next page until pageIndex
 * reaches totalPages.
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
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProgramBuyItemBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;
import com.calrevia.orangecds.consultant.presenter.ProgramBuyListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IProgramBuyListView;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.ProgramBuyListAdapter;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术方案的购买记录（方案作者查看）
 */
public class ProgramBuyListActivity extends BaseActivity implements IProgramBuyListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ib_left)
    ImageButton mIbLeftBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_buy_list)
    RecyclerView mRlBuyList;

    private ProgramInfosBean programInfosBean;
    private List<ProgramBuyItemBean> buyItems = new ArrayList<>();
    private ProgramBuyListAdapter adapter;
    private RecyclerViewHelper recyclerHelper;
    private ProgramBuyListPresenter presenter = new ProgramBuyListPresenter(this);
    /**
     * The 1-based number of the last page requested; loadFirstPage resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Only a start value until a response reports the real total; showList keeps the old value
     * when the page info is null.
     */
    private int totalPages = 10;

    public static void start(Context context, ProgramInfosBean programInfosBean) {
        Intent intent = new Intent(context, ProgramBuyListActivity.class);
        // The bean travels as a Serializable under this key, and initViews reads it back with
        // getSerializable under the same key, so the two must match.
        intent.putExtra("ProgramInfosBean", programInfosBean);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Without the extra the bean stays null, and initListeners then closes the screen before
        // any request would use it.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("ProgramInfosBean")) {
            programInfosBean = (ProgramInfosBean) getIntent().getExtras().getSerializable("ProgramInfosBean");
        }
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("购买记录");

        mRlBuyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProgramBuyListAdapter(buyItems, this);
        recyclerHelper = new RecyclerViewHelper(mRlBuyList, adapter);
        recyclerHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerHelper.setErrorView(R.layout.simple_rv_error);
        recyclerHelper.setup();
        // A retry starts over at page 1 and clears the rows already held, so it never appends to
        // earlier results.
        recyclerHelper.setOnRetryListener(() -> loadFirstPage());
        recyclerHelper.setOnLoadMoreListener(() -> {
            // Example: with totalPages 3, load-more after page 3 turns loading off instead of
            // asking for page 4.
            if (pageIndex >= totalPages) {
                recyclerHelper.setLoadMoreEnabled(false);
            } else {
                pageIndex++;
                presenter.loadBuyList(programInfosBean.getBaseId(), programInfosBean.getLibraryId(), pageIndex, pageSize, className);
            }
        });
    }

    @Override
    protected void initListeners() {
        // A missing program cannot be queried, so the user gets a toast and the screen closes
        // without sending any request.
        if (programInfosBean == null) {
            ToastUtils.show("技术方案为空");
            finish();
            return;
        }
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageIndex = 1;
        // The rows are cleared before the request so that page 1 replaces the list rather than
        // being appended to it in showList.
        buyItems.clear();
        presenter.loadBuyList(programInfosBean.getBaseId(), programInfosBean.getLibraryId(), pageIndex, pageSize, className);
    }

    @OnClick(R.id.ib_left)
    @Override
    protected void onWidgetClick(View v) {
        // Only the back button is bound to this handler, and any other id is ignored.
        if (v.getId() == R.id.ib_left) {
            finish();
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_programbuylist;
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
    public void setNamedPair(String key, int code, String msg) {
        // The toast text is built by AppSession.errorText from the code and message; key plays no
        // part.
        ToastUtils.show(AppSession.errorText(code, msg));
    }

    @Override
    public void showList(List list, PageableBean page) {
        // A null list counts as zero results, which also turns load-more off below.
        int resultSize = list == null ? 0 : list.size();
        if (list != null) {
            buyItems.addAll(list);
        }
        totalPages = page != null ? page.getTotalPages() : totalPages;
        // A page shorter than pageSize means nothing follows it. For example, 20 rows keep
        // load-more on, while 7 rows turn it off.
        recyclerHelper.setLoadMoreEnabled(resultSize >= pageSize);
    }

    @Override
    public void finishRefresh() {
        // Any failed load, whether the first page or a later one, swaps the list for the error
        // view.
        recyclerHelper.showError();
    }
}

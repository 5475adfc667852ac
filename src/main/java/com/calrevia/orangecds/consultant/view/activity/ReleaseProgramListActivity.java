/*
 * Shows the user's released programs in a two-column staggered grid, split into four status tabs
 * whose tags 1 to 4 give the type sent to the presenter. Selecting a tab or tapping retry calls
 * reloadPrograms, which clears the list and requests page 1, and the helper's load-more callback
 * asks for the following pages until currentPage reaches totalPages. Results come back through
 * showList, which appends to the list handed to the adapter and switches load-more on or off,
 * while finishRefresh and setNamedPair show the error view or a toast. Tapping an item opens
 * ProgramInfosActivity with that item.
 */
package com.calrevia.orangecds.consultant.view.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import com.jeanboy.recyclerviewhelper.RecyclerViewHelper;
import com.jeanboy.recyclerviewhelper.listener.OnRetryListener;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.ReleaseProgramListPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IReleaseProgramListView;
import com.calrevia.orangecds.consultant.utils.KeyboardUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.adapter.BaseViewHolder;
import com.calrevia.orangecds.consultant.view.adapter.OnItemClickListener;
import com.calrevia.orangecds.consultant.view.adapter.ReleaseProgramListAdpater;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ReleaseProgramListActivity extends BaseActivity implements IReleaseProgramListView {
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

    private StaggeredGridLayoutManager layoutManager;
    private ReleaseProgramListAdpater adapter;
    private RecyclerViewHelper recyclerViewHelper;

    private List<ProgramBean> programs = new ArrayList<>();
    /**
     * Type sent with every request; it starts at 1 to match the tag of the first tab.
     */
    private int currentTabType = 1;
    /**
     * 1-based page of the most recent request, reset by reloadPrograms and advanced by
     * loadNextPage.
     */
    private int currentPage = 1;
    /**
     * Sent as the page size, and also compared against each result by showList to decide whether
     * more pages may exist.
     */
    private int pageSize = 20;
    /**
     * Upper bound checked by onLoadMore; it stays 10 until a response carries paging info.
     */
    private int totalPages = 10;

    /**
     * Created with this activity as its view, so results come back through the
     * IReleaseProgramListView callbacks below.
     */
    private ReleaseProgramListPresenter presenter = new ReleaseProgramListPresenter(this);

    /**
     * Launches the list with no extras, so it opens on the first tab.
     */
    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, ReleaseProgramListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_releaselist;
    }

    @Override
    protected void initImmersionBar() {
        // Depends on mToolbar already being bound, since it is passed to titleBar.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .autoDarkModeEnable(true)
                .fullScreen(false)
                .init();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mIbLeftBack.setVisibility(View.VISIBLE);
        mIbLeftBack.setImageResource(R.mipmap.projectinfo_back);
        mTvTitle.setText("我售卖的技术方案");
        // Each tab's tag holds its type as an Integer that onTabSelected reads back; the order of
        // these calls sets tags 1 to 4 from left to right.
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("在售").setTag(Integer.valueOf(1)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("审核中").setTag(Integer.valueOf(2)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("未通过").setTag(Integer.valueOf(3)));
        mTabLayoutTypes.addTab(mTabLayoutTypes.newTab().setText("平台删除").setTag(Integer.valueOf(4)));
        // Registered after the tabs are added, so adding them triggers no reload here; the first
        // load comes from initListeners.
        mTabLayoutTypes.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Unboxes the Integer tag set when the tab was created.
                currentTabType = (int)tab.getTag();
                reloadPrograms();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvReleaseList.setLayoutManager(layoutManager);
        // The adapter gets the same programs list that reloadPrograms clears and showList fills.
        adapter = new ReleaseProgramListAdpater(programs,this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseViewHolder vh, int position) {
                // 页面跳转
                if (view.getTag() != null && !isFastClick()) {
                    // Reached only when the clicked view carries a tag and isFastClick returns
                    // false; the tag is expected to be a ProgramBean.
                    ProgramBean bean = (ProgramBean) view.getTag();
                    ProgramInfosActivity.start(ReleaseProgramListActivity.this, bean, 1);
                }
            }
        });
        recyclerViewHelper = new RecyclerViewHelper(mRvReleaseList, adapter, layoutManager);
        // The empty, retry and error layouts are registered before setup().
        recyclerViewHelper.setEmptyView(R.layout.simple_rv_notdata);
        recyclerViewHelper.setRetryView(R.layout.simple_rv_retry);
        recyclerViewHelper.setErrorView(R.layout.simple_rv_error);
        recyclerViewHelper.setup();
        recyclerViewHelper.setOnRetryListener(new OnRetryListener() {
            @Override
            public void retry() {
                // Retry restarts from page 1 instead of repeating the failed page.
                reloadPrograms();
            }
        });
        recyclerViewHelper.setOnLoadMoreListener((com.jeanboy.recyclerviewhelper.listener.OnLoadMoreListener) () -> onLoadMore());
        recyclerViewHelper.setFooterChangeListener((holder, footerType) -> onFooterChange(holder, footerType));
        recyclerViewHelper.setOnViewBindListener((holder, position) -> onViewBind(holder, position));
        // Replaces each tab's label with an inflated custom view carrying the same text, then sets
        // that text to 14dp.
        for (int i = 0; i < mTabLayoutTypes.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayoutTypes.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(i, tabAt.getText().toString()));
            }
            TextView tabTextView = (TextView) tabAt.getCustomView();
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
    }

    private void onLoadMore() {
        // Stops requesting once the last page is reached. With totalPages 3, pages 1, 2 and 3 are
        // requested, then setLoadMoreEnabled(false) is called.
        if (currentPage >= totalPages) {
            recyclerViewHelper.setLoadMoreEnabled(false);
        } else {
            loadNextPage();
        }
    }

    /**
     * No-op bind callback registered with the helper in initData.
     */
    private static void onViewBind(RecyclerView.ViewHolder viewholder, int position) {
    }

    /**
     * No-op footer callback registered with the helper in initData.
     */
    private static void onFooterChange(RecyclerView.ViewHolder viewholder, int footerType) {
    }

    /**
     * Inflates the tab item layout without a parent and puts the title into its text view.
     */
    private View createTabView(int position, String tabTitle) {
        View tab_view = LayoutInflater.from(this).inflate(R.layout.rv_tab_txt_item, null);
        TextView tab_title = (TextView) tab_view.findViewById(R.id.tab_item_textview);
        tab_title.setText(tabTitle);
        return tab_view;
    }

    /**
     * 页面刷新
     */
    private void reloadPrograms() {
        // Clearing before the request keeps items of the previous tab from staying in the list the
        // adapter shows.
        programs.clear();
        currentPage = 1;
        // The loading state stays until showList or finishRefresh is reached through the
        // presenter.
        recyclerViewHelper.showLoading();
        presenter.loadReleasedPrograms(currentTabType, currentPage, pageSize, className);
    }

    /**
     * Advances the page before requesting, and showList appends the result; for example, right
     * after a reload the first call asks for page 2.
     */
    private void loadNextPage() {
        currentPage++;
        presenter.loadReleasedPrograms(currentTabType, currentPage, pageSize, className);
    }

    @Override
    protected void initListeners() {
        // Performs the first load, for type 1 and page 1.
        reloadPrograms();
    }

    @Override
    @OnClick({R.id.ib_left})
    protected void onWidgetClick(final View v) {
        switch (v.getId()) {
            case R.id.ib_left:
                // Hides the soft keyboard before closing the screen.
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    protected com.r.mvp.cn.presenter.MvpPresenter[] createPresenters() {
        // Returns the single presenter created with this view.
        return new com.r.mvp.cn.presenter.MvpPresenter[]{presenter};
    }

    @Override
    public <M> void setNamedObject(String name, M object) {

    }

    @Override
    public void setNamedPair(String name, int code, String message) {
        // Shows a toast with the text AppSession.errorText builds from the code and message; name
        // is ignored.
        ToastUtils.show(AppSession.errorText(code, message));
    }

    @Override
    public void setNamedFlag(String name, boolean value) {

    }

    @Override
    public void showList(List list, PageableBean pb) {
        // A short page ends paging. With pageSize 20, a page of 7 items calls setLoadMoreEnabled(false), and a full
        // page of 20 calls setLoadMoreEnabled(true).
        int curUploadSize = list == null ? 0 : list.size();
        // A null list adds nothing and counts as 0 items, so it also turns load-more off.
        if (list != null) {
            programs.addAll(list);
        }
        // Without a PageableBean the previous totalPages stays, for example 10 before any response
        // has reported it.
        totalPages = (pb != null) ? pb.getTotalPages() : totalPages;
        if (curUploadSize < pageSize) {
            recyclerViewHelper.setLoadMoreEnabled(false);
        } else {
            recyclerViewHelper.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void finishRefresh() {
        // Shows the helper's error view, whose retry callback reloads from page 1.
        recyclerViewHelper.showError();
    }
}

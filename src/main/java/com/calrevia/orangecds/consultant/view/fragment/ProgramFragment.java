/*
 * Shows a list of projects under two list headers, a banner and a filter bar. A second, floating
 * copy of the filter bar appears under the toolbar once the header's filter scrolls up behind it.
 * AdvertisingPresenter fills the banner through showAdvertising. HomeProgramPresenter fills the
 * list through showList, finishRefresh and setNamedPair. The chosen sort and industry entries live
 * in selectedSort and selectedIndustry, are mirrored into both filter views, and are re-read by
 * reloadPrograms and loadNextPage for every request. The scroll listener converts header positions
 * to dp to toggle the floating filter and to fade the toolbar, search box and status bar colours.
 */
package com.calrevia.orangecds.consultant.view.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.r.mvp.cn.presenter.MvpPresenter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseFragment;
import com.calrevia.orangecds.consultant.model.AdvertisingBean;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;
import com.calrevia.orangecds.consultant.model.PageableBean;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.presenter.AdvertisingPresenter;
import com.calrevia.orangecds.consultant.presenter.HomeProgramPresenter;
import com.calrevia.orangecds.consultant.presenter.iface.IAdvertisingView;
import com.calrevia.orangecds.consultant.presenter.iface.IHomeProgramView;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.SizeUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.ToastUtils;
import com.calrevia.orangecds.consultant.view.activity.ProgramInfosActivity;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter.ProgramFragmentAdapter;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.FilterData;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util.ColorUtil;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.util.DensityUtil;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.FilterView;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.HeaderBannerView;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.HeaderFilterView;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

//项目列表
public class ProgramFragment extends BaseFragment implements IAdvertisingView, IHomeProgramView, SmoothListView.ISmoothListViewListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.listView_program)
    SmoothListView mLvSmoothListView;

    @BindView(R.id.swipeLayout_program)
    SwipeRefreshLayout mSwipeRefreshLayoutProgram;

    @BindView(R.id.real_filterView)
    FilterView mFvFilterView;

    @BindView(R.id.et_search)
    EditText mEtSearch;


    private ProgramFragmentAdapter programAdapter;

    private List<AdvertisingBean> adList = new ArrayList<>();
    private List<Object> bannerUrls = new ArrayList<>();
    private HeaderBannerView headerBannerView;
    private FilterData filterData = new FilterData();
    private HeaderFilterView headerFilterView;
    private List<ProgramBean> programList = new ArrayList<>();
    /**
     * This is the list position of the filter header. initData overwrites the default with the
     * header count minus one, because the filter header is added last.
     */
    private int headerIndex = 3;
    /**
     * This flag is set when the in-list filter is tapped. onScroll consumes it by opening the tab
     * once the floating filter has become visible.
     */
    private boolean pendingScrollFilter = false;
    private int selectedFilterType = -1;
    private FilterLabelBean selectedSort;
    private FilterLabelBean selectedIndustry;


    /**
     * All scroll geometry below is in dp. This value is recomputed in initData as status bar plus
     * action bar height.
     */
    private int titleBarHeight = 65;
    private int firstItemTop;
    private int scrollOffset;
    private int screenHeight;
    /**
     * This is true while the list is in the idle scroll state. onScroll uses it to skip
     * recalculation when nothing is moving.
     */
    private boolean scrollIdle = true;
    private int headerItemHeight = 180;
    private boolean filterShown = false;
    /**
     * These cached child views are captured once and then reused for every later scroll callback.
     */
    private View firstItemView;
    private View headerItemView;


    /**
     * 请求参数
     */
    private HomeProgramPresenter homeProgramPresenter = new HomeProgramPresenter(this);
    private AdvertisingPresenter advertisingPresenter=new AdvertisingPresenter(this);
    private String searchKeyword = null;
    private String selectedIndustryKey = null;
    /**
     * These are the request parameters sent to HomeProgramPresenter. pageIndex is 1-based and
     * pageSize also decides whether another page may exist.
     */
    private int sortType = 1;
    private int pageSize = 20;
    private int pageIndex = 1;
    private int totalPages=10;


    public static ProgramFragment newInstance() {
        /**
         * 传递参数
         */
        Bundle args = new Bundle();
        ProgramFragment fragment = new ProgramFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLayoutView() {
        // The layout is inflated with no parent, so the root's layout params come from whatever
        // container the base class attaches it to.
        return ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_program, null);
    }

    @Override
    public void onResume() {
        // The banner is re-requested on every resume. showAdvertising only rebuilds it when a new
        // picture URL appears.
        loadAdvertising();
        super.onResume();
    }

    @Override
    protected void initData() {
        /**
         * 获取状态栏高度和toolbar高度
         */
        titleBarHeight = DensityUtil.px2dip(hostActivity, ImmersionBar.getStatusBarHeight(this) + ImmersionBar.getActionBarHeight(this));
        headerBannerView = new HeaderBannerView(getActivity());
        headerBannerView.setOnClickListener(this::onBannerClick);
        // The banner header is added before the filter header. That order is what makes the filter
        // header the last header, which headerIndex relies on.
        headerBannerView.addBannerHeader(bannerUrls, mLvSmoothListView);


        headerFilterView = new HeaderFilterView(getActivity());
        headerFilterView.addFilterHeader(filterData, mLvSmoothListView);


        /**
         * 重构顶部Filter条目
         */
        mFvFilterView.setFilterData(getActivity(), filterData);
        mFvFilterView.setVisibility(View.GONE);

        programAdapter = new ProgramFragmentAdapter(getActivity(), new ArrayList<>(), this::onWidgetClick, mLvSmoothListView);
        // The empty-state view is sized to the screen height minus the title bar in pixels.
        programAdapter.setEmptyViewHeight(screenHeight - DensityUtil.dip2px(hostActivity, titleBarHeight));
        mLvSmoothListView.setAdapter(programAdapter);


        // For example, with three header views the filter header sits at position 2.
        headerIndex = mLvSmoothListView.getHeaderViewsCount() - 1;

        headerFilterView.getFilterView().setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                selectedFilterType = position;
                // Tapping the in-list filter only scrolls it up under the title bar. The tab opens
                // later in onScroll, once the floating copy is shown and can take the expanded
                // panel.
                pendingScrollFilter = true;
                mLvSmoothListView.smoothScrollToPositionFromTop(headerIndex, DensityUtil.dip2px(hostActivity, titleBarHeight));
            }
        });
        mFvFilterView.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                selectedFilterType = position;
                // Position 2 scrolls without opening a tab, while every other position opens its
                // tab immediately.
                if (selectedFilterType != 2) {
                    mFvFilterView.openTab(position);
                }
                mLvSmoothListView.smoothScrollToPositionFromTop(headerIndex, DensityUtil.dip2px(hostActivity, titleBarHeight));
            }
        });
        mFvFilterView.setOnItemClickListener(this::onFilterItemSelected);


        // Pull-to-refresh comes from the SwipeRefreshLayout instead. Load-more is turned on later
        // by showList when a full page arrives.
        mLvSmoothListView.setRefreshEnable(false);
        /**
         *设置 LoadMore 是否支持加载更多
         */
        mLvSmoothListView.setLoadMoreEnable(false);
        mLvSmoothListView.setSmoothListViewListener(this);
        mLvSmoothListView.setOnScrollListener(new SmoothListView.OnSmoothScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A state of 0 is AbsListView.SCROLL_STATE_IDLE.
                scrollIdle = scrollState == 0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // While idle with the first item above the top, the last computed offsets are kept
                // and no work is done.
                if (scrollIdle && firstItemTop < 0) {
                    return;
                }
                //第一项为广告轮播
                if (firstItemView == null) {
                    // This is child index 1 among the visible rows, captured on the first callback
                    // that finds it. Its top and height (in dp) drive updateToolbarAlpha.
                    firstItemView = mLvSmoothListView.getChildAt(1);
                }
                if (firstItemView != null) {
                    firstItemTop = DensityUtil.px2dip(hostActivity, firstItemView.getTop());
                    headerItemHeight = DensityUtil.px2dip(hostActivity, firstItemView.getHeight());

                }
                //第2项为FilterSearch
                if (headerItemView == null) {
                    // The filter header's child index is its list position minus the first visible
                    // position. It is cached once found, and its top gives scrollOffset.
                    headerItemView = mLvSmoothListView.getChildAt(headerIndex - firstVisibleItem);
                }
                if (headerItemView != null) {
                    scrollOffset = DensityUtil.px2dip(hostActivity, headerItemView.getTop());
                }
                // The floating filter is hidden only while the header filter is still below the
                // title bar and not yet scrolled past. For example, with a title bar of 65 dp, a
                // header top of 120 dp hides it and a header top of 40 dp shows it.
                if (scrollOffset > titleBarHeight && firstVisibleItem <= headerIndex) {
                    filterShown = false;
                    mFvFilterView.setVisibility(View.GONE);
                } else {
                    filterShown = true;
                    mFvFilterView.setVisibility(View.VISIBLE);
                }
                if (pendingScrollFilter && filterShown) {
                    pendingScrollFilter = false;
                    mFvFilterView.openTab(selectedFilterType);
                }
                updateToolbarAlpha();
            }

            @Override
            public void onScrollFinished(View view) {

            }
        });


        mSwipeRefreshLayoutProgram.setColorSchemeResources(R.color.orange, R.color.greed, R.color.blue);
        mSwipeRefreshLayoutProgram.setOnRefreshListener(this::refresh);

        headerFilterView.getFilterView().setSelectedSortEntity(selectedSort);
        headerFilterView.getFilterView().setSelectedIndustryEntity(selectedIndustry);
        headerFilterView.getFilterView().refreshLabels();

        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.refreshLabels();

    }


    /**
     * Banner views carry tags for the link flag, position and image source. A click without the
     * flag tag, or with the flag false, is ignored. A fast repeat click is also dropped.
     */
    private void onBannerClick(View view) {
        if (isFastClick()) {
            return;
        }
        if (view.getTag(R.id.img_ishttp) == null) {
            return;
        }
        boolean url = (boolean) view.getTag(R.id.img_ishttp);
        int biz = (int) view.getTag(R.id.img_position);
        if (!url) {
            return;
        }
        String url1 = (String) view.getTag(R.id.img_src);
    }

    private void onFilterItemSelected(FilterLabelBean item) {
        if (item == null) {
            return;
        }
        // Keys are the numeric strings built in initListeners, and a non-numeric key would throw
        // here.
        int sort = Integer.parseInt(item.getKey());
        LogUtils.e("ItemClick = " + sort);
        // Keys 0 and 1 are sort options and keys 10 to 16 are industry options. Any other key
        // changes nothing here but still reaches the reload below.
        switch (sort) {
            case 0:
            case 1:
                sortType = sort;
                selectedSort = item;
                break;
            case 10: //所有行业
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                selectedIndustryKey = item.getKey();
                selectedIndustry = item;
                break;
            default:
                break;
        }

        // After initListeners has set both defaults, this return is never taken.
        if (selectedSort == null && selectedIndustry == null) {
            return;
        }
        headerFilterView.getFilterView().setSelectedSortEntity(selectedSort);
        headerFilterView.getFilterView().setSelectedIndustryEntity(selectedIndustry);
        headerFilterView.getFilterView().refreshLabels();

        mFvFilterView.setSelectedSortEntity(selectedSort);
        mFvFilterView.setSelectedIndustryEntity(selectedIndustry);
        mFvFilterView.refreshLabels();
        // reloadPrograms re-derives sortType and selectedIndustryKey from the selected entries, so
        // the values assigned in the switch are recomputed there.
        reloadPrograms();
    }

    private void refresh() {
        // A swipe refresh reloads both the banner and the first page of projects.
        programList.clear();
        loadAdvertising();
        reloadPrograms();

    }

    private void loadAdvertising() {
        advertisingPresenter.loadAdvertising(2);
    }

    /**
     * This method works in two regimes. While the first item's top is below the list top
     * (firstItemTop > 0), the toolbar fades: for example, a top of 30 gives alpha 1 − 30/60 = 0.5,
     * and 60 or more gives 0. Otherwise the toolbar is opaque, and a ratio of how far the item has
     * scrolled above the top drives the colour blend.
     */
    public void updateToolbarAlpha() {
        if (firstItemTop > 0) {
            float alpha = 1 - firstItemTop * 1.0f / 60f;
            if (alpha < 0) {
                alpha = 0;
            }
            mToolbar.setAlpha(alpha);
            return;
        }
        // The ratio is clamped to [0,1]. For example, with headerItemHeight 180 and titleBarHeight
        // 65, a top of −57.5 gives 57.5/115 = 0.5.
        float alpha = Math.abs(firstItemTop) * 1.0f / (headerItemHeight - titleBarHeight);
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 1) {
            alpha = 1;
        }
        mToolbar.setAlpha(1f);
        // At full scroll, or once the floating filter shows, the search box and status bar take
        // their solid colours. filterShown is also latched to true here.
        if (alpha >= 1 || filterShown) {
            filterShown = true;
            /**
             * EditText背景
             */
            mEtSearch.setBackground(createRoundedBackground(ContextCompat.getColor(getActivity(), R.color.bg)));
            mEtSearch.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.blackText));
            ImmersionBar.with(this).getTag(className).statusBarColor(R.color.white).addViewSupportTransformColor(mToolbar).autoDarkModeEnable(true).init();
        } else {
            /**
             * EditText背景
             */
            mEtSearch.setBackground(createRoundedBackground(ColorUtil.blendColor(getActivity(), alpha, R.color.transparent_20, R.color.bg)));
            mEtSearch.setHintTextColor(ColorUtil.blendColor(getActivity(), alpha, R.color.white33, R.color.blackText));


            ImmersionBar.with(this).getTag(className).statusBarColorInt(ColorUtil.toStatusBarColor(ColorUtil.blendColor(getActivity(), alpha, R.color.transparent, R.color.white)))
                    .addViewSupportTransformColor(mToolbar).autoDarkModeEnable(true).init();
        }

    }

    @Override
    protected void initListeners() {
        // These keys are the values onFilterItemSelected parses and reloadPrograms sends as
        // sortType and the industry key.
        List<FilterLabelBean> sort = new ArrayList<>();
        sort.add(new FilterLabelBean(getString(R.string.program_recommend_sort), "1", -1, -1));
        sort.add(new FilterLabelBean(getString(R.string.program_newest_sort), "0", -1, -1));
        List<FilterLabelBean> industry = new ArrayList<>();
        industry.add(new FilterLabelBean(getString(R.string.project_industry_all), "10", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_equipment_type), "11", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_industry_type), "12", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_software_type), "13", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_agriculture_type), "14", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_ep_type), "15", -1, -1));
        industry.add(new FilterLabelBean(getString(R.string.project_lot_type), "16", -1, -1));
        filterData.setProSort(sort);
        filterData.setProIndustry(industry);
        filterData.setProFilterShow(false);
        LogUtils.e("FProgramInfo = " + filterData.isProFilterShow());
        // The first entry of each list becomes the default selection before the first request
        // below.
        selectedSort = filterData.getProSort().get(0);
        selectedIndustry = filterData.getProIndustry().get(0);
        screenHeight = DensityUtil.getScreenHeight(getActivity());
        reloadPrograms();
    }

    /**
     * This restarts at page 1 with an empty list. The adapter is null-checked because this can run
     * before initData creates it. It then shows a loading state until the presenter answers.
     */
    private void reloadPrograms() {
        pageIndex = 1;
        sortType = 1;
        selectedIndustryKey = null;
        programList.clear();
        if (programAdapter != null) {
            programAdapter.setLoading(true);
            programAdapter.setData(programList);
        }
        // With no selection, sortType stays 1 and the industry key stays null.
        if (selectedSort != null) {
            sortType = Integer.parseInt(selectedSort.getKey());
        }
        if (selectedIndustry != null) {
            selectedIndustryKey = selectedIndustry.getKey();
        }

        homeProgramPresenter.loadPrograms( pageIndex, pageSize, sortType, searchKeyword, selectedIndustryKey,className);
    }

    /**
     * This requests the next page with the same filters. It is reached only through onLoadMore,
     * which showList enables only after a full page.
     */
    private void loadNextPage() {
        pageIndex += 1;
        sortType = 1;
        selectedIndustryKey = null;
        if (selectedSort != null) {
            sortType = Integer.parseInt(selectedSort.getKey());
        }
        if (selectedIndustry != null) {
            selectedIndustryKey = selectedIndustry.getKey();
        }
        homeProgramPresenter.loadPrograms( pageIndex, pageSize, sortType, searchKeyword, selectedIndustryKey,className);
    }


    @Override
    @OnClick({R.id.cciv_section_hot})
    protected void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.card:
            case R.id.card_1:
                LogUtils.e("ProgramFragment ClickTag = " + v.getTag());
                if (v == null || v.getTag() == null) {
                    return;
                }
                ProgramBean pb = (ProgramBean) (v.getTag());
                //启动项目详情页
                ProgramInfosActivity.start(getContext(), pb, 0);
                break;
        }
    }

    @Override
    public void showList( List data,PageableBean pageable) {
        // rowCount counts only this response, while programList accumulates across pages.
        int rowCount=data==null?0:data.size();
        if (data != null) {
            programList.addAll(data);
        }
        // When pageable is null, the previous totalPages value is kept.
        totalPages=pageable!=null?pageable.getTotalPages():totalPages;
        // Scrolling is enabled only after more than 3 items have accumulated. finishRefresh turns
        // it off again.
        if (programList.size()>3){
            mLvSmoothListView.setScrollEnable(true);
        }
        // A short page means there are no more pages. For example, with pageSize 20, a response of
        // 12 rows disables load-more and a response of 20 rows enables it.
        if (rowCount < pageSize) {
            mLvSmoothListView.setLoadMoreEnable(false);
        } else {
            mLvSmoothListView.setLoadMoreEnable(true);
        }
        programAdapter.setData(programList);
        mSwipeRefreshLayoutProgram.setRefreshing(false);
    }

    @Override
    public void finishRefresh() {
        mLvSmoothListView.setScrollEnable(false);
        programList.clear();
        programAdapter.setNoData(true);
        mLvSmoothListView.setLoadMoreEnable(false);
        programAdapter.setData(programList);
        mSwipeRefreshLayoutProgram.setRefreshing(false);
    }

    @Override
    protected MvpPresenter[] createPresenters() {
        return new MvpPresenter[]
                {homeProgramPresenter, advertisingPresenter};
    }


    @Override
    public void setNamedFlag(String s, boolean b) {
    }

    @Override
    public void setNamedPair(String s, int errorCode, String viewMessage) {

        // On an error the message is shown as a toast and the refresh spinner is stopped, so it
        // does not spin forever.
        ToastUtils.show(AppSession.errorText(errorCode,viewMessage));
        mSwipeRefreshLayoutProgram.setRefreshing(false);
    }

    @Override
    public <M> void setNamedObject(String s, M object) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Banner auto-scroll pauses while the fragment is hidden and resumes when it is shown
        // again.
        if (headerBannerView != null) {
            if (hidden) {
                /**
                 * 不可见的时候暂停轮播
                 */
                headerBannerView.stopAutoScroll();

            } else {
                headerBannerView.startAutoScroll();
            }
        }
    }

    @Override
    public void onDestroy() {
        // An expanded floating filter is collapsed before the fragment is destroyed.
        if (mFvFilterView.isExpanded()) {
            mFvFilterView.reset();
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initImmersionBar() {
        //状态栏透明，并随toolbar改变状态栏图标和字体的颜色
        ImmersionBar.with(this)
                                                 .transparentStatusBar()
                                                 .autoDarkModeEnable(true, 0.2f)
                                                 .titleBar(mToolbar, true)
                                                 .addViewSupportTransformColor(mToolbar)
                                                 .autoDarkModeEnable(true)
                                                 .addTag(className)
                                                 .init();

    }

    private void setSearchBackgroundColor(int color) {
        // This builds a rectangle with 5 dp corners filled with the given colour and sets it as
        // the search box background.
        GradientDrawable editSearch = new GradientDrawable();
        editSearch.setShape(GradientDrawable.RECTANGLE); // 矩形
        editSearch.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        editSearch.setCornerRadius(SizeUtils.dp2px(5));
        editSearch.setColor(color);
        mEtSearch.setBackground(editSearch);
    }
    @Override
    public void showAdvertising(boolean success, List<AdvertisingBean> data, int errCode) {
        // On failure or an empty list, the current banner is left as it is.
        if (!success||data==null||data.size()==0){
            return;
        }
        adList=data;

        List<Object> adListUrls=new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            // Null entries and entries without a picture URL are skipped.
            if (adList.get(i) == null || StringUtils.isEmpty(adList.get(i).getPicUrl())) {
                continue;
            }
            adListUrls.add(adList.get(i).getPicUrl());
        }
        if (adListUrls.size()>0){
            boolean clear=false;
            // The banner is rebuilt only when some new URL is not already shown. For example, with
            // current [a,b] and new [a,c], c is missing, so the banner becomes [a,c]. New [a]
            // would change nothing.
            for (int i=0;i<adListUrls.size();i++){
                //新图片要加入
                if (!this.bannerUrls.contains(adListUrls.get(i))){
                    clear=true;
                    break;
                }
            }
            if (clear){
                LogUtils.e("ProgramFragment AD = clear reload");
                this.bannerUrls.clear();
                this.bannerUrls.addAll(adListUrls);
                headerBannerView.refresh(this.bannerUrls);
            }
        }

    }
    @Override
    public void onRefresh() {
        reloadPrograms();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }


    /**
     * This builds a pill-shaped search background with 18 dp corners in the given fill colour.
     */
    private GradientDrawable createRoundedBackground(int fillColor) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE); // 矩形
        gd.setCornerRadius(DensityUtil.dip2px(hostActivity, 18));
        gd.setColor(fillColor);
        return gd;
    }
}

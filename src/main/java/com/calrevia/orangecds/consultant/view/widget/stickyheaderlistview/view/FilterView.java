/*
 * Tab bar with sort, industry and filter tabs over a drop-down panel that slides in above a
 * dimming mask. A tap on a tab records its position and notifies OnFilterClickListener, and
 * openTab shows, switches or closes the panel. Sort and industry both fill lvRight with a fresh
 * FilterOneAdapter. Picking an item stores it, reports it through OnItemClickListener and
 * collapses. The selected* fields survive open and close and decide each tab's text, colour and
 * arrow. setFilterData must run before the label methods or openTab, since it supplies the
 * activity they use for strings and colours.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.FloatRange;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;
import com.calrevia.orangecds.consultant.utils.ClickUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter.FilterOneAdapter;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model.FilterData;

public class FilterView extends LinearLayout implements View.OnClickListener {
    /**
     * Tab positions passed to OnFilterClickListener and accepted by openTab.
     */
    public static final int TAB_SORT = 0;
    public static final int TAB_INDUSTRY = 1;
    public static final int TAB_FILTER = 2;

    @BindView(R.id.tv_project_sort)
    TextView mTvProSort;
    @BindView(R.id.tv_project_type_industry)
    TextView mTvProIndustry;
    @BindView(R.id.tv_project_type_filter)
    TextView mTvProFilter;
    @BindView(R.id.ll_project_sort)
    LinearLayout mLlProSort;
    @BindView(R.id.ll_project_industry)
    LinearLayout mLlProIndustry;
    @BindView(R.id.ll_project_type_filter)
    LinearLayout mLlProFilter;
    @BindView(R.id.ll_head_layout)
    LinearLayout mLlHeadLayout;
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    @BindView(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;

    private Context context;
    /**
     * Last tab tapped, or -1 after collapse; only onClick sets it to a tab.
     */
    private int filterPosition = -1;
    private Activity activity;
    /**
     * Tab whose panel is showing, or -1; together with expanded it tells openTab whether a second
     * tap on the same tab should close the panel.
     */
    private int openedTab = -1;
    private FilterData filterData;
    private FilterOneAdapter sortAdapter;
    private FilterOneAdapter industryAdapter;
    private FilterOneAdapter filterAdapter;
    private boolean expanded = false;
    /**
     * Panel height measured on the last opening; collapse slides the panel up by this amount, so
     * it stays 0 until one opening has been laid out.
     */
    private int contentHeight;


    /**
     * Current choices per tab; null means nothing chosen, and the label methods then show the
     * default text and grey styling.
     */
    private FilterLabelBean selectedSort ;
    private FilterLabelBean selectedIndustry;
    private FilterLabelBean selectedFilter;
    private FilterLabelBean selectedProject;
    private OnFilterClickListener filterClickListener;
    private OnItemClickListener itemClickListener;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Inflating with this as root attaches the layout directly, so the bound views are children of
     * this view; the panel and mask start hidden.
     */
    private void setup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(
                R.layout.smoothlistview_view_filter_layout, this);

        ButterKnife.bind(this, view);

        initVisibility();

        bindListeners();

    }

    private void initVisibility() {
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
    }

    private void bindListeners() {
        mLlProSort.setOnClickListener(this);
        mLlProIndustry.setOnClickListener(this);
        mLlProFilter.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // Returning true for every touch on the panel keeps taps on its empty space from reaching
        // the mask behind it, which would collapse the panel.
        llContentListView.setOnTouchListener((view, motionEvent) -> consumeTouch(view, motionEvent));
    }

    /**
     * setFilterData calls this with 1 when the filter tab is hidden, so the industry tab takes up
     * the freed width.
     */
    public void setLayoutProIndustryWeight(@FloatRange(from = 0.0, to = 1.0) float weightNum) {
        LinearLayout.LayoutParams params = (LayoutParams) mLlProIndustry.getLayoutParams();
        params.weight = weightNum;
        mLlProIndustry.setLayoutParams(params);
    }

    public void setSelectedSortEntity(FilterLabelBean entity) {
        selectedSort = entity;
    }
    public void setSelectedIndustryEntity(FilterLabelBean entity) {
        selectedIndustry = entity;
    }
    public void setSelectedFilterEntity(FilterLabelBean entity) {
        selectedFilter = entity;
    }
    /**
     * Redraws all three labels from the stored selections. Sort is always orange and falls back to
     * a default string. Industry turns grey with default text when nothing is chosen or the choice
     * equals the "all industries" string. Filter switches between the selected and plain icons.
     */
    public void refreshLabels() {
        Drawable drawableRight = getResources().getDrawable(R.mipmap.home_down_arrow_gray);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        if (selectedSort != null) {
            mTvProSort.setText(selectedSort.getValue());
            mTvProSort.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProSort.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            mTvProSort.setText(activity.getString(R.string.project_lastrelease_sort));
            mTvProSort.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProSort.setCompoundDrawables(null, null, drawableRight, null);
        }
        if (selectedIndustry != null && !StringUtils.equals(selectedIndustry.getValue(), activity.getString(R.string.project_industry_all))) {
            LogUtils.e("Select = " + selectedIndustry.getValue());
            mTvProIndustry.setText(selectedIndustry.getValue());
            mTvProIndustry.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProIndustry.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            mTvProIndustry.setText(activity.getString(R.string.project_industry_sort));
            mTvProIndustry.setTextColor(getResources().getColor(R.color.blackText));
            mTvProIndustry.setCompoundDrawables(null, null, drawableRight, null);
        }
        if (selectedFilter != null) {
            Drawable drawableRightFilter = getResources().getDrawable(R.mipmap.menu_filter_selected);
            drawableRightFilter.setBounds(0, 0, drawableRightFilter.getMinimumWidth(), drawableRightFilter.getMinimumHeight());

            mTvProFilter.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProFilter.setCompoundDrawables(null, null, drawableRightFilter, null);
        } else {
            Drawable drawableRightFilter = getResources().getDrawable(R.mipmap.menu_filter);
            drawableRightFilter.setBounds(0, 0, drawableRightFilter.getMinimumWidth(), drawableRightFilter.getMinimumHeight());
            mTvProFilter.setTextColor(getResources().getColor(R.color.blackText));
            mTvProFilter.setCompoundDrawables(null, null, drawableRightFilter, null);
        }
    }
    @Override
    public void onClick(View view) {

        // Repeat taps inside the ClickUtils debounce window are ignored.
        if (ClickUtils.isFastClick()) return;

        int id = view.getId();
        // Tab taps only record the position and notify the listener; nothing here opens the panel,
        // so the listener must call openTab to show it.
        switch (id) {
            case R.id.ll_project_sort:
                {
                    filterPosition = TAB_SORT;
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(filterPosition);
                    }
                }
                break;
            case R.id.ll_project_industry:
                {
                    filterPosition = TAB_INDUSTRY;
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(filterPosition);
                    }
                }
                break;
            case R.id.ll_project_type_filter:
                {
                    filterPosition = TAB_FILTER;
                    if (filterClickListener != null) {
                        filterClickListener.onFilterClick(filterPosition);
                    }
                }
                break;
            // A tap on the dimmed area outside the panel closes it.
            case R.id.view_mask_bg:
                collapse();
                break;
        }
    }

    /**
     * Same styling as refreshLabels, but the sort label keeps whatever text it had. openTab calls
     * this to clear the red arrow from the tab that was open before, and collapse calls it to
     * restore the resting state.
     */
    public void resetLabelStyles() {
        Drawable drawableRight = getResources().getDrawable(R.mipmap.home_down_arrow_gray);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        mTvProSort.setTextColor(context.getResources().getColor(R.color.orangeText));
        mTvProSort.setCompoundDrawables(null, null, drawableRight, null);

        if (selectedIndustry != null && !StringUtils.equals(selectedIndustry.getValue(), activity.getString(R.string.project_industry_all))) {
            mTvProIndustry.setText(selectedIndustry.getValue());
            mTvProIndustry.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProIndustry.setCompoundDrawables(null, null, drawableRight, null);
        } else {
            mTvProIndustry.setText(activity.getString(R.string.project_industry_sort));
            mTvProIndustry.setTextColor(getResources().getColor(R.color.blackText));
            mTvProIndustry.setCompoundDrawables(null, null, drawableRight, null);
        }
        Drawable drawableRightFilter = getResources().getDrawable(R.mipmap.menu_filter);
        drawableRightFilter.setBounds(0, 0, drawableRightFilter.getMinimumWidth(), drawableRightFilter.getMinimumHeight());
        // Both branches replace the drawable made above, so the icon always matches whether a
        // filter is set.
        if (selectedFilter != null) {
            drawableRightFilter = getResources().getDrawable(R.mipmap.menu_filter_selected);
            drawableRightFilter.setBounds(0, 0, drawableRightFilter.getMinimumWidth(), drawableRightFilter.getMinimumHeight());
            mTvProFilter.setTextColor(getResources().getColor(R.color.orangeText));
            mTvProFilter.setCompoundDrawables(null, null, drawableRightFilter, null);
        } else {
            drawableRightFilter = getResources().getDrawable(R.mipmap.menu_filter);
            drawableRightFilter.setBounds(0, 0, drawableRightFilter.getMinimumWidth(), drawableRightFilter.getMinimumHeight());
            mTvProFilter.setTextColor(getResources().getColor(R.color.blackText));
            mTvProFilter.setCompoundDrawables(null, null, drawableRightFilter, null);
        }
    }

    /**
     * Restores the label styles and closes the panel if it is open.
     */
    public void reset() {
        resetLabelStyles();
        collapse();
    }

    /**
     * Builds a new adapter on every opening from filterData, so setFilterData must have supplied
     * it. The industry list shares lvRight with the sort list, and lvLeft stays hidden.
     */
    private void showIndustryList() {
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.VISIBLE);
        industryAdapter = new FilterOneAdapter(context, filterData.getProIndustry());
        lvRight.setAdapter(industryAdapter);
        lvRight.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list given to the adapter, so the row tapped maps to
                // the entity shown.
                selectedIndustry = filterData.getProIndustry().get(position);
                industryAdapter.setSelectedItem(selectedIndustry);
                if (itemClickListener != null) {
                    // Industry picks use the same onItemSortClick callback as sort picks, and the
                    // listener tells them apart by the entity.
                    itemClickListener.onItemSortClick(selectedIndustry);
                }
                collapse();
            }
        });
        // Re-marks the earlier choice in the new adapter so the highlight survives closing and
        // reopening.
        if (industryAdapter != null && selectedIndustry != null) {
            industryAdapter.setSelectedItem(selectedIndustry);
        }
    }

    /**
     * Mirrors showIndustryList but uses the sort entries and selectedSort.
     */
    private void showSortList() {
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.VISIBLE);
        LogUtils.e("FilterView = " + context);
        sortAdapter = new FilterOneAdapter(context, filterData.getProSort());
        lvRight.setAdapter(sortAdapter);
        lvRight.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                selectedSort = filterData.getProSort().get(position);
                sortAdapter.setSelectedItem(selectedSort);
                if (itemClickListener != null) {
                    itemClickListener.onItemSortClick(selectedSort);
                }
                collapse();
            }
        });
        if (selectedSort != null && sortAdapter != null) {
            sortAdapter.setSelectedItem(selectedSort);
        }
    }
    /**
     * Example: openTab(0) while closed shows the mask and slides the panel in; openTab(1) while
     * tab 0 is open swaps the content without animating again; a further openTab(1) closes the
     * panel.
     */
    public void openTab(int tab) {
        if (expanded && openedTab == tab) {
            collapse();
            return;
        }
        if(!expanded) {
            viewMaskBg.setVisibility(View.VISIBLE);
            llContentListView.setVisibility(View.VISIBLE);
            // The panel has no height until it is laid out after becoming visible, so the slide
            // waits for the next global layout. It moves from -contentHeight to 0 over 200 ms, and
            // the listener removes itself so later layouts do not restart it.
            llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.
                    OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    contentHeight = llContentListView.getHeight();
                    ObjectAnimator.ofFloat(llContentListView, "translationY", -contentHeight, 0f).setDuration(200).start();
                }
            });
        }
        expanded = true;
        // Clears the highlight of any tab opened earlier before marking the new one.
        resetLabelStyles();

        openedTab = tab;

        // The red arrow marks the open tab; resetLabelStyles puts the grey one back.
        Drawable drawableRight = getResources().getDrawable(R.mipmap.home_down_arrow_red);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

        switch (tab) {
            case TAB_SORT:
                mTvProSort.setTextColor(activity.getResources().getColor(R.color.orangeText));
                mTvProSort.setCompoundDrawables(null,null, drawableRight, null);
                showSortList();
                break;
            case TAB_INDUSTRY:
                mTvProIndustry.setTextColor(activity.getResources().getColor(R.color.orangeText));
                mTvProIndustry.setCompoundDrawables(null, null, drawableRight, null);
                showIndustryList();
                break;
            // The filter tab shows no list, so only its text colour changes here.
            case TAB_FILTER:
                mTvProFilter.setTextColor(activity.getResources().getColor(R.color.blackText));
                break;
        }
    }


    /**
     * The panel stays VISIBLE but slides up by contentHeight out of view. Its lists are hidden,
     * and the mask is hidden at once without animation.
     */
    public void collapse() {

        resetLabelStyles();
        filterPosition = -1;
        openedTab = -1;
        viewMaskBg.setVisibility(View.GONE);
        // Skips the slide when already closed, so reset on a closed view does not play it again.
        if (expanded) {
            ObjectAnimator.ofFloat(llContentListView, "translationY", 0f, -contentHeight)
                    .setDuration(200).start();
        }
        lvLeft.setVisibility(View.GONE);
        lvRight.setVisibility(View.GONE);
        expanded = false;
    }

    /**
     * Stores the activity used for strings and colours elsewhere and shows or hides each tab from
     * the data's flags. A null filterData leaves tab visibility unchanged, but the stored null
     * makes later list openings fail.
     */
    public void setFilterData(Activity activity, FilterData filterData) {
        this.activity = activity;
        this.filterData = filterData;
        LogUtils.e("FilTERvIEW =  隐藏过滤 " + filterData);
        if (filterData != null) {
            if (filterData.isProSortShow()) {
                // Visibility is changed only when it differs, which avoids needless relayouts on
                // repeat calls.
                if (mLlProSort.getVisibility() != View.VISIBLE) {
                    mLlProSort.setVisibility(View.VISIBLE);
                }
            } else {
                if (mLlProSort.getVisibility() != View.GONE) {
                    mLlProSort.setVisibility(View.GONE);
                }
            }
            if (filterData.isProIndustryShow()) {
                if (mLlProIndustry.getVisibility() != View.VISIBLE) {
                    mLlProIndustry.setVisibility(View.VISIBLE);
                }
            } else {
                if (mLlProIndustry.getVisibility() != View.GONE) {
                    mLlProIndustry.setVisibility(View.GONE);
                }
            }

            LogUtils.e("FilTERvIEW =  隐藏过滤 bool " + filterData.isProFilterShow());
            if (filterData.isProFilterShow()) {
                if (mLlProFilter.getVisibility() != View.VISIBLE) {
                    mLlProFilter.setVisibility(View.VISIBLE);
                }
            } else {
                LogUtils.e("FilTERvIEW1 =  隐藏过滤 yes");
                // With the filter tab hidden, the industry tab takes weight 1 to fill the width.
                setLayoutProIndustryWeight(1);
                if (mLlProFilter.getVisibility() != View.GONE) {
                    mLlProFilter.setVisibility(View.GONE);
                }
            }
        }

    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * -1 unless a tab was tapped since the last collapse.
     */
    public int getFilterPosition() {
        return filterPosition;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.filterClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private static boolean consumeTouch(View view, MotionEvent event) {
        // Consume all touch events on the content area
        return true;
    }

    /**
     * position is one of TAB_SORT, TAB_INDUSTRY or TAB_FILTER.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    /**
     * Called for both sort and industry picks, after the selection is stored and before the panel
     * collapses.
     */
    public interface OnItemClickListener {
        void onItemSortClick(FilterLabelBean entity);
    }
}

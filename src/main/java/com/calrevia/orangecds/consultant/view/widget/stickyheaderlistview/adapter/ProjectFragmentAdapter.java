/*
 * Feeds a SmoothListView with project rows, swapping in full-height retry, error or no-data views
 * when a status flag is set. refreshData replaces the list, clears all three flags, pads short
 * lists with placeholder beans and toggles the list's scrolling. getView then checks the flags
 * before binding real rows through the ButterKnife-bound ViewHolder. The status setters only
 * change fields, so a caller must trigger a redraw itself after calling them. Rows are recycled,
 * so every part of a reused row is rewritten or hidden on each bind.
 */
package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.view.SmoothListView.SmoothListView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragmentAdapter extends BaseListAdapter<ProjectBean> {


    /**
     * Minimum row count after padding: a list of 4 projects gets 2 placeholders, while 6 or more
     * gets none.
     */
    public final static int FILL_THRESHOLD = 6;
    public final static int PAGE_SIZE = 20;

    /**
     * Height given to the retry, error and no-data views; it stays 0 until setEmptyViewHeight is
     * called.
     */
    private int emptyViewHeight;
    /**
     * The status flags stay set until the next refreshData, so every layout pass shows the same view.
     */
    private boolean retryShown = false;
    private boolean noDataShown = false;
    private boolean errorShown = false;

    /**
     * Attached to the error view and to every real row's root, whose tag holds its ProjectBean.
     */
    private View.OnClickListener clickListener;
    /**
     * Null with the short constructor, in which case refreshData leaves scrolling alone.
     */
    private SmoothListView listView;

    public ProjectFragmentAdapter(Context context) {
        super(context);
    }

    public ProjectFragmentAdapter(Context context, List<ProjectBean> list, View.OnClickListener clickListener, SmoothListView listView) {
        super(context, list);
        this.clickListener = clickListener;
        this.listView = listView;
    }

    public void setEmptyViewHeight(int height) {
        this.emptyViewHeight = height;
    }

    public void setRetryShown(boolean shown) {
        this.retryShown = shown;
    }

    public void setNoDataShown(boolean shown) {
        this.noDataShown = shown;
    }

    public void setErrorShown(boolean shown) {
        this.errorShown = shown;
    }


    public void refreshData(List<ProjectBean> data) {

        // Old rows, placeholders included, are discarded before the new data goes in.
        clear();
        addAll(data);

        noDataShown = false;
        retryShown = false;
        errorShown = false;
        // A non-null empty list gets one placeholder so the adapter still reports a row and
        // getView can draw the no-data view; loading more is also turned off here.
        if (data != null && data.size() == 0) {
            noDataShown = true;
            /*当没有数据的时候，我们设listView不可滚动*/
            addAll(createPlaceholders(1));
            if (listView != null) {
                listView.setScrollEnable(false);
                listView.setLoadMoreEnable(false);
            }
        } else {
            /*当我们的数据加载到屏幕不满时，我们补充一些空数据来保证整个listView占满屏幕*/
            if (data.size() < FILL_THRESHOLD) {
                // Example: 2 projects plus 4 placeholders makes 6 rows.
                addAll(createPlaceholders(FILL_THRESHOLD - data.size()));
            }
            if (listView != null) {
                // Only scrolling is re-enabled; load-more stays as last set, including off after
                // an empty refresh.
                listView.setScrollEnable(true);
            }
        }
        notifyDataSetChanged();
    }

    public List<ProjectBean> createPlaceholders(int count) {
        List<ProjectBean> placeholders = new ArrayList<>();

        // Zero or negative counts give an empty list, so callers may pass a raw difference.
        if (count <= 0)
            return placeholders;

        for (int i = 0; i < count; i++) {
            ProjectBean placeholder = new ProjectBean(true);
            placeholders.add(placeholder);
        }

        return placeholders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The checks run in fixed priority, retry before error before no-data, and each inflates a
        // fresh view for the position without using convertView.
        if (retryShown) {
            View root = inflater.inflate(R.layout.simple_rv_retry, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight);
            LinearLayoutCompat root_view = (LinearLayoutCompat) root.findViewById(R.id.ll_root_view);
            root_view.setLayoutParams(params);
            return root;
        } else if (errorShown) {
            View root = inflater.inflate(R.layout.simple_rv_error, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight);
            LinearLayoutCompat root_view = (LinearLayoutCompat) root.findViewById(R.id.ll_root_view);
            // Only the error view gets the click listener among the three status views.
            root_view.setOnClickListener(clickListener);
            root_view.setLayoutParams(params);
            return root;
        } else if (noDataShown) {
            View root = inflater.inflate(R.layout.simple_rv_notdata, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyViewHeight);
            LinearLayoutCompat root_view = (LinearLayoutCompat) root.findViewById(R.id.ll_root_view);
            root_view.setLayoutParams(params);
            return root;
        }

        ViewHolder viewHolder;
        // A recycled view is reused only if it is a LinearLayout; otherwise the item layout is
        // inflated and its new holder is stored as the tag for later reuse.
        if (convertView != null && convertView instanceof LinearLayout) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.simple_rv_project, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        //得到当前的列
        ProjectBean item = getItem(position);
        // Null items and beans whose isNullDate is true keep their row but hide its content.
        if ((item != null) && (!item.isNullDate())) {
            // A recycled row may have been hidden by an earlier empty bind, so visibility is
            // restored.
            if (viewHolder.mLlRootView.getVisibility() != View.VISIBLE) {
                viewHolder.mLlRootView.setVisibility(View.VISIBLE);
            }
            if (clickListener != null) {
                viewHolder.mLlRootView.setOnClickListener(clickListener);
            }
            // The bean is stored on the click target so the shared listener can read it from the
            // clicked view.
            viewHolder.mLlRootView.setTag(item);
            //项目Icon
            ImageView mIvProIcon = viewHolder.mIvProIcon;
            if (!StringUtils.isEmpty(item.getDemandPics())) {
                ImageLoaderUtils.loadImage(context, "https://storage.example/filestorage/download-s/" + item.getDemandPics(), mIvProIcon, R.mipmap.project_default);
            } else {
                mIvProIcon.setImageResource(R.mipmap.project_default);
            }
            //项目名称
            viewHolder.mTvProName.setText(StringUtils.nullToEmpty(item.getOrderBrief()));
            //项目地址
            TextView mTvProAddress = viewHolder.mTvProAddress;
            String province = AppSession.getTypeName(item.getOrderRegion(), true);
            // An empty region name falls back to a fixed label.
            if (StringUtils.isEmpty(province)) {
                mTvProAddress.setText("其他");
            } else {
                mTvProAddress.setText(province);
            }
            //项目保证金
            TextView mTvProMargin = viewHolder.mTvProMargin;
            // Amounts below 10000 show fixed text instead of a number: 9999 gives the fallback,
            // while 10000 goes through AppSession.formatCount.
            if (item.getAmountTrusteeships() < 10000) {
                mTvProMargin.setText("暂无保证金");
            } else {
                mTvProMargin.setText("保证金" + AppSession.formatCount(item.getAmountTrusteeships(),false));
            }

            //项目发布时间
            TextView mTvProCycle = viewHolder.mTvProCycle;
            // A null time clears the text so a recycled row does not keep an older date.
            if(item.getPublishTime() != null){
                mTvProCycle.setText(TimeUtils.formatTime(item.getPublishTime(),AppSession.dateFormat)+"发布");
            }else{
                mTvProCycle.setText("");
            }

            //项目标签行业
            TextView mTvProIndustry1 = viewHolder.mTvProIndustry1;
            TextView mTvProIndustry2 = viewHolder.mTvProIndustry2;
            TextView mTvProIndustry3 = viewHolder.mTvProIndustry3;
            String lable = item.getOrderLabel();
            // All three tags are hidden first so a row that earlier showed three labels shows only
            // as many as the new value has.
            if (!StringUtils.isEmpty(lable)) {
                //默认都是隐藏
                mTvProIndustry1.setVisibility(View.GONE);
                mTvProIndustry2.setVisibility(View.GONE);
                mTvProIndustry3.setVisibility(View.GONE);
                String[] lables = lable.split(",");
                // Only indexes 0 to 2 are shown: "a,b,c,d" fills three tags and drops d.
                for (int i = 0; i < lables.length; i++) {
                    if (i == 0) {//最大显示3个
                        mTvProIndustry1.setVisibility(View.VISIBLE);
                        mTvProIndustry1.setText(lables[0]);
                    } else if (i == 1) {//最大显示3个
                        mTvProIndustry2.setVisibility(View.VISIBLE);
                        mTvProIndustry2.setText(lables[1]);
                    } else if (i == 2) {//最大显示3个
                        mTvProIndustry3.setVisibility(View.VISIBLE);
                        mTvProIndustry3.setText(lables[2]);
                    }
                }
            } else {//如果后台没有传递标签值，则全部隐藏
                mTvProIndustry1.setVisibility(View.GONE);
                mTvProIndustry2.setVisibility(View.GONE);
                mTvProIndustry3.setVisibility(View.GONE);
            }

            //项目预算
            TextView mTvProMoney = viewHolder.mTvProMoney;
            // Budget uses the same 10000 cutoff as the deposit, with its own fallback text.
            if (item.getBudgetAmounts() < 10000) {
                mTvProMoney.setText("面议");
            } else {
                mTvProMoney.setText(StringUtils.nullToEmpty(AppSession.formatCount(item.getBudgetAmounts(),false)));
            }

        } else {
            viewHolder.mLlRootView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Fields are package-private because the generated ViewHolder_ViewBinding assigns them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.ll_root_click_view)
        LinearLayoutCompat mLlRootView;
        @BindView(R.id.iv_projecticon)
        ImageView mIvProIcon;
        @BindView(R.id.tv_projectname)
        TextView mTvProName;
        @BindView(R.id.tv_projectaddr)
        TextView mTvProAddress;
        @BindView(R.id.tv_projectmargin)
        TextView mTvProMargin;
        @BindView(R.id.tv_projectcycle)
        TextView mTvProCycle;
        @BindView(R.id.tv_projectindustry1)
        TextView mTvProIndustry1;
        @BindView(R.id.tv_projectindustry2)
        TextView mTvProIndustry2;
        @BindView(R.id.tv_projectindustry3)
        TextView mTvProIndustry3;
        @BindView(R.id.tv_projectmoney)
        TextView mTvProMoney;

        /**
         * Binding throws if any listed id is missing from the inflated layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}

/*
 * Binds ProjectBean rows for a home-tab project list and switches the list between error, empty
 * and retry states. Each row shows a picture, title, region, deposit, publish time, up to three
 * tag labels and a budget. The three state views are inflated the first time they are asked for,
 * then reused, and each is shown through setEmptyView. Clicking the error view swaps in the retry
 * view and then calls the listener given to setOnRetryLoad, so the retry view is on screen while
 * the reload runs. The adapter must already be attached to its RecyclerView before any show method
 * runs, because inflation reads that view's parent.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

/**
 * 首页tab项目适配器
 */
public class HomeProjectAdpater extends BaseQuickAdapter implements View.OnClickListener {
    private Context context;

    public HomeProjectAdpater( List<ProjectBean> data, Context context) {
        super(R.layout.simple_rv_project, data);
        this.context = context;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, Object object) {
        // Items arrive as raw Objects from the untyped base adapter, and anything that is not a
        // ProjectBean throws ClassCastException here.
        ProjectBean item = (ProjectBean) object;
        bindProject(holder, item);
    }

    protected void bindProject(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, ProjectBean item) {
        ImageView projectIcon = (ImageView) helper.getView(R.id.iv_projecticon);
        if (!StringUtils.isEmpty(item.getDemandPics())) {
            String itemURL = "https://files.example/filestorage/download-s/"
                    + item.getDemandPics();
            ImageLoaderUtils.loadImage(context, itemURL, projectIcon, R.mipmap.project_default);
        } else {
            projectIcon.setImageResource(R.mipmap.project_default);
        }
        TextView projectName = (TextView) helper.getView(R.id.tv_projectname);
        String name = StringUtils.nullToEmpty(item.getOrderBrief());
        projectName.setText(name);
        projectName.setTag(item);

        TextView tvArea = (TextView) helper.getView(R.id.tv_projectaddr);
        // When the region lookup returns an empty name, the row falls back to the fixed other
        // label.
        String regionName = AppSession.getTypeName(item.getOrderRegion(), true);
        if (StringUtils.isEmpty(regionName)) {
            tvArea.setText("其他");
        } else {
            tvArea.setText(regionName);
        }


        TextView tvMargin = (TextView) helper.getView(R.id.tv_projectmargin);

        String strMargin;
        // Deposits below 10000 show the no-deposit label. Amounts of 10000 and up get the deposit
        // prefix followed by the formatted amount.
        if (item.getAmountTrusteeships() < 10000) {
            strMargin = "暂无保证金";
            tvMargin.setText(strMargin);
        } else {
            strMargin = "保证金" + AppSession.formatCount(item.getAmountTrusteeships(), false);
            tvMargin.setText(strMargin);
        }


        //发布时间
        TextView tvCycle = (TextView) helper.getView(R.id.tv_projectcycle);
        // A null publish time sets empty text rather than skipping the view, so a recycled row
        // loses the previous item's date.
        if (item.getPublishTime() != null) {
            String strCycle = TimeUtils.formatTime(item.getPublishTime(), AppSession.dateFormat) + "发布";
            tvCycle.setText(strCycle);
        } else {
            tvCycle.setText("");
        }


        TextView tvProIndustry1 = (TextView) helper.getView(R.id.tv_projectindustry1);
        TextView tvProIndustry2 = (TextView) helper.getView(R.id.tv_projectindustry2);
        TextView tvProIndustry3 = (TextView) helper.getView(R.id.tv_projectindustry3);

        String proState = item.getOrderLabel();
        if (StringUtils.isEmpty(proState)) {
            tvProIndustry1.setVisibility(View.GONE);
            tvProIndustry2.setVisibility(View.GONE);
            tvProIndustry3.setVisibility(View.GONE);
        } else {
            // All three labels are hidden before the split, so a row that showed three labels last
            // time shows only as many as this item has.
            tvProIndustry1.setVisibility(View.GONE);
            tvProIndustry2.setVisibility(View.GONE);
            tvProIndustry3.setVisibility(View.GONE);

            // Comma-separated labels fill the three views in order, and any beyond the third are
            // ignored. For example, "A,B" shows the first two and leaves the third hidden, while
            // "A,B,C,D" drops D.
            String[] states = proState.split(",");
            for (int i = 0; i < states.length; i++) {
                if (i == 0) {
                    tvProIndustry1.setVisibility(View.VISIBLE);
                    tvProIndustry1.setText(states[0]);
                } else if (i == 1) {
                    tvProIndustry2.setVisibility(View.VISIBLE);
                    tvProIndustry2.setText(states[1]);
                } else if (i == 2) {
                    tvProIndustry3.setVisibility(View.VISIBLE);
                    tvProIndustry3.setText(states[2]);
                }
            }
        }


        TextView tvMoney = (TextView) helper.getView(R.id.tv_projectmoney);
        // This uses the same 10000 threshold as the deposit: smaller budgets show a fixed label
        // instead of an amount.
        if (item.getBudgetAmounts() < 10000) {
            tvMoney.setText("面议");
        } else {
            tvMoney.setText(StringUtils.nullToEmpty(AppSession.formatCount(item.getBudgetAmounts(), false)));
        }
    }


    /* 加载状态样式定义 */
    //错误
    protected View errorView;
    /**
     * Each state view is built once from its layout id, kept in the matching field and reused by
     * later calls. Changing a layout id after its view exists therefore has no effect.
     */
    protected int errorLayoutId = R.layout.simple_rv_error;
    //无数据
    protected View emptyView;
    protected int emptyLayoutId = R.layout.simple_rv_notdata;
    //重试
    protected View retryView;
    protected int retryLayoutId = R.layout.simple_rv_retry;

    protected View.OnClickListener retryListener;


    /**
     * 设置重试加载监听
     */
    public void setOnRetryLoad(final View.OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * 显示错误页面
     */
    public void showErrorView() {
        // The view is inflated against the RecyclerView's parent so it gets that parent's layout
        // params, but it is not attached there. The adapter itself handles its clicks.
        if (errorView == null) {
            errorView = ((LayoutInflater) Utils.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(errorLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
            errorView.setOnClickListener(this);
        }
        setEmptyView(errorView);
    }

    @Override
    public void onClick(View v) {
        // Showing the retry view first means the user sees it even when no listener is set. The
        // listener, if any, then receives the clicked error view.
        showRetryView();
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    /**
     * 显示空数据页面（无数据）
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = ((LayoutInflater) Utils.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(emptyLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(emptyView);
    }

    /**
     * 显示重试加载数据页面
     */
    public void showRetryView() {
        if (retryView == null) {
            retryView = ((LayoutInflater) Utils.getContext().getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(retryLayoutId, (ViewGroup) getRecyclerView().getParent(), false);
        }
        setEmptyView(retryView);
    }

}

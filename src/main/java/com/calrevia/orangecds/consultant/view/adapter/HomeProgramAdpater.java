/*
 * Binds ProgramBean rows of the recommended-programs list and controls what the list shows while
 * it has no rows. convert fills each row: it sets the picture or the default drawable, the name,
 * up to two tags, and the view and sale counts. finishLoading, showEmptyView and showRetryView
 * each inflate their state layout once, keep it in a field and pass it to setEmptyView. A tap on
 * the error view switches to the retry view and then calls the listener from setOnRetryLoad. The
 * state layouts are inflated against the RecyclerView's parent, so these methods need the adapter
 * attached to a RecyclerView.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ProgramBean;
import com.calrevia.orangecds.consultant.model.TagListItem;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 推荐技术方案列表。Each row carries its ProgramBean; with no rows it shows the empty view, the
 * error view (a tap shows the retry view and calls the retry listener) or the retry view.
 */
public class HomeProgramAdpater extends BaseQuickAdapter<ProgramBean, BaseViewHolder> implements View.OnClickListener {
    private Context context;

    public HomeProgramAdpater(int layoutResId, List<ProgramBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgramBean item) {
        // The bean is kept in the row view's tag, so code that has only the view can read the bean
        // back.
        helper.itemView.setTag(item);
        ImageView icon = helper.getView(R.id.iv_program_icon);
        // Rows are recycled, so both branches set the icon; otherwise an empty picture name would
        // leave the previous row's image showing.
        if (!StringUtils.isEmpty(item.getPicture())) {
            ImageLoaderUtils.loadImage(context, "https://files.example/filestorage/download-s/" + item.getPicture(),
                    icon, R.drawable.program_default);
        } else {
            icon.setImageResource(R.drawable.program_default);
        }
        TextView name = helper.getView(R.id.tv_program_name);
        name.setText(StringUtils.nullToEmpty(item.getName()));
        // Two fixed tag slots; slot i shows tag i only if it exists and is non-null. Example: a
        // tagList of size 1 shows tv_tag_1 and hides tv_tag_2; a null tagList hides both. The GONE
        // branch clears tags a recycled row still shows from an earlier bean.
        TextView[] tags = {helper.getView(R.id.tv_tag_1), helper.getView(R.id.tv_tag_2)};
        for (int i = 0; i < tags.length; i++) {
            List<TagListItem> tagList = item.getTagList();
            if (tagList != null && i < tagList.size() && tagList.get(i) != null) {
                tags[i].setVisibility(View.VISIBLE);
                tags[i].setText(StringUtils.nullToEmpty(tagList.get(i).getName()));
            } else {
                tags[i].setVisibility(View.GONE);
            }
        }
        TextView clickNumber = helper.getView(R.id.tv_program_click_number);
        clickNumber.setText("浏览量：" + item.getClickNumber());
        TextView sellNumber = helper.getView(R.id.tv_program_sell_number);
        sellNumber.setText("售出：" + item.getPayNum());
    }

    /* 加载状态样式 */
    protected View errorView;
    protected View emptyView;
    protected View retryView;
    protected View.OnClickListener retryListener;

    /**
     * 设置重试加载监听
     */
    public void setOnRetryLoad(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * attachToRoot is false: the parent supplies layout params only, and setEmptyView decides
     * where the view goes.
     */
    private View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, (ViewGroup) getRecyclerView().getParent(), false);
    }

    /**
     * Loading ended without data: the error view, whose tap retries.
     */
    public void finishLoading() {
        // When rows exist, the end of loading changes nothing.
        if (getData().isEmpty()) {
            if (errorView == null) {
                errorView = inflate(R.layout.simple_rv_error);
                // The adapter is the click listener, and only the error view registers it here, so
                // onClick runs for error-view taps.
                errorView.setOnClickListener(this);
            }
            setEmptyView(errorView);
        }
    }

    @Override
    public void onClick(View v) {
        // The retry view replaces the error view before the listener runs, so the list shows the
        // retry state while the reload is in progress.
        showRetryView();
        if (retryListener != null) {
            retryListener.onClick(v);
        }
    }

    /**
     * 显示空数据页面
     */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = inflate(R.layout.simple_rv_notdata);
        }
        setEmptyView(emptyView);
    }

    /**
     * 显示重试加载页面
     */
    public void showRetryView() {
        if (retryView == null) {
            retryView = inflate(R.layout.simple_rv_retry);
        }
        setEmptyView(retryView);
    }
}

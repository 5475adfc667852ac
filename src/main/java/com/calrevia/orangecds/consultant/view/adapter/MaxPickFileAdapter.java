/*
 * Binds FileInfoBean items of a picked-file grid: each cell shows the file from its local path and
 * an overlay marking whether the item is checked. The raw BaseQuickAdapter hands convert an
 * Object, which is cast to FileInfoBean, so the data list must hold only that type.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import java.util.List;

public class MaxPickFileAdapter extends BaseQuickAdapter {
    private Activity activity;
    public MaxPickFileAdapter(@Nullable List<FileInfoBean> data, Activity activity) {
        super(R.layout.max_pickfile_rv_item, data);
        this.activity = activity;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        FileInfoBean fileInfoBean = (FileInfoBean) o;
        bindFileItem(helper, fileInfoBean);
    }


    protected void bindFileItem(final BaseViewHolder holder, final FileInfoBean item) {
        // All three views are looked up on every bind, and the casts are unchecked, so the layout
        // must use these widget types for these ids.
        LinearLayoutCompat llcheckmode = (LinearLayoutCompat) holder.getView(R.id.ll_check_mode);
        LinearLayoutCompat llCheckClick = (LinearLayoutCompat) holder.getView(R.id.ll_check_click);
        ImageView ll_img = (ImageView) holder.getView(R.id.iv_img);
        // Unlike the server-image adapters, the old file path goes to the loader as is, with no
        // base path prepended; an empty path shows the bundled default image.
        if (!ChatStringUtils.isEmpty(item.getOldFilePath())) {
            ImageLoaderUtils.display(activity, item.getOldFilePath(), ll_img);
        } else {
            ll_img.setImageResource(R.mipmap.nim_default_img);
        }
        if (item.isCheck()) {
            // Unchecked items keep the overlay's space reserved, and visibility is only set when it
            // actually changes.
            if (llcheckmode.getVisibility() != View.VISIBLE) {
                llcheckmode.setVisibility(View.VISIBLE);
            }
        } else {
            if (llcheckmode.getVisibility() != View.INVISIBLE) {
                llcheckmode.setVisibility(View.INVISIBLE);
            }
        }

        // The item is stored as the tag of the click area; no listener is attached in this
        // adapter.
        llCheckClick.setTag(item);
    }

}

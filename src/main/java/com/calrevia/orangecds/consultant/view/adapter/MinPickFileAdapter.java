/*
 * Binds FileInfoBean cells of a compact picked-file grid, where a checked cell shows its image
 * under a dark overlay and the multiSelect flag decides whether unchecked cells show a light
 * overlay or none. setMultiSelect flips that flag and rebinds every row so all cells pick up the
 * new mode.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.yunchat.uikit.common.util.string.ChatStringUtils;

import java.util.List;

public class MinPickFileAdapter extends BaseQuickAdapter {
    private Activity activity;

    public MinPickFileAdapter(@Nullable List<FileInfoBean> data, Activity activity) {
        super(R.layout.min_pickfile_rv_item, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        FileInfoBean fileInfoBean = (FileInfoBean) o;
        bindFileItem(helper, fileInfoBean);
    }

    /**
     * Read by bindFileItem for unchecked cells only; it starts false, so unchecked overlays are
     * invisible until multi-select is turned on.
     */
    private boolean multiSelect = false;


    protected void bindFileItem(final BaseViewHolder holder, final FileInfoBean item) {
        LinearLayoutCompat llcheckmode = (LinearLayoutCompat) holder.getView(R.id.ll_check_mode);
        LinearLayoutCompat llCheckClick = (LinearLayoutCompat) holder.getView(R.id.ll_check_click);
        ImageView ll_img = (ImageView) holder.getView(R.id.iv_img);

        if (!ChatStringUtils.isEmpty(item.getOldFilePath())) {
            ImageLoaderUtils.display(activity, item.getOldFilePath(), ll_img);
        } else {
            ll_img.setImageResource(R.mipmap.nim_default_img);
        }
        // Unlike the larger grid, the image view itself is GONE for unchecked items, so only
        // checked cells show their picture. The numbers compared below are View.VISIBLE (0) and
        // View.INVISIBLE (4), and visibility is written only when it differs.
        if (item.isCheck()) {
            ll_img.setVisibility(View.VISIBLE);
            llcheckmode.setBackgroundColor(ContextCompat.getColor(activity, R.color.tran_black));
            if (llcheckmode.getVisibility() != 0) {
                llcheckmode.setVisibility(View.VISIBLE);

            }
        } else {
            ll_img.setVisibility(View.GONE);
            if (multiSelect) {
                llcheckmode.setBackgroundColor(ContextCompat.getColor(activity, R.color.tran_white));
                if (llcheckmode.getVisibility() != 0) {
                    llcheckmode.setVisibility(View.VISIBLE);
                }
            } else {
                if (llcheckmode.getVisibility() != 4) {
                    llcheckmode.setVisibility(View.INVISIBLE);
                }
            }
        }
        llCheckClick.setTag(item);
    }

    public void setMultiSelect(boolean multi) {
        // Repeating the current value does nothing, so calling setMultiSelect(true) twice causes
        // one full rebind, not two.
        if (multiSelect != multi) {
            multiSelect = multi;
            notifyDataSetChanged();
        }
    }
}

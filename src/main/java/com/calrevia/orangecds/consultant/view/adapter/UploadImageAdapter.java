/*
 * Binds image entries for an upload grid through BaseQuickAdapter. Entries with type 0 show their
 * image with a delete button; any other type shows the add-picture image and hides the delete
 * button. The delete button carries its bean as tag and shares one click listener, so the listener
 * knows which entry to remove.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UploadImageAdapter extends BaseQuickAdapter<FileInfoBean,com.chad.library.adapter.base.viewholder.BaseViewHolder> {

    private View.OnClickListener clickListener;
    private Context context;

    public UploadImageAdapter(@Nullable List<FileInfoBean> data, @NotNull Context context, View.OnClickListener clickListener) {
        super(R.layout.simple_rv_image_item,data);
        this.context = context;
        this.clickListener=clickListener;
    }
    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, FileInfoBean item) {
        ImageView iv_image_item = helper.getView(R.id.iv_image_item);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        // The image loads only when oldFile is non-null; otherwise the view is left as the adapter
        // last set it.
        if (item.getOldFile()!=null) {
            ImageLoaderUtils.loadImage(context, item.getOldFile(), iv_image_item);
        }
        iv_delete.setTag(item);
        iv_delete.setOnClickListener(clickListener);
        // Type 0 marks a real picture that can be deleted; any other type is drawn as the
        // add-picture tile.
        if (item.getType() == 0) {
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            iv_delete.setVisibility(View.GONE);
            iv_image_item.setImageResource(R.mipmap.helpconter_add_pic);
        }
    }
}

/*
 * Lists cloud files as checkable rows, each a CheckedTextView showing the file name, a file-type
 * icon on the left and a check mark that mirrors the bean's check flag. The adapter is itself the
 * click listener of every row. A tap passes the view and the FileInfoBean from its tag to the
 * OnCheckChangeListener. The adapter never toggles the check itself, so the listener must update
 * the bean and the view.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 云盘文件选择列表
 */
public class PickFileCloudAdapter extends BaseQuickAdapter implements View.OnClickListener {

    private Context context;
    //右侧按钮选中监听
    private OnCheckChangeListener checkChangeListener;

    /**
     * The listener is called without a null check on every tap, so it must be supplied.
     */
    public PickFileCloudAdapter(@Nullable List<FileInfoBean> data, @NotNull OnCheckChangeListener checkChangeListener, Context context) {
        super(R.layout.pickcloudrv_item, data);
        this.context=context;
        this.checkChangeListener=checkChangeListener;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder baseViewholder, Object data) {
        // The cast requires the list to hold only FileInfoBean items.
        bindFile(baseViewholder,(FileInfoBean)data);
    }

    @Override
    public void onClick(View v) {

        CheckedTextView cbTextView = (CheckedTextView)v;
        FileInfoBean cloud = (FileInfoBean) v.getTag();

        checkChangeListener.onCheckChanged(cbTextView, cloud);
    }

    protected void bindFile(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, FileInfoBean data){

        CheckedTextView cbTextView = holder.getView(R.id.cbtv_right);
        Drawable drawable = ContextCompat.getDrawable(context,R.drawable.selector_fragment_alert_right_item_drawable);
        cbTextView.setCheckMarkDrawable(drawable);
        // The check state is reapplied from the bean on each bind, so a recycled view does not
        // keep the previous row's mark.
        cbTextView.setChecked(data.isCheck());
        cbTextView.setTag(data);
        cbTextView.setText(StringUtils.nullToEmpty(data.getFileName()));
        // AppSession.setFileIcon supplies the icon id and its result replaces data. An id of 0 or
        // below means no icon was set, and falls back to the generic file icon.
        data=AppSession.setFileIcon(data);
        if (data.getDrawable()<=0){
            data.setDrawable(R.mipmap.projectinfo_onther);
        }
        Drawable rightDrawable = context.getResources().getDrawable(data.getDrawable());
        // setCompoundDrawables draws with the bounds as given, so without setting them the icon
        // would have no size.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        cbTextView.setCompoundDrawables(rightDrawable,null,null,null);

        cbTextView.setOnClickListener(this);
    }


    /**
     * 选中状态改变监听
     */
    public interface OnCheckChangeListener {
        void onCheckChanged(CheckedTextView checkedTextView,FileInfoBean cloud);
    }

}

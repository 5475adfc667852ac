/*
 * Shows top-level DicBean entries as check boxes whose label adds the left count in brackets when
 * it is positive, so a name A with count 3 reads A(3), with a dot shown beside checked rows.
 * Toggling a box writes the new state back into the bean held in its tag; refreshItem rebinds one
 * row so the dot and text follow the bean.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.List;

public class MenuHeadAdapter extends BaseQuickAdapter implements CompoundButton.OnCheckedChangeListener {


    private List<DicBean> items;

    public MenuHeadAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        DicBean dicBean = (DicBean) o;
        bindItem(helper, dicBean);
    }

    protected void bindItem(final BaseViewHolder holder, final DicBean item) {
        CheckBox cbLeft = (CheckBox) holder.getView(R.id.cb_left);
        // The tag is set before setChecked because a recycled box still has this adapter as
        // listener, and that callback then writes the new bean's own state back into it rather
        // than touching the previous bean.
        cbLeft.setTag(item);
        cbLeft.setChecked(item.isCheck());
        if (item.getLeftSumCount() > 0) {
            String text = StringUtils.nullToEmpty(item.getName()) + "(" + item.getLeftSumCount() + ")";
            cbLeft.setText(text);
        } else {
            cbLeft.setText(StringUtils.nullToEmpty(item.getName()));
        }
        cbLeft.setOnCheckedChangeListener(this);

        View viewPoint = holder.getView(R.id.view_point);
        if(cbLeft.isChecked()){
            viewPoint.setVisibility(View.VISIBLE);
        }else{
            viewPoint.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DicBean dicBean = (DicBean) buttonView.getTag();
        dicBean.setCheck(isChecked);
        buttonView.setTag(dicBean);
    }

    /**
     * 刷新单个Item
     */
    public void refreshItem(@NonNull DicBean item) {
        if(items!=null){
            // items is the list passed in, so a null list makes this do nothing; indexOf compares
            // with equals and gives -1 for an absent item, which is passed on unchanged.
            int position = items.indexOf(item);
            notifyItemChanged(position);
        }

    }
}

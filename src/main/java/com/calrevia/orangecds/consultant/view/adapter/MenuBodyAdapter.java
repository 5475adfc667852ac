/*
 * Lists the child DicBean options of one selected parent as check-marked rows, and reports each
 * tap to an OnCheckChangeListener along with the check mode given at construction and the current
 * parent. showChildren swaps the displayed rows to another parent's children in place. The adapter
 * never changes a row's checked state itself; bindItem shows item.isCheck(), so a change appears
 * only after the bean is updated and the row is rebound.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MenuBodyAdapter extends BaseQuickAdapter implements View.OnClickListener {
    private DicBean selectedItem;
    private List<DicBean> items;
    private OnCheckChangeListener checkChangeListener;
    private int checkMode;
    private Context context;

    public MenuBodyAdapter(@LayoutRes int layoutResId, @Nullable List<DicBean> data, @NotNull OnCheckChangeListener checkChangeListener, int checkMode, Context context,DicBean item) {
        super(layoutResId, data);
        this.context = context;
        this.selectedItem = item;
        // items is the same list the adapter displays, so showChildren edits the shown data in
        // place. A null data list gives the adapter its own empty list, which items then refers to.
        this.items = getData();
        this.checkChangeListener = checkChangeListener;
        this.checkMode = checkMode;
    }

    public void showChildren(DicBean data) {
        // A null parent is ignored and keeps the current rows; a parent with a null child list
        // leaves the list empty but still becomes the selected item.
        if (data != null) {
            selectedItem = data;
            items.clear();
            if (data.getChildList() != null) {
                items.addAll(data.getChildList());
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        // The cast holds because bindItem registers this handler only on the CheckedTextView,
        // whose tag is the row's bean.
        CheckedTextView cbtv = (CheckedTextView) v;
        DicBean item = (DicBean) v.getTag();
        checkChangeListener.onItemChecked(cbtv, item, checkMode, selectedItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        DicBean dicBean = (DicBean) o;
        bindItem(helper, dicBean);
    }

    protected void bindItem(final BaseViewHolder holder, final DicBean item) {
        CheckedTextView tvRight = (CheckedTextView) holder.getView(R.id.cbtv_right);
        // The check-mark drawable is set anew on every bind from the constructor's context.
        tvRight.setCheckMarkDrawable(ContextCompat.getDrawable(context, R.drawable.selector_fragment_alert_right_item_drawable));
        tvRight.setChecked(item.isCheck());
        tvRight.setTag(item);
        tvRight.setText(StringUtils.nullToEmpty(item.getName()));
        tvRight.setOnClickListener(this::onClick);
    }

    public interface OnCheckChangeListener {
        void onItemChecked(CheckedTextView checkedTextView, DicBean item, int checkMode, DicBean selectedItem);
    }

}

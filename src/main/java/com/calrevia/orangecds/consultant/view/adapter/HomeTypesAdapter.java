/*
 * Binds each TextViewTagBean to a checkbox that shows the bean's drawable above its text, its
 * checked state and its own click listener. The checkbox is handed back to the bean and tagged
 * with the adapter position. This lets the listener tell which row was clicked and lets the bean
 * reach the box it is currently bound to.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.TextViewTagBean;

import java.util.List;

/**
 * 项目消息首页类型Adapter
 */
public class HomeTypesAdapter extends CommonAdapter<TextViewTagBean> {

    private Context context;

    public HomeTypesAdapter(@Nullable List<TextViewTagBean> data, Context context) {
        super(data, R.layout.simple_rv_home_type_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, TextViewTagBean item, int position) {
        CheckBox checkBox = helper.getView(R.id.tv_type_item);
        item.setmCbCheckBox(checkBox);
        checkBox.setTag(position);
        checkBox.setCompoundDrawablesWithIntrinsicBounds(null, context.getResources().getDrawable(item.getDrawable()), null, null);
        checkBox.setText(item.getText());
        checkBox.setChecked(item.isCheck());
        checkBox.setOnClickListener(item.getOnClickListener());
    }
}

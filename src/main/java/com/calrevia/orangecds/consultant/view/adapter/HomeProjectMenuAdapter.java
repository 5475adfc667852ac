/*
 * Binds the action menu for one project. Each entry's icon and text come from its
 * HomeProjectMenuBean, and its count and unread flag come from the MyProjectBean given at
 * construction. Entries with id types 1, 2, 4 and 5 get a count suffix and a red dot from the
 * matching project fields. Every other type shows plain text with the dot hidden.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.HomeProjectMenuBean;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.utils.Utils;

import java.util.List;

public class HomeProjectMenuAdapter extends CommonAdapter<HomeProjectMenuBean> {
    /**
     * All count and status values are read from this bean at bind time, so the menu reflects
     * whatever the bean holds when rows are bound.
     */
    private MyProjectBean project;

    public HomeProjectMenuAdapter(@Nullable List<HomeProjectMenuBean> data, MyProjectBean project) {
        super(data, R.layout.project_menu_rv_item);
        this.project = project;
    }

    @Override
    public void convert(BaseViewHolder helper, final HomeProjectMenuBean item, int position) {
        //图标
        ImageView icon = helper.getView(R.id.iv_menu_res);
        //文字
        TextView menuStr = helper.getView(R.id.tv_menu_str);
        //小红点
        View view = helper.getView(R.id.view_readpoint);
        if (item.getIdType() == 1 //空间消息
                || item.getIdType() == 2 //沟通消息
                || item.getIdType() == 4 //项目信息
                || item.getIdType() == 5) { //申报人数
            icon.setImageResource(item.getResId());
            //角标
            int num = -1;
            boolean hasNewMsg = false;

            switch (item.getIdType()) {
                case 1:
                    num = project.getZoneNum();
                    hasNewMsg = project.getZoneStatus() == 1 ? true : false;
                    break;
                case 2:
                    num = project.getTalkNum();
                    hasNewMsg = project.getTalkStatus() == 1 ? true : false;
                    break;
                case 4:
                    num = project.getProjectInfoNum();
                    hasNewMsg = project.getProjectInfoStatus() == 1 ? true : false;
                    break;
                case 5:
                    num = project.getApplicationNum();
                    hasNewMsg = project.getApplicationStatus() == 1 ? true : false;
                    break;
            }
            // A count of 0 or less shows the bare text, and 1 to 98 adds it in full-width
            // brackets, such as （5）. A count of 99 or more, 99 itself included, shows （99+）.
            if (num > 0) {
                if (num >= 99) {
                    menuStr.setText(Utils.getContext().getString(item.getStrResId()) + "（99+）");
                } else {
                    menuStr.setText(Utils.getContext().getString(item.getStrResId()) + "（" + num + "）");
                }
            } else {
                menuStr.setText(Utils.getContext().getString(item.getStrResId()));
            }

            if (hasNewMsg) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }

        } else {
            // The dot must be hidden here too, since a recycled row may have shown it for a
            // message entry.
            view.setVisibility(View.GONE);
            icon.setImageResource(item.getResId());
            menuStr.setText(Utils.getContext().getString(item.getStrResId()));
        }
    }
}

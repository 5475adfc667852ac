/*
 * Binds ChatGroupBean rows of the user's chat groups: the creator's avatar, the zone name, the
 * order brief as a second line and the creation time in the shared date format. Each call sets
 * every view, so recycled rows never keep a previous group's values.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.utils.ImageLoaderUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyChatGroupAdapter extends CommonAdapter<ChatGroupBean> {
    private Context context;

    public MyChatGroupAdapter(@Nullable List<ChatGroupBean> data, Context context) {
        super(data, R.layout.simple_rv_my_charsgroup_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ChatGroupBean item, int position) {
        CircleImageView icon = helper.findView(R.id.civ_chatgroup_icon);
        String iconStr = item.getCreatorPic();

        // An empty or null creator picture name shows the bundled group icon; otherwise the name
        // is appended to the download base path with that icon as placeholder.
        if (!TextUtils.isEmpty(iconStr) && !TextUtils.equals("", iconStr)) {
            String url = "https://files.example/filestorage/download-s/" + iconStr;
            ImageLoaderUtils.display(context, url, icon, R.mipmap.mychatgroup_icon);
        } else {
            icon.setImageResource(R.mipmap.mychatgroup_icon);
        }

        TextView nameTextView = helper.findView(R.id.tv_chatgroup_name);
        // The bean is kept as the name view's tag; no listener is attached here.
        nameTextView.setTag(item);
        String name = StringUtils.nullToEmpty(item.getZoneName());
        nameTextView.setText(name);

        TextView infoTextView = helper.findView(R.id.tv_chatgroup_info);
        String info = StringUtils.nullToEmpty(item.getOrderBrief());
        infoTextView.setText(info);

        TextView timeView=helper.findView(R.id.tv_chatgroup_time);
        String time=TimeUtils.format(item.getCreateTime(),AppSession.dateFormat);
        timeView.setText(time);

    }
}

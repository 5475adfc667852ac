/*
 * Turns each invite or join-request record into a sentence, a time and a status label. The label's
 * checks run in a fixed order. A group whose zone status is not "1" shows as dissolved before
 * anything else is considered, and an answered record shows its answer. Only an unanswered record
 * addressed to the current user gets the actionable label with tag 1.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.InviteRecordBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

/**
 * 讨论组邀请/申请记录。The row carries its record; the option view's Integer tag is 1 while the
 * record still waits for the current user's answer (status null or "0" in an active group, the
 * user its recipient), else 0.
 */
public class GroupRecordAdapter extends CommonAdapter<InviteRecordBean> {
    private Context context;

    public GroupRecordAdapter(@Nullable List<InviteRecordBean> data, Context context) {
        super(data, R.layout.widgets_group_record_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, InviteRecordBean item, int position) {
        helper.convertView.setTag(item);
        TextView tvContent = helper.getView(R.id.tv_record_content);
        // groupType "2" produces "A申请加入"; any other value produces "A邀请B加入", with the from and to
        // user names.
        String record = StringUtils.equals("2", item.getGroupType()) ? item.getFromUserName() + "申请加入"
                : item.getFromUserName() + "邀请" + item.getToUserName() + "加入";
        // Approve content, when present, replaces the built sentence entirely. Otherwise the group
        // name is appended in quotes, as in "A申请加入讨论组“X”".
        tvContent.setText(StringUtils.isEmpty(item.getApproveContent()) ? record + "讨论组“" + item.getZoneName() + "”" : item.getApproveContent());
        TextView tvTime = helper.getView(R.id.tv_record_time);
        // A missing approve time shows as empty; otherwise it is formatted with the app-wide date
        // format.
        tvTime.setText(item.getApproveTime() == null ? "" : TimeUtils.format(item.getApproveTime(), AppSession.dateFormat));

        TextView tvOption = helper.getView(R.id.tv_chatgroup_option);
        int option = 0;
        // This is checked first, so even an approved record in a group whose zone status is not
        // "1" shows 已解散.
        if (!StringUtils.equals("1", item.getZoneStatus())) {
            tvOption.setText("已解散");
        } else if (StringUtils.equals("1", item.getStatus())) {
            tvOption.setText("已同意");
        } else if (StringUtils.equals("2", item.getStatus())) {
            tvOption.setText("已拒绝");
        } else if (item.getToUserId() != AppSession.getUserId()) {
            tvOption.setText("等待对方处理");
        } else {
            tvOption.setText("处理");
            option = 1;
        }
        // The tag is stored as a boxed Integer. Click code reads 1 to offer handling and 0 to do
        // nothing.
        tvOption.setTag(option);
    }
}

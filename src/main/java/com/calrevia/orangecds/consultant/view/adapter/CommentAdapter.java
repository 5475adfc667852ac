/*
 * Binds one comment per row from its author name, content and time. In preview mode the visible
 * count is capped while the data list stays whole. Every row reports taps to the shared
 * clickListener with the parent leave message as the tag, so the handler works per message, not
 * per comment.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.LeaveMessageBean;
import com.calrevia.orangecds.consultant.model.MessageCommentBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.List;

/**
 * 留言的评论列表。Under a leave message (showAll false) only the first PREVIEW_COUNT comments are
 * shown; the comment views carry the leave message and report taps to clickListener.
 */
public class CommentAdapter extends CommonAdapter<MessageCommentBean> {
    /**
     * Example: with showAll false, 5 comments show 3 rows and 2 comments show 2.
     */
    private static final int PREVIEW_COUNT = 3;
    private Context context;
    private LeaveMessageBean leaveMessage;
    private View.OnClickListener clickListener;
    private boolean showAll;

    public CommentAdapter(@Nullable List<MessageCommentBean> data, Context context, LeaveMessageBean leaveMessage,
                          View.OnClickListener clickListener, boolean showAll) {
        super(data, R.layout.widgets_comment_item);
        this.context = context;
        this.leaveMessage = leaveMessage;
        this.clickListener = clickListener;
        this.showAll = showAll;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageCommentBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_leave_comment_message_name);
        // The name and content are joined by a full-width colon into one line of text.
        tvName.setText(StringUtils.nullToEmpty(item.getPersonName()) + "：" + StringUtils.nullToEmpty(item.getDisContent()));
        // The tag is the leave message, not the comment, so every comment row under one message
        // reports the same object.
        tvName.setTag(leaveMessage);
        tvName.setOnClickListener(clickListener);
        TextView tvTime = helper.getView(R.id.tv_leave_comment_time);
        tvTime.setText(StringUtils.nullToEmpty(item.getNewTime()));
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Only the count is capped, so the data list keeps every comment; showAll has no setter
        // and stays fixed for this adapter.
        return showAll ? count : Math.min(count, PREVIEW_COUNT);
    }
}

/*
 * Binds MessageBean rows with a text line and a time, choosing which bean fields to show by the
 * contentType fixed at construction. Rows whose status is not "1" are drawn in fake bold.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.TimeUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

public class MessageAdapter extends CommonAdapter<MessageBean> {
    private Context context;
    private int contentType;

    public MessageAdapter(@Nullable List<MessageBean> data, Context context,int contentType) {
        super(data, R.layout.simple_message_item);
        this.context = context;
        this.contentType=contentType;
    }

    @Override
    public void convert(BaseViewHolder helper, MessageBean item, int position) {

        TextView contentView = helper.findView(R.id.tv_message_content);
        //1、已读
        boolean isLook =  StringUtils.isEquals("1", item.getStatus());
        if (isLook) {
            // Boldness is set both ways on each bind because the paint belongs to a recycled view
            // and would otherwise keep the previous row's weight.
            contentView.getPaint().setFakeBoldText(false);
        } else {
            contentView.getPaint().setFakeBoldText(true);
        }

        //类型0、1显示text，类型2显示content
        if(contentType==0||contentType==1){
            contentView.setText(StringUtils.nullToEmpty(item.getText()));
        }else if(contentType==2){
            contentView.setText(StringUtils.nullToEmpty(item.getContent()));
        }

        TextView timeView = helper.findView(R.id.tv_message_time);
        // Types 0 and 1 use the send time, type 2 the message time; a null time clears the view,
        // and any other contentType leaves both text views as the recycled row had them.
        if(contentType==0||contentType==1) {
            if (item.getSendTime() != null) {
                timeView.setText(TimeUtils.format(item.getSendTime(), AppSession.dateFormat));
            } else {
                timeView.setText("");
            }
        }else if(contentType==2) {
            if (item.getMessageTime() != null) {
                timeView.setText(TimeUtils.format(item.getMessageTime(), AppSession.dateFormat));
            } else {
                timeView.setText("");
            }
        }
    }
}

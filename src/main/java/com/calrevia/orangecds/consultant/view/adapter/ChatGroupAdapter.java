/*
 * Shows a project's discussion groups with the row binding of MyChatGroupAdapter. The row is
 * tagged only after the parent has bound it. The ProjectInfosBean argument is not stored or passed
 * on to the parent.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;

import java.util.List;

/**
 * 项目的讨论组列表：rows as in the user's group list (all of one project);
 * each row carries its ChatGroupBean.
 */
public class ChatGroupAdapter extends MyChatGroupAdapter {

    public ChatGroupAdapter(@Nullable List<ChatGroupBean> data, ProjectInfosBean projectInfos, Context context) {
        super(data, context);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatGroupBean item, int position) {
        // The parent binds first, so the tag set afterwards is the one the row keeps.
        super.convert(helper, item, position);
        helper.convertView.setTag(item);
    }
}

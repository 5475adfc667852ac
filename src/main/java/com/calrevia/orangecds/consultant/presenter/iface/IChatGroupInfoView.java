package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.ChatGroupMemberBean;

import java.util.ArrayList;

/**
 * View for group details and members, plus quit, dismiss and modify results.
 */
public interface IChatGroupInfoView extends KeyValueView {

    /**
     * 显示群聊详情
     *
     * @param chatGroup 群聊详情
     */
    void showChatGroup(ChatGroupBean chatGroup, boolean success);


    /**
     * 显示聊天室成员列表
     *
     * @param list 群聊成员列表
     */
    void showGroupMembers(ArrayList<ChatGroupMemberBean> list, boolean success);


    /**
     * 显示 群成员列表或成员信息 菊花
     */
    void showGroupLoading(boolean success);

    /**
     * Quit results carry a message, while dismiss and modify report only success.
     */
    void onQuitGroupResult(boolean success, String msg);
    void onDismissGroupResult(boolean success);

    void onModifyGroupResult(boolean success);
}

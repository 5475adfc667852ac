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
     * 解散讨论组的结果
     */
    void onDismissGroupResult(boolean success);

    /**
     * The visibility result carries the value sent, while dismiss, quit and modify report only
     * success.
     */
    void onVisibilityResult(boolean success, String msg);
    void onQuitGroupResult(boolean success);

    void onModifyGroupResult(boolean success);
}

package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;

/**
 * Group view: on failure, the information arrives as a TeamChatGroupBean instead of a
 * ChatGroupBean.
 */
public interface IMyChatGroupView extends KeyValueView,IRecyclerView {

    /**
     * 显示群组
     * @param success     true - 成功，false -失败
     * @param chatGroup      新建群成功后返回的群信息
     * @param teamChatGroup  新建群失败后返回的信息
     */
    void showMyChatGroups(boolean success,ChatGroupBean chatGroup,TeamChatGroupBean teamChatGroup);

}

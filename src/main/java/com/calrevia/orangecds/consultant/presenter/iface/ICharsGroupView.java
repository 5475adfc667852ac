package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.ChatGroupBean;
import com.calrevia.orangecds.consultant.model.TeamChatGroupBean;

/**
 * 群组相关页面抽象父接口
 */
public interface ICharsGroupView extends KeyValueView,IRecyclerView {

    /**
     * 显示群组菊花
     *
     * @param success true - 显示数据成功
     */
    void showCharsGroupProgress(boolean success);

    /**
     * 显示聊天群信息
     *
     * @param success        true - 成功，false -失败
     * @param chatGroup      新建群成功后返回的群信息
     * @param teamChatGroup  新建群失败后返回的信息
     */
    void showChatGroupInfo(boolean success, ChatGroupBean chatGroup, TeamChatGroupBean teamChatGroup);

    /**
     * 我的项目 - 点击群聊后，判断群聊状态(进行中、已结束)
     */
    void showCharsGroupFinished(boolean finished);
}

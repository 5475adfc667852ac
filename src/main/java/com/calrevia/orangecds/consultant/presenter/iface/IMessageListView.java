/*
 * View contract for the message list. Through IFullTextSearchView it also receives search results,
 * and it adds a callback for message menus that carries a type value.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.MessageMenuConfigBean;

import java.util.List;

public interface IMessageListView extends KeyValueView,IFullTextSearchView {

    /**
     * 消息菜单中
     * @param success true - 数据有更新
     * @param list 新数据
     */
    void showMessageMenus(boolean success, int type, List<MessageMenuConfigBean> list);
}

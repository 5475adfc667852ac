/*
 * View contract with one callback carrying a DefinitionBookBean and whether it could be shown.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.DefinitionBookBean;

public interface IOrderDefinitionView extends KeyValueView {


    /**
     * 显示定标书信息
     * @param success 是否显示成功
     * @param definitionBook 返回的定标书信息
     */
    void showDefinitionBook(boolean success, DefinitionBookBean definitionBook);
}

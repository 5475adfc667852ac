/*
 * View contract that receives DicBean options for the group type, then a success flag for the
 * create request.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.DicBean;

import java.util.List;

public interface ICreateCharsGroupView extends KeyValueView {

    /**
     * 显示项目类型列表
     */
    void showGroupTypes(List<DicBean> list);


    void onCreateGroupResult(boolean success);
}

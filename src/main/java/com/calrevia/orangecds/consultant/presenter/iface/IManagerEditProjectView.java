package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.MyOrderDockingBean;

/**
 * Project editing view. showEditProjectLoading(true) shows the loading indicator, and false hides
 * it.
 */
public interface IManagerEditProjectView extends KeyValueView, IRecyclerView {


    /**
     * 现实项目详情
     * @param success true - 显示,false - 不显示
     * @param bean 项目详情
     */
    void showProjectDetail(boolean success, MyOrderDockingBean bean);


    /**
     * 显示菊花菊花
     * @param success true - 显示,false - 不显示
     */
    void showEditProjectLoading(boolean success);
}

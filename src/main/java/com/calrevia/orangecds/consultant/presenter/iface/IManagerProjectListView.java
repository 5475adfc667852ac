package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.MyProjectBean;

/**
 * Paged view that receives one MyProjectBean per load.
 */
public interface IManagerProjectListView extends KeyValueView, IRecyclerView {


    /**
     * 现实项目列表数据
     * @param success true - 显示
     * @param bean 数据
     */
    void showProjectList(boolean success, MyProjectBean bean);
}

package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * 公用检查开通信息接口
 */
public interface IPickCheckExistView extends KeyValueView {



    /**
     * 加载基础信息时，显示菊花
     * @param success  true - 开启菊花
     */
    void showCheckLoading(boolean success);


    /**
     * 判断是否开通是否完成
     * @param success true - 验证没有问题，通过了，false - 有问题，不能开通
     */
    void onCheckExistResult(boolean success,int type);
}

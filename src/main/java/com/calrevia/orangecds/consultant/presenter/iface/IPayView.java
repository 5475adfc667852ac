package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;

/**
 * Payment view. Order creation returns openType and a message, and the refund and pay-status
 * results carry the project id they refer to.
 */
public interface IPayView extends KeyValueView {

    /**
     * 购买商品，显示菊花
     */
    void showPayLoading(boolean success);


    /**
     * @param success 获取打开商品的订单结果
     * @param bean    订单实体
     */
    void onPayOrderCreated(boolean success, GoodsInfoBean bean, int openType, String message);


    /**
     * @param projectId 项目id，点击刷新按钮后，会重新请求项目详情信息
     * @param success   true - 成功，false - 失败
     */
    void onPayStatusResult(String projectId, boolean success);


    /**
     * 退款是否成功
     *
     * @param success true - 退款成功，false - 退款失败
     */
    void onRefundResult(boolean success, String projectId);
}

package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.CheckOpenAccount;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProgramInfosBean;

/**
 * Program detail view covering loading, details, program actions, open-account checks and payment
 * orders.
 */
public interface IProgramInfosView extends KeyValueView {






    /**
     * Request code 909 marks program info requests. It lies outside both the user edit range (9999
     * to 10013) and the enterprise edit range (11000 to 11013).
     */
    int PROGRAM_INFO_REQUEST_CODE = 909;


    /**
     * 点击开通或开放项目后，显示试用或发布菊花
     * @param success true - 显示
     */
    void showProgramLoading(boolean success);


    /**
     * 显示方案详情
     * @param success true - 成功，false - 失败
     * @param info 方案详情实体
     */
    void showProgramInfos(boolean success, ProgramInfosBean info,int reType);


    /**
     * 方案操作结果。关闭，删除，下架，上架，修改
     * @param success true - 操作成功
     */
    void onProgramActionResult(boolean success);


    /**
     * 显示开通方案验证结果
     * @param success true - 可以开通
     * @param checkOpenAccount 开通列表数据
     */
    void showOpenAccountCheck(boolean success, CheckOpenAccount checkOpenAccount);


    /**
     * 显示支付宝订单
     * @param success true- 显示成功
     * @param orderBean 返回的订单参数
     */
    void showPayOrder(boolean success, PayGoodsOrderBean orderBean);
}

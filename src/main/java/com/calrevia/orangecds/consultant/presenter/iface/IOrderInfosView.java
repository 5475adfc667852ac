package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.MyOrderBean;

/**
 * Order detail view that also reports file uploads.
 */
public interface IOrderInfosView extends KeyValueView {

    /**
     * 显示订单信息
     * @param success 是否显示成功
     * @param myOrderBean 返回的订单信息
     */
    void showOrderInfo(boolean success, MyOrderBean myOrderBean);


    /**
     * 显示上传文件结果
     * @param success true - 上传成功
     * @param reqType 上传类型
     * @param fileInfoBean 新文件信息
     */
    void onOrderFileResult(int reqType, FileInfoBean fileInfoBean,boolean success);
}

/*
 * View contract with a single callback for the outcome of reporting tracking data, on top of
 * KeyValueView.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IBuriedPointView extends KeyValueView {


    /**
     * 提交点击打点数据回调结果
     *
     * @param success true - 提交成功
     */
    void onBuriedPointReported(boolean success);
}

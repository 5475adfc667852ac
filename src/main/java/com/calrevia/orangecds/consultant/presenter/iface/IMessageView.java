/*
 * View contract that toggles a message loading state and reports whether marking a message read
 * succeeded.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IMessageView extends KeyValueView {

    /**
     * 显示加载动画
     */
    void showMessageLoading(boolean success);


    /**
     * 设置已读的回调结果
     */
    void onMessageRead(boolean sucess);
}

/*
 * View contract combining KeyValueView and IUploadFileView, with one callback reporting whether
 * feedback was submitted.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IFeedBackView extends KeyValueView, IUploadFileView {


    /**
     * 提交反馈意见的回调结果
     *
     * @param success true - 提交成功
     */
    void onFeedbackResult(boolean success);

}

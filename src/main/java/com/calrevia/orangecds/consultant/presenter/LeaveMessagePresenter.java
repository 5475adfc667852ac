/*
 * Presenter for the leave-message view that keeps a lifecycle provider and a LeaveMessageBiz.
 * loadMessages has an empty body, so calling it sends nothing and leaves the view unchanged.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.LeaveMessageBiz;
import com.calrevia.orangecds.consultant.presenter.iface.ILeaveMessageView;

public class LeaveMessagePresenter extends BasePresenter<ILeaveMessageView> {

    private LeaveMessageBiz leaveMessageBiz;
    private LifecycleProvider lifecycleProvider;

    public LeaveMessagePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        leaveMessageBiz = new LeaveMessageBiz();
    }


    public void loadMessages() {

    }
}

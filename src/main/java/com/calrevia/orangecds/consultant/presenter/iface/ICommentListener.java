/*
 * Callback contract with one argument-free notification method and no view base type.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

public interface ICommentListener {


    /**
     * 包括评价和提交意见
     */
    void onNotification();


}

/*
 * Listener contract whose one callback passes back the int request code identifying what changed.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

public interface IDataChangeNoticeListener {


    /**
     *
     * @param requestCode  请求码
     */
    void onDataChanged(int requestCode);
}

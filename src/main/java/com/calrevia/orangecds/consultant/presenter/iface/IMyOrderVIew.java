package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

/**
 * Order list view; the action string says which order operation a result belongs to.
 */
public interface IMyOrderVIew extends KeyValueView, IRecyclerView {



    /**
     * 显示订单状态
     */
    void showOrderStatus(boolean success, String status);



    /**
     * 订单操作结果() 有些操作完会刷新列表，导致当前条目并没有，
     * 那么需要判断该条目状态， 对于需要移除的条目表现没有这个状态。
     * @param success true - 成功，false - 失败
     */
    void onOrderActionResult(boolean success,String action);
}

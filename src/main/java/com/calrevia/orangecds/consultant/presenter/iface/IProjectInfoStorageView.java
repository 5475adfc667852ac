/*
 * Callbacks for a screen that saves project info and shows goods info along with a payment method
 * code and an amount string.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;

public interface IProjectInfoStorageView extends KeyValueView {
    void showSaveResult(boolean success);

    void showGoodsInfo(GoodsInfoBean goodsInfoBean, boolean success, int payMethod, String money);
}

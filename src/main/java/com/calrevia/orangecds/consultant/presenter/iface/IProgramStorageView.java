/*
 * View contract reporting a storage action on a GoodsInfoBean with its position, a success flag
 * and a message.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.GoodsInfoBean;

public interface IProgramStorageView extends KeyValueView {


    void onStorageResult(GoodsInfoBean goodsInfoBean,boolean success, int position, String msg);
}

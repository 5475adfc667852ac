/*
 * List view that also receives a release order as a PayGoodsOrderBean with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;

public interface IReleaseResultView extends KeyValueView, IRecyclerView {
    void showReleaseOrder(boolean success, PayGoodsOrderBean result);
}

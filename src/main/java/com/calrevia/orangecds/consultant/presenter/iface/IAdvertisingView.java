/*
 * View contract for showing an advertisement list with a success flag and a caller-defined which
 * value passed back.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.AdvertisingBean;

import java.util.List;

public interface IAdvertisingView extends KeyValueView {

    void showAdvertising(boolean success, List<AdvertisingBean> list, int which);
}

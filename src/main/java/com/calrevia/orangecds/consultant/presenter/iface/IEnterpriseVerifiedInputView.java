/*
 * View contract for entering enterprise verification data. One callback supplies DicBean choices
 * and the other an EnterpriseBean, each with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.EnterpriseBean;

import java.util.List;

public interface IEnterpriseVerifiedInputView extends KeyValueView {

    void showVerifiedOptions(boolean success, List<DicBean> list);

    void showEnterpriseInfo(boolean success, EnterpriseBean enterprise);
}

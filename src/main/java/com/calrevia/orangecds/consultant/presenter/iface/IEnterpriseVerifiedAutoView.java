/*
 * View contract that reports only whether an automatic enterprise verification succeeded.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IEnterpriseVerifiedAutoView extends KeyValueView {

    void onAutoVerifyResult(boolean success);
}

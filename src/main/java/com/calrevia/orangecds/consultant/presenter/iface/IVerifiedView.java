/*
 * View that receives only a boolean verification result.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IVerifiedView extends KeyValueView {
    void showVerifyResult(boolean success);
}

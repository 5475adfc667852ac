/*
 * Verification code view: toggles an error display and receives a boolean result.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IVerifiedInputCodeView extends KeyValueView {

    void showCodeError(boolean show);

    void showCodeResult(boolean success);

}

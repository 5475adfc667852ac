package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.e;

public interface IVerifiedView extends e {
    /**
     * Only a success flag is passed back, with no detail about the verification.
     */
    void showVerifyResult(boolean success);
}

package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.e;

public interface IRegInfosView extends e {
    /**
     * Only a success flag is reported; no result data is passed back.
     */
    void showRegResult(boolean success);
}

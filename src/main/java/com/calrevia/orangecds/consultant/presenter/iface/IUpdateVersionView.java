package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.e;
import com.calrevia.orangecds.consultant.model.VersionBean;

public interface IUpdateVersionView extends e {

    /**
     * Delivers version data together with a flag that tells whether fetching it succeeded.
     */
    void showVersion(VersionBean data, boolean success);

}

// Stand-in for Huawei HMS Core (unserved push service): keeps the application HMS is started with.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    private Application application;

    public void init(Application app) {
        this.application = app;
    }

    public Application getApplication() {
        return application;
    }
}

/*
 * View that receives a VersionBean with a success flag from a version check.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.VersionBean;

public interface IUpdateVersionView extends KeyValueView {

    void showVersion(VersionBean data, boolean success);

}

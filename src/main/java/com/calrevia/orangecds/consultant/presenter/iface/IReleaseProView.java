/*
 * View that receives a release result bean paired with a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.ReleaseProjectResult;

public interface IReleaseProView extends KeyValueView {

    void showReleaseResult(boolean success,ReleaseProjectResult result);

}

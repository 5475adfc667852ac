/*
 * View that receives only a boolean result for registration.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IRegInfosView extends KeyValueView {
    void showRegResult(boolean success);
}

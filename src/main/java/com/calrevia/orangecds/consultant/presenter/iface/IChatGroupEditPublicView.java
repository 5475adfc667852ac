/*
 * View contract that reports only whether an edit-public request succeeded, on top of
 * KeyValueView.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IChatGroupEditPublicView extends KeyValueView {

    void onEditPublicResult(boolean success);
}

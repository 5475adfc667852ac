/*
 * View contract reporting a file result together with its list position and a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.FileInfoBean;

public interface IProInfoFileView extends KeyValueView {




    void onProInfoFileResult(int position, FileInfoBean fileInfoBean,boolean success);
}

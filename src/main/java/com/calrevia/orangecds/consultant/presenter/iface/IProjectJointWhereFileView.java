/*
 * View that receives a list of FileInfoBean entries together with a success flag for loading.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.FileInfoBean;

import java.util.List;

public interface IProjectJointWhereFileView extends KeyValueView {

    void showFiles(boolean success, List<FileInfoBean> fileList);

}

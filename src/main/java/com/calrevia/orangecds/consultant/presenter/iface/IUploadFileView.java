/*
 * Upload callbacks: per-file progress with total, current, percent, position and count; a failure
 * string; a message string; and the resulting FileInfoBean list.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.FileInfoBean;

import java.io.File;
import java.util.List;

public interface IUploadFileView extends KeyValueView {
    void onProgress(File file, long total, long current, float percent, int position, int count);

    void onFailure(String e);

    void showMessage(String message);

    void onFilesUploaded(List<FileInfoBean> files);
}

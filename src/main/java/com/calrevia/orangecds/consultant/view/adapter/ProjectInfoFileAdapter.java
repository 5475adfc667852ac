/*
 * Binds file entries to a list row with a type icon, a file name and one action label whose text
 * depends on fileMode. In mode 0 the label is "查看" when a local copy exists, otherwise "下载". In
 * mode 1 the label is always "删除". In mode 2 the local copy must also match the expected size, and
 * a copy of a different size is deleted during binding. The action view in every mode carries the
 * row's bean as its tag and shares one click listener, so the listener learns the tapped file from
 * the tag.
 */
package com.calrevia.orangecds.consultant.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.utils.ResourcesUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.List;

@SuppressWarnings("all")
public class ProjectInfoFileAdapter extends CommonAdapter<FileInfoBean> {

    /**
     * Shared by the action view of every row; the listener reads the bean from the view's tag.
     */
    private View.OnClickListener clickListener;
    //需要操作的文件类型， 0 查看（默认），1 删除，2 下载查看
    private int fileMode = 0;

    /**
     * Leaves fileMode at its default of 0.
     */
    public ProjectInfoFileAdapter(@Nullable List<FileInfoBean> data, View.OnClickListener clickListener) {
        super(data, R.layout.simple_rv_proinfo_file_item);
        this.clickListener = clickListener;
    }


    public ProjectInfoFileAdapter(@Nullable List<FileInfoBean> data, View.OnClickListener clickListener, int fileMode) {
        super(data, R.layout.simple_rv_proinfo_file_item);
        this.clickListener = clickListener;
        this.fileMode = fileMode;
    }

    /**
     * Runs on every bind of a possibly recycled row, so the tag and listener are set again each
     * time.
     */
    @Override
    public void convert(BaseViewHolder helper, FileInfoBean s, int position) {

        ImageView fileTypeView = (ImageView) helper.getView(R.id.iv_filetype);
        TextView fileNameView = (TextView) helper.getView(R.id.tv_fileName);
        TextView fileDownLoadView = (TextView) helper.getView(R.id.tv_filedownload);
        fileDownLoadView.setOnClickListener(clickListener);
        fileDownLoadView.setTag(s);
        if (fileMode == 0) {
            // Entries with id 0 get no icon, label or name update in this mode.
            if (s.getId() != 0) {
                // AppSession.setFileIcon returns a bean whose drawable is used only when it is a
                // positive resource id.
                FileInfoBean fileInfoBean = AppSession.setFileIcon(s);
                if (fileInfoBean.getDrawable() > 0) {
                    fileTypeView.setImageResource(fileInfoBean.getDrawable());
                }
                if (fileMode == 0) {
                    // The local name inserts the login id before the extension; for example
                    // "report.pdf" with login id 7 becomes "report7.pdf".
                    String downLoadFileName = ResourcesUtils.getFileNameWithoutExtension(fileInfoBean.getFileName()) + AppSession.getLoginId() + "." + ResourcesUtils.getFileExtension(fileInfoBean.getFileName());
                    if (ResourcesUtils.isFileExists(ResourcesUtils.ResourcesFileType.ONTHER, downLoadFileName)) {
                        fileDownLoadView.setText("查看");
                    } else {
                        fileDownLoadView.setText("下载");
                    }
                }
                // Concatenating with an empty string turns a null file name into the text "null".
                fileNameView.setText(fileInfoBean.getFileName() + "");
            }

        } else if (fileMode == 1) {
            FileInfoBean fileInfoBean = AppSession.setFileIcon(s);
            if (fileInfoBean.getDrawable() > 0) {
                fileTypeView.setImageResource(fileInfoBean.getDrawable());
            }
            // Unlike modes 0 and 2, a null name shows as empty text here.
            fileNameView.setText(StringUtils.nullToEmpty(fileInfoBean.getFileName()));
            fileDownLoadView.setText("删除");
        } else if (fileMode == 2) {
            // Mode 2 adds the file number to the local name and cuts the base name to its first 50
            // characters.
            String extension = ResourcesUtils.getFileExtension(s.getFileName());
            String fileNameWithoutExtension = ResourcesUtils.getFileNameWithoutExtension(s.getFileName());
            if (fileNameWithoutExtension.length() > 50) {
                fileNameWithoutExtension = fileNameWithoutExtension.substring(0, 50);
            }
            // For example "contract.docx" with login id 7 and file number 3 gives
            // "contract73.docx".
            String downLoadFileName = fileNameWithoutExtension + AppSession.getLoginId() + s.getFileNumber() + "." + extension;
            if (ResourcesUtils.isFileExists(ResourcesUtils.ResourcesFileType.ONTHER, downLoadFileName)) {
                long lo = s.getFileSize();
                long nativeFileSize = ResourcesUtils.getFileSize(ResourcesUtils.ResourcesFileType.ONTHER, downLoadFileName);
                // The bean's file size must equal the size on disk before the row offers to open
                // the copy.
                if (lo == nativeFileSize) {
                    fileDownLoadView.setText("查看");
                } else {
                    // A local copy of a different size is deleted right away while binding, so the
                    // row offers the download again.
                    ResourcesUtils.deleteFile(ResourcesUtils.ResourcesFileType.ONTHER, downLoadFileName);
                    fileDownLoadView.setText("下载");
                }
            } else {
                fileDownLoadView.setText("下载");
            }
            FileInfoBean fileInfoBean = AppSession.setFileIcon(s);
            if (fileInfoBean.getDrawable() > 0) {
                fileTypeView.setImageResource(fileInfoBean.getDrawable());
            }
            fileNameView.setText(fileInfoBean.getFileName() + "");
        }
    }

}

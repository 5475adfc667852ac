package com.calrevia.orangecds.consultant.presenter.iface;

import com.calrevia.orangecds.consultant.model.FileInfoBean;

import java.util.List;

/**
 * Listener receiving the updated file list after a delete or a retrieve.
 */
public interface IPickFileNoticeListener {


    /**
     * 拾取文件操作完成后(删除或取回)，通知数据改变,重新加载数据
     * @param beans 更新后的文件
     * @param requestCode  请求码
     */
    void onDataChangeNotice(List<FileInfoBean> beans,int requestCode);

}

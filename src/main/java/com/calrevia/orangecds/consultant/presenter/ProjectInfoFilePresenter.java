/*
 * Downloads a single file for a project info screen and reports the outcome for a specific item.
 * downloadFile hands the file string and an RUploadCallback to DownloadFileBiz. The callback
 * parses the reply into a FileInfoBean and calls onProInfoFileResult with the same uploadId in
 * both outcomes: true with the bean on success, false with null on failure. Progress and cancel
 * events produce no view update.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.biz.DownloadFileBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RUploadCallback;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProInfoFileView;

import java.io.File;

public class ProjectInfoFilePresenter extends BasePresenter<IProInfoFileView> {

    private ChatGroupBiz chatGroupBiz;
    private LifecycleProvider lifecycle;

    private DownloadFileBiz downloadBiz;

    public ProjectInfoFilePresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        chatGroupBiz = new ChatGroupBiz();
        downloadBiz = new DownloadFileBiz();
    }

    /**
     * uploadId is final so the callback can capture it. It is not put into the request; it is only
     * echoed back so the view can match the result to the item that asked for it.
     */
    public void downloadFile(String file,final int uploadId){

        RUploadCallback o = new RUploadCallback() {

            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseFile(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showFile((FileInfoBean)data);
            }

            private FileInfoBean parseFile(JsonElement jsonElement) {
                return (FileInfoBean) CommandFactory.parseObjectFromElement(jsonElement,FileInfoBean.class);
            }

            private void showFile(FileInfoBean data) {
                if(isViewAttached()){
                    getView().onProInfoFileResult(uploadId,data,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    // The error is forwarded before the failed result is reported, so the view has
                    // the message when it handles the false flag.
                    getView().setNamedPair("",error,msg);
                    getView().onProInfoFileResult(uploadId,null,false);
                }
            }

            @Override
            public void onProgress(File file, long totalLength, long sz, float speed, int total, int progress) {

            }

            @Override
            public void onCancel() {

            }
        };
        downloadBiz.downloadFile(file,lifecycle,o);
    }
}

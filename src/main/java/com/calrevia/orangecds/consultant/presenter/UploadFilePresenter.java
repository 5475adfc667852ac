/*
 * Uploads a map of files with progress reporting, and separately sends order data tied to uploaded
 * files. uploadFiles hands the files and an RUploadCallback to UploadFileBiz and returns the
 * HttpClientConfig that uploadFile yields. While the view is attached, the upload callback
 * forwards progress, the parsed file list, or a failure text to it. fetchFileInfo sends orderId,
 * dataType and safeId through uploadOrderData, and its callback does nothing with the response.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.biz.UploadFileBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.http.RUploadCallback;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.presenter.iface.IUploadFileView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFilePresenter extends BasePresenter<IUploadFileView> {
    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private UploadFileBiz uploadFileBiz;

    public UploadFilePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        projectBiz = new ProjectBiz();
        uploadFileBiz = new UploadFileBiz();
    }

    /**
     * 上传文件
     */
    public HttpClientConfig uploadFiles(Map<String, File> fileMap) {
        if (isViewAttached()) {

        }
        // The response is parsed through a TypeToken into an ArrayList<FileInfoBean> and passed to
        // onFilesUploaded. onProgress passes on every argument unchanged, including the file's
        // index and the file count.
        RUploadCallback uploadCallback = new RUploadCallback<List<FileInfoBean>>() {
            @Override
            public List<FileInfoBean> parseData(JsonElement jsonElement) {
                return parseFiles(jsonElement);
            }

            @Override
            public void onSuccess(List<FileInfoBean> entity) {
                handleFiles(entity);
            }

            @Override
            public void onProgress(File file, long progress, long total, float percent, int fileIndex, int fileCount) {
                if (isViewAttached()) {
                    getView().onProgress(file, progress, total, percent, fileIndex, fileCount);
                }
            }

            List<FileInfoBean> parseFiles(JsonElement jsonElement) {
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<FileInfoBean>>() {
                });
            }

            void handleFiles(List<FileInfoBean> entities) {
                if (isViewAttached()) {
                    getView().onFilesUploaded(entities);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Only the error message reaches the view; the error code is dropped.
                if (isViewAttached()) {
                    getView().onFailure(errorMsg);
                }
            }

            @Override
            public void onComplete() {
                // onComplete also goes to onFailure, with a fixed text in place of a server
                // message.
                if (isViewAttached()) {
                    getView().onFailure("取消");
                }
            }
        };
        // The return value comes straight from uploadFile, so the caller gets whatever
        // HttpClientConfig the biz layer produced for this upload.
        return uploadFileBiz.uploadFile(fileMap, lifecycleProvider, uploadCallback);
    }

    /**
     * Sends orderId, dataType and safeId to uploadOrderData. Its callback parses nothing and all
     * its handlers are empty, so neither the view nor the caller learns the result.
     */
    public void fetchFileInfo(long orderId, String dataType, String safeId) {
        if (isViewAttached()) {

        }
        RHttpCallback httpCallback = new RHttpCallback<String>() {
            @Override
            public String parseData(JsonElement jsonElement) {
                return parseString(jsonElement);
            }

            @Override
            public void onSuccess(String entity) {
                handleResponse(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }

            @Override
            public void onComplete() {

            }

            String parseString(JsonElement jsonElement) {
                return null;
            }

            void handleResponse(String response) {

            }
        };
        // All three values are put as given, so null strings are sent as null map values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("dataType", dataType);
        map.put("safeId", safeId);
        uploadFileBiz.uploadOrderData(map, lifecycleProvider, httpCallback);
    }
}

/*
 * Drives an order detail screen through an IOrderInfosView. loadOrder fetches one paid order
 * through OrderBiz, and downloadFile fetches an attached file through DownloadFileBiz. loadOrder
 * turns on a loading state before its request and turns it off on error, on success and again in
 * onComplete. downloadFile returns the caller's requestCode in onOrderFileResult, so the view can
 * match each result to its request. The download callbacks call getView without checking
 * isViewAttached, so they expect the view to stay attached until the reply arrives.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.DownloadFileBiz;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.http.RUploadCallback;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.MyOrderBean;
import com.calrevia.orangecds.consultant.presenter.iface.IOrderInfosView;

import java.io.File;
import java.util.HashMap;

public class OrderInfosPresenter extends BasePresenter<IOrderInfosView> {

    private LifecycleProvider lifecycleProvider;
    /**
     * Used only by downloadFile.
     */
    private DownloadFileBiz downloadFileBiz;
    /**
     * Used only by loadOrder.
     */
    private OrderBiz orderBiz;

    public OrderInfosPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        orderBiz = new OrderBiz();
        downloadFileBiz = new DownloadFileBiz();
    }

    /**
     * file is passed unchanged to DownloadFileBiz.downloadFile. requestCode is captured as final,
     * so every result of this call carries it, whether it succeeds or fails.
     */
    public void downloadFile(String file, final int requestCode){
        RUploadCallback<FileInfoBean> callback = new RUploadCallback<FileInfoBean>() {

            @Override
            public FileInfoBean parseData(JsonElement result) {
                return parseFile(result);
            }

            @Override
            public void response(FileInfoBean data) {
                handleFile(data);
            }

            // Progress updates are ignored, so the view only learns the final outcome.
            @Override
            public void onProgress(File file,long readLen, long countLen, float percent, int itemCount, int nowItfemNum) {

            }

            @Override
            public void onError(int code, String msg) {
                // getView() returns the attached view
                OrderInfosPresenter.this.getView().onOrderFileResult(requestCode,null,false);
            }

            @Override
            public void onComplete() {

            }

            private FileInfoBean parseFile(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,FileInfoBean.class);
            }

            private void handleFile(FileInfoBean bean){
                // Success needs a non-null parsed FileInfoBean. A reply that parses to null gets
                // the same false flag as an error; for example, requestCode 3 with a null bean
                // gives onOrderFileResult(3, null, false).
                if(bean != null){
                    OrderInfosPresenter.this.getView().onOrderFileResult(requestCode,bean,true);
                }else{
                    OrderInfosPresenter.this.getView().onOrderFileResult(requestCode,bean,false);
                }
            }
        };
        downloadFileBiz.downloadFile(file,lifecycleProvider,callback);
    }

    public void loadOrder(long orderId){
        // isViewAttached() tells whether a view is attached
        if(isViewAttached()){
            // Shows a loading state with a fixed text before the request is sent. Each callback
            // path below sets the flag back to false.
            getView().setNamedFlag("\u52a0\u8f7d\u4e2d...",true);
        }
        RHttpCallback<MyOrderBean> callback = new RHttpCallback<MyOrderBean>() {

            @Override
            public MyOrderBean parseData(JsonElement result) {
                return parseOrder(result);
            }

            @Override
            public void response(MyOrderBean data) {
                handleOrder(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(OrderInfosPresenter.this.isViewAttached()){
                    // Loading is cleared before the error code and message are shown.
                    OrderInfosPresenter.this.getView().setNamedFlag("",false);
                    OrderInfosPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {
                // Makes the same setNamedFlag("", false) call that response and onError make, so
                // the indicator is turned off whichever path ran.
                if(OrderInfosPresenter.this.isViewAttached()){
                    OrderInfosPresenter.this.getView().setNamedFlag("",false);
                }
            }

            private MyOrderBean parseOrder(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,MyOrderBean.class);
            }

            private void handleOrder(MyOrderBean bean){
                if(OrderInfosPresenter.this.isViewAttached()){
                    OrderInfosPresenter.this.getView().setNamedFlag("",false);
                    // The bean is passed to showOrderInfo with true even when parsing yielded
                    // null, so the view must handle a null MyOrderBean.
                    OrderInfosPresenter.this.getView().showOrderInfo(true,bean);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        // The orderId argument is sent under the key payOrderId.
        params.put("payOrderId",orderId);
        orderBiz.getPayOrderDetailed(params,lifecycleProvider,callback);
    }


}

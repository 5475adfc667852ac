/*
 * Loads the advertisements for one placement and passes them to the attached view. The constructor
 * creates an AdvertisingBiz and stores the lifecycle provider, and loadAdvertising reuses both. It
 * builds a callback that parses the response into AdvertisingBean objects, then sends siteType as
 * the only request parameter through getPageSetup.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.AdvertisingBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.AdvertisingBean;
import com.calrevia.orangecds.consultant.presenter.iface.IAdvertisingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告业务领域
 */
public class AdvertisingPresenter extends BasePresenter<IAdvertisingView> {

    private AdvertisingBiz advertisingBiz;
    private LifecycleProvider lifecycleProvider;

    public AdvertisingPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.advertisingBiz = new AdvertisingBiz();
    }

    /**
     * 加载广告列表
     *
     * @param siteType 广告位置类型
     */
    public void loadAdvertising(final int siteType) {
        //设置实体映射对象类型
        RHttpCallback callback = new RHttpCallback<List<AdvertisingBean>>() {
            @Override
            public List<AdvertisingBean> onConvert(JsonElement ele) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // the parsed list holds AdvertisingBean objects rather than untyped data.
                return CommandFactory.parseListFromElement(ele, new TypeToken<ArrayList<AdvertisingBean>>() {
                });
            }

            @Override
            public void onSuccess(List<AdvertisingBean> data) {
                // The view is called only while isViewAttached() returns true; otherwise the result is dropped.
                if (AdvertisingPresenter.this.isViewAttached()) {
                    // siteType is captured from the call and handed back with the list, so a view
                    // that loads several placements gets each result tagged with its own type.
                    AdvertisingPresenter.this.getView().showAdvertising(true, data, siteType);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (AdvertisingPresenter.this.isViewAttached()) {
                    AdvertisingPresenter.this.getView().setNamedPair("", code, msg);
                }
            }

            // Cancelling does nothing, so a cancelled request leaves the view as it was.
            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("siteType", siteType);
        //访问网络获取数据带回调函数
        advertisingBiz.getPageSetup(paramMap, this.lifecycleProvider, callback);
    }
}

/*
 * Reports tracking events and the device's push token to the server through a BuriedPointBiz
 * created in the constructor; none of its methods touches a view. Each method builds a callback
 * whose onConvert turns the response into its JSON text, then passes a parameter map to one biz
 * call. Outcomes are handled only by logging or by setting the shared static flag
 * AppSession.forceUpdate.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.BuriedPointBiz;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.presenter.iface.IBuriedPointView;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.HashMap;

/**
 * 埋点业务领域
 */
public class BuriedPointPresenter extends BasePresenter<IBuriedPointView> {

    private BuriedPointBiz buriedPointBiz;
    private LifecycleProvider lifecycleProvider;

    public BuriedPointPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.buriedPointBiz = new BuriedPointBiz();
    }

    /**
     * 上报埋点数据
     */
    public void reportBuriedPoints() {
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement ele) {
                // A null element becomes an empty string, so onSuccess never receives null; an
                // object element arrives as its JSON text.
                return null == ele ? "" : ele.toString();
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // The map is sent empty, and success, error and cancel are all ignored, so this call gives
        // no feedback either way.
        buriedPointBiz.saveLoginResume(paramMap, this.lifecycleProvider, callback);
    }

    /**
     * 把推送token传给服务器
     */
    public void uploadPushToken(String token) {
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement ele) {
                return null == ele ? "" : ele.toString();
            }

            @Override
            public void onSuccess(String data) {
                // Success sets the static AppSession.forceUpdate flag. reportEvent sets the same
                // flag, so a successful call from either method leaves it true.
                AppSession.forceUpdate = true;
                LogUtils.e("推送的Token Result = true ");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("推送的Token Result = false " + code + " Msg = " + msg);
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request carries the session's unit type, the phone type from the DeviceInfo
        // singleton, and the token argument unchanged.
        paramMap.put("unitType", AppSession.getUnitType(""));
        paramMap.put("phoneType", DeviceInfo.getInstance().getPhoneType());
        paramMap.put("token", token);
        buriedPointBiz.recordPhoneModel(paramMap, this.lifecycleProvider, callback);
    }

    /**
     * 通用埋点上报
     */
    public void reportEvent(String eventId) {
        RHttpCallback callback = new RHttpCallback<String>() {
            @Override
            public String onConvert(JsonElement ele) {
                return null == ele ? "" : ele.toString();
            }

            @Override
            public void onSuccess(String data) {
                AppSession.forceUpdate = true;
                LogUtils.e("通用埋点 = true ");
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("通用埋点 = false " + code + " Msg = " + msg);
            }

            @Override
            public void onCancel() {
                LogUtils.e("通用埋点 = onCancel ");
            }
        };
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("eventId", eventId);
        // Unlike the other two methods, this passes null instead of the stored lifecycleProvider,
        // and its onCancel is the only one in this class that logs.
        buriedPointBiz.saveBuriedData(paramMap, null, callback);
    }
}

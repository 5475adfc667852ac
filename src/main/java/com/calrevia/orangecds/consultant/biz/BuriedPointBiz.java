/*
 * Sends usage and login data. saveBuriedData first runs the caller's map through addDeviceInfo,
 * which fills in user, device, screen and timing fields from AppSession and the utility classes,
 * and then sends that map through addParameter on a GET. recordPhoneModel and saveLoginResume send
 * their maps unchanged as encoded POST bodies with the common headers. Each call builds its own
 * request, and the class declares no fields, so the only state shared between calls is what
 * AppSession holds.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IBuriedPointURL;
import com.calrevia.orangecds.consultant.utils.DeviceUtils;
import com.calrevia.orangecds.consultant.utils.PhoneUtils;
import com.calrevia.orangecds.consultant.utils.RomUtils;
import com.calrevia.orangecds.consultant.utils.ScreenUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.HashMap;
import java.util.Map;

public class BuriedPointBiz extends BaseBiz implements IBuriedPointURL{


    /**
     * Fills params in place and returns that same map, or a new HashMap when params is null, so
     * the caller's map is changed as well. Each put overwrites any value the caller already stored
     * under the same key.
     */
    private Map<String,Object> addDeviceInfo(Map<String,Object> params) {
        if (params==null){
            params=new HashMap<>();
        }
        // userId is added only when a current user exists. Otherwise the key keeps whatever the
        // caller set, or stays absent.
        if (AppSession.getCurrentUser()!=null){
            params.put("userId",AppSession.getCurrentUser().getUserId());
        }
        params.put("uniqueId",DeviceUtils.getUniqueDeviceId(AppSession.getLoginId()));
        params.put("source",2);
        RomUtils.RomInfo romInfo=RomUtils.getRomInfo();
        if (romInfo!=null){
            // Name and version are joined with no separator. For example, name "A" and version
            // "1.0" give "A1.0".
            params.put("systemInformation",romInfo.getName()+romInfo.getVersion());
        }
        params.put("mobileEdition",AppSession.versionName);
        if (PhoneUtils.isSimCardReady()){
            params.put("mobileOperators",PhoneUtils.getSimOperatorName());
        }

        params.put("eventAction","Touch");
        // Milliseconds since pageStartTime, e.g. 1500 if it was set 1.5 s ago. If pageStartTime is
        // 0, this is the whole epoch time.
        params.put("stayDuration",System.currentTimeMillis()-AppSession.pageStartTime);
        params.put("deviceInformation",DeviceUtils.getManufacturer()+DeviceUtils.getModel());
        // Width and height are joined by "*". For example, 1080 and 1920 give "1080*1920".
        params.put("res",ScreenUtils.getScreenWidth()+"*"+ScreenUtils.getScreenHeight());
        return params;
    }

    public void saveBuriedData(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {

        // The returned map has to be used here, because addDeviceInfo replaces a null params with
        // a new map.
        params = addDeviceInfo(params);

        // Starts with get() instead of post() and goes to a separate host. The map is sent as is,
        // without common params or encodeMapParams.
        new HttpClientConfig.Builder()
                .get()
                .baseUrl("http://203.0.113.7:9000")
                .apiUrl("/w/buriedData/saveBuriedData")
                .addParameter(params)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    public void recordPhoneModel(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/userLogin/open/recordPhoneModel.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    public void saveLoginResume(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/open/open/saveLoginResume.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
}

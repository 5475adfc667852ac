/*
 * Builds request parameters for the business classes that extend it and wraps them in a JSON
 * envelope. buildCommonParams fills a map from the current session, device ROM and a fixed
 * platform code, and buildApiParams adds apiVersion on top of it. The encode methods put the
 * parameters into a Data object as a JSON string, stamp it with the current time, serialize the
 * whole object, log it and return it.
 */
package com.calrevia.orangecds.consultant.biz.iface;

import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.model.Data;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.RomUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseBiz {
    public final static String serverUrl = "https://app.backend.example";  // 服务器配置
    /**
     * Ends with "?" so a query string can be appended directly after it.
     */
    public final static String downloadSchemeFilePath ="/cdsapp/w/scheme/open/downloadSchemeFile.do?"; // 下載附件地址
    /**
     * Taken from the runtime class, so log lines name the subclass that encoded the payload.
     */
    private String logTag = this.getClass().getName();

    public HashMap<String,Object> buildCommonParams(){
        HashMap<String ,Object > params = new HashMap<>();
        params.put("token", AppSession.getToken());
        params.put("version", AppSession.versionName);
        params.put("platform", "4"); //设备号 1.IOS，2.Android ，3.企业WEB，4消费者APP
        // The unit type is looked up for the current login id, so it follows whichever user the
        // session holds.
        params.put("unitType", AppSession.getUnitType(AppSession.getLoginId()));
        // When no ROM is detected, a fixed placeholder name is sent instead of failing on null.
        params.put("romInfo", RomUtils.getRom() == null ? "Onther" : RomUtils.getRom().getName());
        return params;
    }

    public HashMap<String,Object> buildApiParams() {
        HashMap<String ,Object > params = buildCommonParams();
        params.put("apiVersion", AppSession.versionName);  // 版本
        // Overwrites the platform set by buildCommonParams, with the same value.
        params.put("platform", "4");
        return params;
    }

    public String encodeMapParams(Map<String,Object> params){
        Data data = new Data();
        data.setCurrent_time(System.currentTimeMillis());
        // The map is turned into JSON before it goes into Data, so in the final payload params is
        // a nested JSON string, not an object.
        String paramsString = CommandFactory.toJson(params);
        data.setParams(paramsString);
        data.setPri_key("");
        String payload = CommandFactory.toJson(data);
        LogUtils.e(logTag, payload + "");
        return payload;
    }

    public String encodeMapPayload(Map<String,Object> params){
        Data data = new Data();
        data.setCurrent_time(System.currentTimeMillis());
        String paramsString = CommandFactory.toJson(params);
        data.setParams(paramsString);
        data.setPri_key("");
        String payload = CommandFactory.toJson(data);
        LogUtils.e(logTag,payload + "");
        return payload;
    }

    /**
     * Expects params already serialized and stores it as is, so it is not encoded a second time.
     */
    public String encodeStringParams(String params){
        Data data = new Data();
        data.setCurrent_time(System.currentTimeMillis());
        data.setParams(params);
        data.setPri_key("");
        String payload = CommandFactory.toJson(data);
        LogUtils.e(logTag,payload);
        return payload;
    }

}

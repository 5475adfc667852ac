package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IAdvertisingURL;

import java.util.Map;

/**
 * Page setup requests, built with the shared common params and encoded params from BaseBiz.
 */
public class AdvertisingBiz extends BaseBiz implements IAdvertisingURL{


    /**
     * The caller's params pass through encodeMapParams, and buildCommonParams is attached on every
     * call.
     */
    @Override
    public void getPageSetup(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/pageSetup/open/getPageSetup.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }
}

package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IDictioncaryURL;

import java.util.Map;

/**
 * Lookup requests. Every path here shares the /cdsapp/w/open/open/ prefix. The class and interface
 * names are used as spelled.
 */
public class DictioncaryBiz extends BaseBiz implements IDictioncaryURL {
    /**
     * Bank list, sent with the common params and encoded params.
     */
    @Override
    public void getBankList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getBankList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Industry field list, from the same prefix as the other lookups.
     */
    @Override
    public void getDicIndustryFieldList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getDicIndustryFieldList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Designer professional type list.
     */
    @Override
    public void getDicDesignerProfessionalTypeList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getDicDesignerProfessionalTypeList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Province and city map.
     */
    @Override
    public void getProvinceCityMap(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getProvinceCityMap.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Lookup by data type. The type to fetch must be supplied in the caller's params.
     */
    @Override
    public void getDicByDataType(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getDicByDataType.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * ParTake map. The path keeps the same capitalisation as the method name.
     */
    @Override
    public void getParTakeMap(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/open/open/getParTakeMap.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

}

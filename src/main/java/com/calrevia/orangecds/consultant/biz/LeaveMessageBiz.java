package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.ILeaveMessageURL;

import java.util.Map;

/**
 * Order talk and discussion requests. The two reads use /order/open/; all writes use /order/.
 */
public class LeaveMessageBiz extends BaseBiz implements ILeaveMessageURL{

    /**
     * Reads the talk for an order, through the /order/open/ path.
     */
    @Override
    public void getOrderTalk(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/open/getOrderTalk.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Reads the discussion under a talk, through the /order/open/ path.
     */
    @Override
    public void getTalkDiscuss(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/open/getTalkDiscuss.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Saves a talk entry, under /order/ without the open segment.
     */
    @Override
    public void saveOrderTalk(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/saveOrderTalk.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Deletes a talk entry. The caller's params must identify it.
     */
    @Override
    public void deleteOrderTalk(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/deleteOrderTalk.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Saves a discussion reply to a talk.
     */
    @Override
    public void saveTalkDiscuss(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/saveTalkDiscuss.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Deletes a discussion reply. This is a separate endpoint from deleteOrderTalk.
     */
    @Override
    public void deleteTalkDiscuss(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/deleteTalkDiscuss.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);

    }
}

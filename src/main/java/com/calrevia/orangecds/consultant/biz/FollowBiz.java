package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IFollowURL;

import java.util.Map;

/**
 * Follow and unfollow of orders. The two calls differ only in their path.
 */
public class FollowBiz extends BaseBiz implements IFollowURL{

    /**
     * Follows an order, under the /order/ path.
     */
    @Override
    public void saveFollowOrder(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/saveFollowOrder.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Undoes saveFollowOrder. The caller must send params that identify the same order.
     */
    @Override
    public void cancelFollowOrder(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {

        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/cancelFollowOrder.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params),true)
                .a(provider)
                .e()
                .a(httpCallback);
    }
}

package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IOrderURL;

import java.util.Map;

/**
 * Order and payment requests. They are spread over the orderManage, payOrder, order and cdsGoods
 * paths, so check the group before changing a path.
 */
public class OrderBiz extends BaseBiz implements IOrderURL {
    /**
     * Payment order detail. It uses /orderManage/ even though the name points to pay orders.
     */
    @Override
    public void getPayOrderDetailed(Map<String,Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderManage/getPayOrderDetailed.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Updates the pay status of an order, under /payOrder/.
     */
    @Override
    public void updateOrderPayStatus(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/payOrder/updateOrderPayStatus.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Sales count for pay orders.
     */
    @Override
    public void getCdsPayOrderSalesNum(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/payOrder/getCdsPayOrderSalesNum.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);

    }

    /**
     * Pay order messages. Takes loadingMsg, which goes to c() before the base URL.
     */
    @Override
    public void getCdsPayOrdersMessage(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/payOrder/getCdsPayOrdersMessage.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Cancels one of the user's orders, under /orderManage/.
     */
    @Override
    public void cancelMyOrder(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderManage/cancelMyOrder.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Deletes one of the user's orders. This is a separate endpoint from cancelMyOrder.
     */
    @Override
    public void deleteMyOrder(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderManage/deleteMyOrder.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * The user's order list. Takes loadingMsg.
     */
    @Override
    public void getMyOrderList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderManage/getMyOrderList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Sends a payment notification to the server, under /payOrder/.
     */
    @Override
    public void savePayNotify(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/payOrder/savePayNotify.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Under the /order/ path, not /payOrder/ like the other payment calls.
     */
    @Override
    public void saveRocket(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/saveRocket.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Creates a pay order. Each call sends a new request.
     */
    @Override
    public void createCdsPayOrder(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/payOrder/createCdsPayOrder.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Price change, under /cdsGoods/. It is the only goods path in this class.
     */
    @Override
    public void goodsPriceChange(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/cdsGoods/goodsPriceChange.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }
}

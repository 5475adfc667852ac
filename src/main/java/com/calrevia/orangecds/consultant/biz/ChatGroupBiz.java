/*
 * Wraps message, notice and order-zone endpoints so that each call builds a fresh HttpClientConfig
 * request. Each request is a POST to one shared base URL with an endpoint path, headers from
 * buildCommonParams, and the params map encoded by encodeMapParams as the body. The calls are
 * independent: this class declares no fields, and every builder is dropped after request(). Every
 * method returns void, so the outcome reaches the caller only through httpCallback. In every chain
 * the provider is attached with lifecycle() after the body and before build(), and request() comes
 * last because it is called on the built result.
 */
package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.HttpClientConfig;
import com.r.http.cn.callback.HttpCallback;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IChatGroupURL;

import java.util.Map;

/**
 * Message and order-zone requests. Methods that take loadingMsg pass it to tag() right after post() and
 * before the base URL; the others leave that step out.
 */
public class ChatGroupBiz extends BaseBiz implements IChatGroupURL{



    /**
     * Uses the message path segment. loadingMsg reaches tag() exactly as given, null included,
     * because nothing here checks it.
     */
    public void getProjectToDoList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/getProjectToDoList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the same message path group as getProjectToDoList, but with no tag step, so it takes no
     * loadingMsg. Its body is only the encoded params.
     */
    public void saveMessageRead(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/saveMessageRead.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }


    /**
     * A message-path method that takes loadingMsg. Its signature differs from saveMessageRead only
     * by that trailing String.
     */
    public void getMessageTypeList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/getMessageTypeList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * A message-path method tagged with loadingMsg. Apart from the endpoint name, params is the
     * only input specific to this request.
     */
    public void getConsultantMessage(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/getConsultantMessage.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The first untagged call on the orderZone path segment. The builder gets only the method,
     * base URL, path, headers, body and lifecycle.
     */
    public void approveSolveZoneMember(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/approveSolveZoneMember.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the orderZone path with loadingMsg passed to tag(). Its chain of builder calls has the
     * same order as the tagged message methods above.
     */
    public void getUserApplyAndInviteRecord(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. params is sent only as the encoded body, and no keys are added
     * to it here.
     */
    public void updateZoneDescription(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/updateZoneDescription.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST whose body is whatever encodeMapParams makes of params. No check
     * of params runs before the request is sent.
     */
    public void deleteOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/deleteOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Returns to the message path segment with no tag. Because the method returns void,
     * httpCallback is the only place the result arrives.
     */
    public void operationMessage(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/operationMessage.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * A message-path POST with no tag. A new builder is created on each call, so calling it twice
     * sends two separate requests.
     */
    public void updateMessageStatus(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/updateMessageStatus.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Uses the order path segment, not orderZone. Moving it into the orderZone group by analogy
     * would change the endpoint it reaches.
     */
    public void getManagerUserZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/order/getManagerUserZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged message-path POST. Any keys the endpoint needs must already be in params,
     * because this method adds none.
     */
    public void queryMessageAndCount(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/queryMessageAndCount.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * A message-path POST tagged with loadingMsg, the same shape as getMessageTypeList and
     * getConsultantMessage apart from the endpoint name.
     */
    public void queryNotice(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/message/queryNotice.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * The only method in this class on the user path segment. It has no tag step and otherwise
     * uses the same chain as the rest.
     */
    public void checkCurrentUser(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/user/checkCurrentUser.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. lifecycle(provider) sits between the body and build(), as it
     * does in every method here.
     */
    public void getOrderZoneDetail(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/getOrderZoneDetail.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. It differs from approveSolveZoneMember only in the endpoint
     * name, so mixing up the two methods changes which server action runs.
     */
    public void approveOrderZoneMember(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/approveOrderZoneMember.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. Every value the server needs must come from params, because the
     * body is built from that map alone.
     */
    public void hideOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/hideOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. As with the other zone actions, the caller supplies every
     * identifying key in params.
     */
    public void quitOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/quitOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST with the same chain as quitOrderZone. Only the endpoint name
     * differs.
     */
    public void removeZoneMember(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/removeZoneMember.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. Its endpoint is distinct from sendJoinOrderZone's, so the two
     * methods cannot replace each other.
     */
    public void requestJoinOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/requestJoinOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. The list reaches the caller through httpCallback, not through a
     * return value.
     */
    public void getZoneMemberList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/getZoneMemberList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. Its path differs from requestJoinOrderZone's only in the final
     * name.
     */
    public void sendJoinOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/sendJoinOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * An untagged orderZone POST. The saved fields come from params alone, because nothing is
     * added to the map here.
     */
    public void saveOrderZone(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/saveOrderZone.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }
    /**
     * This path has an extra open segment after orderZone, unlike the other orderZone calls. It
     * cannot be derived from them by changing only the final name.
     */
    public void getOrderZoneList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback) {
        new HttpClientConfig.Builder()
                .post()
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/open/getOrderZoneList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }


    /**
     * Uses the orderZone path and is tagged with loadingMsg, which the caller must pass even when
     * it is null.
     */
    public void getMyCreateOrPartZoneList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

    /**
     * Tagged with loadingMsg. It uses the same chain as getMyCreateOrPartZoneList apart from the
     * endpoint name.
     */
    public void getMyAllOrderZoneList(Map<String, Object> params, LifecycleProvider provider, HttpCallback httpCallback, String loadingMsg) {
        new HttpClientConfig.Builder()
                .post()
                .tag(loadingMsg)
                .baseUrl("https://app.advisory.example")
                .apiUrl("/cdsapp/w/orderZone/getMyAllOrderZoneList.do")
                .addHeader(buildCommonParams())
                .setBodyString(encodeMapParams(params), true)
                .lifecycle(provider)
                .build()
                .request(httpCallback);
    }

}

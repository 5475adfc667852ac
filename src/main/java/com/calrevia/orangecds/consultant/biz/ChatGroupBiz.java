package com.calrevia.orangecds.consultant.biz;

import com.r.http.cn.c_2;
import com.trello.rxlifecycle3.b_2;
import com.calrevia.orangecds.consultant.biz.iface.BaseBiz;
import com.calrevia.orangecds.consultant.biz.iface.IChatGroupURL;

import java.util.Map;

/**
 * Message and order-zone requests. Methods that take loadingMsg pass it to c() right after b() and
 * before the base URL; the others leave that step out.
 */
public class ChatGroupBiz extends BaseBiz implements IChatGroupURL{



    /**
     * Project to-do list, under the message path. Takes loadingMsg.
     */
    @Override
    public void getProjectToDoList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/getProjectToDoList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Marks messages as read. Only the common params are added to what the caller sends.
     */
    @Override
    public void saveMessageRead(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/saveMessageRead.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }


    /**
     * Message type list. Takes loadingMsg.
     */
    @Override
    public void getMessageTypeList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/getMessageTypeList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Consultant messages. Takes loadingMsg.
     */
    @Override
    public void getConsultantMessage(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/getConsultantMessage.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Member approval under the orderZone path. This is a separate endpoint from
     * approveOrderZoneMember, so keep the two paths apart.
     */
    @Override
    public void approveSolveZoneMember(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/approveSolveZoneMember.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Apply and invite records for the user. Takes loadingMsg.
     */
    @Override
    public void getUserApplyAndInviteRecord(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/getUserApplyAndInviteRecord.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Updates a zone's description. The fields must come from the caller's params.
     */
    @Override
    public void updateZoneDescription(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/updateZoneDescription.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Deletes an order zone. The request is sent as soon as the method is called.
     */
    @Override
    public void deleteOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/deleteOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Generic message operation. Which operation runs depends entirely on the caller's params.
     */
    @Override
    public void operationMessage(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/operationMessage.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Updates message status, under the message path.
     */
    @Override
    public void updateMessageStatus(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/updateMessageStatus.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Lives under /order/ rather than /orderZone/, even though the name refers to zones.
     */
    @Override
    public void getManagerUserZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/order/getManagerUserZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Messages together with their count, in one request.
     */
    @Override
    public void queryMessageAndCount(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/queryMessageAndCount.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Notice query. Takes loadingMsg.
     */
    @Override
    public void queryNotice(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/message/queryNotice.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Checks the current user. It sits in this class but uses the /user/ path.
     */
    @Override
    public void checkCurrentUser(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/user/checkCurrentUser.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Detail of one order zone.
     */
    @Override
    public void getOrderZoneDetail(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/getOrderZoneDetail.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Member approval for order zones. This is a separate endpoint from approveSolveZoneMember.
     */
    @Override
    public void approveOrderZoneMember(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/approveOrderZoneMember.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Hides an order zone, under the orderZone path.
     */
    @Override
    public void hideOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/hideOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Leaves an order zone.
     */
    @Override
    public void quitOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/quitOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Removes a member from a zone.
     */
    @Override
    public void removeZoneMember(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/removeZoneMember.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Join request for an order zone. This is a separate path from sendJoinOrderZone.
     */
    @Override
    public void requestJoinOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/requestJoinOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Member list of a zone.
     */
    @Override
    public void getZoneMemberList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/getZoneMemberList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Join send for an order zone. This is a separate path from requestJoinOrderZone.
     */
    @Override
    public void sendJoinOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/sendJoinOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * Saves an order zone.
     */
    @Override
    public void saveOrderZone(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/saveOrderZone.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }
    /**
     * The only orderZone call here with an extra /open/ segment in its path. Keep that segment if
     * the path is edited.
     */
    @Override
    public void getOrderZoneList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback) {
        new c_2.a_2()
                .b()
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/open/getOrderZoneList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }


    /**
     * Zones the user created or takes part in. Takes loadingMsg.
     */
    @Override
    public void getMyCreateOrPartZoneList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/getMyCreateOrPartZoneList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

    /**
     * All of the user's order zones. Takes loadingMsg.
     */
    @Override
    public void getMyAllOrderZoneList(Map<String, Object> params, b_2 provider, com.r.http.cn.b.b_2 httpCallback, String loadingMsg) {
        new c_2.a_2()
                .b()
                .c(loadingMsg)
                .a("https://app.advisory.example")
                .b("/cdsapp/w/orderZone/getMyAllOrderZoneList.do")
                .c(buildCommonParams())
                .a(encodeMapParams(params), true)
                .a(provider)
                .e()
                .a(httpCallback);
    }

}

/*
 * Drives the project details screen. Each public method sends one request through one of four
 * business objects and routes the reply back to the attached IProjectDetailsView. The presenter
 * keeps no state besides the lifecycle provider and the biz instances created in the constructor,
 * so the calls are independent and may be made in any order. Each request is a HashMap of
 * parameters plus an RHttpCallback: parseData converts the JSON element, onSuccess casts that
 * value and calls the matching view method, and onError forwards the code and message. Every
 * callback checks isViewAttached before touching the view, so replies that arrive after detachment
 * change nothing.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.biz.FollowBiz;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectDetailsView;

import java.util.HashMap;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectDetailsPresenter extends BasePresenter<IProjectDetailsView> {

    private ProjectBiz   projectBiz;
    private FollowBiz    followBiz;
    private OrderBiz     orderBiz;
    private ChatGroupBiz chatGroupBiz;

    /**
     * This provider is shared by every request this presenter makes and is passed to each biz call
     * along with the parameter map.
     */
    private LifecycleProvider lifecycle;

    public ProjectDetailsPresenter(LifecycleProvider lifecycle) {
        this.lifecycle = lifecycle;
        projectBiz = new ProjectBiz();
        followBiz = new FollowBiz();
        orderBiz = new OrderBiz();
        chatGroupBiz = new ChatGroupBiz();
    }

    /**
     * Looks up the chat group for an order and shows it as an AdvisoryChatGroupBean with the flag
     * true. Failures only forward the error, so this method never calls showChatGroup with false.
     */
    public void loadChatGroup(long orderId){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseChatGroup(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showChatGroup((AdvisoryChatGroupBean)data);
            }

            private AdvisoryChatGroupBean parseChatGroup(JsonElement jsonElement) {
                return (AdvisoryChatGroupBean) CommandFactory.parseObjectFromElement(jsonElement,AdvisoryChatGroupBean.class);
            }

            private void showChatGroup(AdvisoryChatGroupBean data) {
                if(isViewAttached()){
                    getView().showChatGroup(data,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        // The request goes to getManagerUserZone on ChatGroupBiz and is keyed only by orderId.
        chatGroupBiz.getManagerUserZone(map,lifecycle,o);
    }

    /**
     * Creates a payment order for a goods item at the given price. The reply is parsed into a
     * PayGoodsOrderBean and handed to showPayResult.
     */
    public void payByPrice(long goodsPrice,long goodsId,long orderId){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parsePayResult(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showPayResult((PayGoodsOrderBean)data);
            }

            private PayGoodsOrderBean parsePayResult(JsonElement jsonElement) {
                return (PayGoodsOrderBean)CommandFactory.parseObjectFromElement(jsonElement,PayGoodsOrderBean.class);
            }

            private void showPayResult(PayGoodsOrderBean data) {
                if(isViewAttached()){
                    getView().showPayResult(data,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsPrice",goodsPrice);
        map.put("goodsId",goodsId);
        map.put("orderId",orderId);
        // categoryCode is fixed at 2001 for this request, while payAdviser sends 1001; callers
        // cannot choose it.
        map.put("categoryCode",2001);
        orderBiz.createCdsPayOrder(map,lifecycle,o);
    }

    /**
     * Creates an order through OrderBiz.saveRocket and shows the resulting PayGoodsOrderBean
     * through showPayOrder rather than showPayResult, so the view gets the two payment flows on
     * separate methods.
     */
    public void payAdviser(long goodsId,long adviserGoodsId,String adviserOrderNo){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parsePayOrder(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showPayOrder((PayGoodsOrderBean)data);
            }

            private PayGoodsOrderBean parsePayOrder(JsonElement jsonElement) {
                return (PayGoodsOrderBean)CommandFactory.parseObjectFromElement(jsonElement,PayGoodsOrderBean.class);
            }

            private void showPayOrder(PayGoodsOrderBean data) {
                if(isViewAttached()){
                    getView().showPayOrder(data,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<>();
        // The goodsId argument is sent under the key orderId.
        map.put("orderId",goodsId);
        map.put("adviserGoodsId",adviserGoodsId);
        map.put("adviserOrderNo",adviserOrderNo);
        map.put("categoryCode",1001);
        orderBiz.saveRocket(map,lifecycle,o);
    }

    /**
     * Submits the design application details together with two FileInfoBean lists, the selected
     * files and the uploaded ones. On success the view receives showCount(0,true).
     */
    public void submitDesign(long goodsId,String email,String designCode,String designTypeCode,
                             List<FileInfoBean> selectFile,List<FileInfoBean> uploadFile){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseDesignResult(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showDesignResult((String)data);
            }

            private void showDesignResult(String data) {
                if(isViewAttached()){
                    getView().showCount(0,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            private String parseDesignResult(JsonElement jsonElement) {
                return "";
            }

            @Override
            public void onCancel() {}
        };
        HashMap<String, Object> map = new HashMap<>();
        // As in payAdviser, goodsId is sent under the key orderId. The two file lists are put into
        // the map as List objects, exactly as the caller passed them.
        map.put("orderId",goodsId);
        map.put("email",email);
        map.put("designCode",designCode);
        map.put("designTypeCode",designTypeCode);
        map.put("selectFile",selectFile);
        map.put("uploadFile",uploadFile);
        projectBiz.saveApplicationOrder(map,lifecycle,o);
    }

    /**
     * Unfollows an order. parseData returns the raw JSON element because only the outcome is used,
     * and success is reported as showStatus(true,1).
     */
    public void unfollowOrder(long orderId){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {
                if(isViewAttached()){
                    // Status 1 marks an unfollow and followOrder reports 2, which is how the view
                    // tells the two outcomes apart on the same method.
                    getView().showStatus(true,1 );
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        followBiz.cancelFollowOrder(map,lifecycle,o);
    }

    /**
     * Follows an item of the given followType. The orderId argument is sent as followId here, not
     * as orderId as in unfollowOrder.
     */
    public void followOrder(long orderId,int followType){

        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object data) {
                if(isViewAttached()){
                    getView().showStatus(true,2);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        // The key is followId here, while cancelFollowOrder receives orderId, so the two requests
        // carry the same id under different keys.
        map.put("followId",orderId);
        map.put("followType",followType);
        followBiz.saveFollowOrder(map,lifecycle,o);

    }

    /**
     * Loads the order detail into a ProjectInfosBean. Unlike the other loaders here, a failure
     * also calls showProjectInfos with false and null, so the view hears about both outcomes
     * through the same method.
     */
    public void loadProjectInfo(long orderId){
        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseProjectInfos(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showProjectInfos((ProjectInfosBean)data);
            }

            private ProjectInfosBean parseProjectInfos(JsonElement jsonElement) {
                return (ProjectInfosBean) CommandFactory.parseObjectFromElement(jsonElement,ProjectInfosBean.class);
            }

            private void showProjectInfos(ProjectInfosBean data) {
                if(isViewAttached()){
                    getView().showProjectInfos(true,data);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                    // The error is forwarded before the empty result, so the view already has the
                    // message when it handles the false flag.
                    getView().showProjectInfos(false,null);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        projectBiz.getOrderDetail(map,lifecycle,o);
    }

    /**
     * Fetches the customer contacts for an order as a ContactsInfoBean and shows them with the
     * flag true. Errors only forward the code and message.
     */
    public void loadContacts(long orderId){

        RHttpCallback o = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseContacts(jsonElement);
            }

            @Override
            public void onSuccess(Object data) {
                showContacts((ContactsInfoBean)data);
            }

            private ContactsInfoBean parseContacts(JsonElement jsonElement) {
                return (ContactsInfoBean) CommandFactory.parseObjectFromElement(jsonElement,ContactsInfoBean.class);
            }

            private void showContacts(ContactsInfoBean data) {
                if(isViewAttached()){
                    getView().showContactsInfo(data,true);
                }
            }

            @Override
            public void onError(int error, String msg) {
                if(isViewAttached()){
                    getView().setNamedPair("",error,msg);
                }
            }

            @Override
            public void onCancel() {

            }
        };
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        projectBiz.getCustomerContacts(map,lifecycle,o);
    }
}

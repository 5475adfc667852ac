/*
 * Backs the project detail screen. It loads an order's detail, its customer contacts and its chat
 * group, creates two kinds of payment orders, saves a design export request and sends follow
 * requests. Each public method builds an anonymous RHttpCallback and a request map, then passes
 * both, with the lifecycle provider, to one of the biz objects created in the constructor. Parsed
 * results reach onSuccess, which casts them and forwards them to IProjectInfosView. Several
 * failures reach the view twice: as a false flag on the same view method and again through
 * setNamedPair. No per-request state is kept, so the methods are independent.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.biz.FollowBiz;
import com.calrevia.orangecds.consultant.biz.LeaveMessageBiz;
import com.calrevia.orangecds.consultant.biz.OrderBiz;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.presenter.iface.IProjectInfosView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectInfosPresenter extends BasePresenter<IProjectInfosView> {


    private LifecycleProvider lifecycleProvider;
    private ProjectBiz projectBiz;
    private LeaveMessageBiz leaveMessageBiz;
    private FollowBiz followBiz;
    private OrderBiz orderBiz;
    private ChatGroupBiz chatGroupBiz;

    /**
     * All biz helpers are created eagerly here and live as long as the presenter does.
     */
    public ProjectInfosPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.projectBiz = new ProjectBiz();
        this.leaveMessageBiz = new LeaveMessageBiz();
        this.followBiz = new FollowBiz();
        this.orderBiz = new OrderBiz();
        this.chatGroupBiz = new ChatGroupBiz();
    }

    //获取群聊信息
    public void loadChatGroup(long orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseChatGroup(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleChatGroup((AdvisoryChatGroupBean) result);
            }

            @Override
            public void onCancel() {
            }

            public AdvisoryChatGroupBean parseChatGroup(JsonElement jsonElement) {
                // parseObjectFromElement maps the JSON onto AdvisoryChatGroupBean by class, and
                // the cast in onSuccess relies on exactly this type.
                return CommandFactory.parseObjectFromElement(jsonElement, AdvisoryChatGroupBean.class);
            }

            public void handleChatGroup(AdvisoryChatGroupBean bean) {
                getView().showChatGroup(bean, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showChatGroup(null, false);
                getView().setNamedPair("", errorCode, errorMessage);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        chatGroupBiz.getManagerUserZone(map, lifecycleProvider, callback);
    }


    /**
     * Creates a payment order for a goods item; goodsPrice, goodsId and orderId are sent as given.
     */
    public void submitGoodsOrder(long goodsPrice, long goodsId, long orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parsePayOrder(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handlePayResult((PayGoodsOrderBean) result);
            }

            @Override
            public void onCancel() {
            }

            public PayGoodsOrderBean parsePayOrder(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, PayGoodsOrderBean.class);
            }

            public void handlePayResult(PayGoodsOrderBean payResult) {
                getView().showPayResult(payResult, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showPayResult(null, false);
                getView().setNamedPair("", errorCode, errorMessage);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("goodsPrice", goodsPrice);
        map.put("goodsId", goodsId);
        map.put("orderId", orderId);
        // Every goods order carries the fixed categoryCode 2001, while submitAdviserOrder sends
        // 1001 under the same key.
        map.put("categoryCode", 2001);
        orderBiz.createCdsPayOrder(map, lifecycleProvider, callback);
    }


    /**
     * Creates an adviser payment order through OrderBiz.saveRocket. It reuses the
     * PayGoodsOrderBean result type but reports through showPayOrder instead of showPayResult, so
     * the view can tell the two flows apart.
     */
    public void submitAdviserOrder(long orderId, long adviserGoodsId, String adviserOrderNo) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parsePayOrder(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handlePayOrder((PayGoodsOrderBean) result);
            }

            @Override
            public void onCancel() {
            }

            public PayGoodsOrderBean parsePayOrder(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, PayGoodsOrderBean.class);
            }

            public void handlePayOrder(PayGoodsOrderBean payResult) {
                getView().showPayOrder(payResult, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showPayOrder(null, false);
                getView().setNamedPair("", errorCode, errorMessage);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("adviserGoodsId", adviserGoodsId);
        map.put("adviserOrderNo", adviserOrderNo);
        map.put("categoryCode", 1001);
        orderBiz.saveRocket(map, lifecycleProvider, callback);
    }


    //保存设计导出信息
    public void submitDesignInfo(long orderId, String email, String designCode, String designTypeCode, List<FileInfoBean> mFileInfoBeans, List<FileInfoBean> mFileInfoBeans1) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                // The response body is not parsed into a bean; success carries no data beyond the
                // fact that the request completed.
                return parseResult(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleSubmitResult((String) result);
            }

            public void handleSubmitResult(String safetyCode) {
                // A null view means the screen is gone, in which case the result is dropped.
                if (getView() != null) {
                    // showCount receives 0 on success and the error code on failure, each paired
                    // with the matching success flag.
                    getView().showCount(0, true);
                }
            }

            public String parseResult(JsonElement jsonElement) {
                return "";
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (getView() != null) {
                    getView().showCount(errorCode, false);
                    getView().setNamedPair("", errorCode, errorMessage);
                }
            }

            @Override
            public void onCancel() {
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("email", email);
        map.put("designCode", designCode);
        map.put("designTypeCode", designTypeCode);
        map.put("selectFile", mFileInfoBeans);
        map.put("uploadFile", mFileInfoBeans1);
        projectBiz.saveApplicationOrder(map, lifecycleProvider, callback);
    }


    /**
     * Sends orderId to FollowBiz.cancelFollowOrder and reports the outcome through showStatus with
     * the tag 1.
     */
    public void collectOrder(long orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {
                // The second argument 1 marks the result as coming from this method, while
                // followItem uses 2, so the view can route both results through the one showStatus
                // method.
                getView().showStatus(true, 1);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showStatus(false, 1);
            }

            @Override
            public void onCancel() {
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        followBiz.cancelFollowOrder(map, lifecycleProvider, callback);
    }

    /**
     * Saves a follow of kind followType for followId through saveFollowOrder; the outcome goes to
     * showStatus with the tag 2.
     */
    public void followItem(long followId, int followType) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return jsonElement;
            }

            @Override
            public void onSuccess(Object result) {
                getView().showStatus(true, 2);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showStatus(false, 2);
            }

            @Override
            public void onCancel() {
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("followId", followId);
        map.put("followType", followType);
        followBiz.saveFollowOrder(map, lifecycleProvider, callback);
    }

    /**
     * 获取项目详情信息
     */
    public void loadProjectInfo(long orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseProjectInfo(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleProjectInfo((ProjectInfosBean) result);
            }

            @Override
            public void onCancel() {
            }

            public ProjectInfosBean parseProjectInfo(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, ProjectInfosBean.class);
            }

            public void handleProjectInfo(ProjectInfosBean projectInfosBean) {
                getView().setNamedObject("ACTION_PROJECTINFOS_TRANS", projectInfosBean);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure only the error code and message are passed on; no detail object is
                // sent to the view.
                getView().setNamedPair("", errorCode, errorMessage);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        projectBiz.getOrderDetail(map, lifecycleProvider, callback);
    }


    /**
     * 获取联系人信息
     */
    public void loadContacts(long orderId) {
        RHttpCallback callback = new RHttpCallback() {
            @Override
            public Object parseData(JsonElement jsonElement) {
                return parseContacts(jsonElement);
            }

            @Override
            public void onSuccess(Object result) {
                handleContacts((ContactsInfoBean) result);
            }

            @Override
            public void onCancel() {
            }

            public ContactsInfoBean parseContacts(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, ContactsInfoBean.class);
            }

            public void handleContacts(ContactsInfoBean contactsInfoBean) {
                getView().showContactsInfo(contactsInfoBean, true);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                getView().showContactsInfo(null, false);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        projectBiz.getCustomerContacts(map, lifecycleProvider, callback);
    }


}

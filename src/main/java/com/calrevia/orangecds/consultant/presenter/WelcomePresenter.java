/*
 * Loads what the startup screen needs: the customer profile, which goes to the view, and up to
 * four dictionary lists, which go only into AppSession. loadUserInfo sends an empty request
 * through UserBiz and reports whether a profile came back. loadDictionaries checks AppSession for
 * each list and requests only the missing ones through DictioncaryBiz. Each success callback
 * checks AppSession again before storing. Failures are ignored, so a list that fails to load is
 * simply requested again on the next call.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.DictioncaryBiz;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.presenter.iface.IWelcomeView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomePresenter extends BasePresenter<IWelcomeView> {

    private UserBiz userBiz;
    private DictioncaryBiz dictionaryBiz;
    private LifecycleProvider lifecycleProvider;

    public WelcomePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.userBiz = new UserBiz();
        this.dictionaryBiz = new DictioncaryBiz();
    }

    /**
     * Success is decided by the parsed user, not by the request. A reply whose body parses to null
     * still reaches onSuccess and becomes showUser(false, null).
     */
    public void loadUserInfo() {
        RHttpCallback callback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement jsonData) {
                return parseUser(jsonData);
            }

            @Override
            public void onSuccess(UserBean result) {
                handleUser(result);
            }

            public UserBean parseUser(JsonElement jsonData) {
                // A missing body yields null instead of being handed to CommandFactory.
                if (jsonData == null)
                    return null;
                return CommandFactory.parseObjectFromElement(jsonData, UserBean.class);
            }

            public void handleUser(UserBean user) {
                // Drops the response when no view is present, tested here through getView() ==
                // null.
                if (getView() == null) {
                    return;
                }
                // Example: a null body gives user null and showUser(false, null), while a parsed
                // object gives showUser(true, user).
                if(user == null){
                    getView().showUser(false,user);
                }else{
                    getView().showUser(true,user);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null) {
                    return;
                }
                // Errors go to the view under an empty key, and nothing else is reset.
                getView().setNamedPair("", code, msg);
            }

            @Override
            public void onComplete() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();

        userBiz.getCustomerInfo(params, lifecycleProvider, callback);
    }

    /**
     * Each request is sent only if its AppSession list is absent, so a call made after all four
     * lists are cached sends nothing. The requests are not chained: up to four can be in flight at
     * once, and they finish in any order.
     */
    public void loadDictionaries() {

        // The first three requests share this one empty map, while the order-status request builds
        // its own.
        HashMap<String, Object> params = new HashMap<>();

        //加载行业列表
        if (!AppSession.hasIndustryDics()) {
            RHttpCallback callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonData) {
                    return parseIndustryList(jsonData);
                }

                @Override
                public void onSuccess(List<DicBean> result) {
                    cacheIndustryList(result);
                }

                public List<DicBean> parseIndustryList(JsonElement jsonData) {
                    return CommandFactory.parseListFromElement(jsonData,
                            new TypeToken<ArrayList<DicBean>>() {
                            });
                }

                public void cacheIndustryList(List<DicBean> list) {
                    // Checks again because another call to loadDictionaries may have filled the
                    // list while this request was pending. A null list is skipped, so the industry
                    // entry stays absent and is requested next time.
                    if (AppSession.hasIndustryDics() || list == null) {
                        return;
                    }
                    AppSession.setIndustryDics(list);
                }

                // The failure is ignored. The list stays uncached, and the check above will
                // request it again on a later call.
                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            };

            dictionaryBiz.getDicIndustryFieldList(params, lifecycleProvider, callback);
        }

        //加载设计师专业列表
        if (!AppSession.hasDesignDics()) {
            RHttpCallback callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonData) {
                    return parseDesignList(jsonData);
                }

                @Override
                public void onSuccess(List<DicBean> result) {
                    cacheDesignList(result);
                }

                public List<DicBean> parseDesignList(JsonElement jsonData) {
                    return CommandFactory.parseListFromElement(jsonData,
                            new TypeToken<ArrayList<DicBean>>() {
                            });
                }

                public void cacheDesignList(List<DicBean> list) {
                    // Same recheck as for the industry list, so a list cached meanwhile by a
                    // parallel request is kept.
                    if (AppSession.hasDesignDics()) {
                        return;
                    }
                    AppSession.setDesignDics(list);
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            };

            dictionaryBiz.getDicDesignerProfessionalTypeList(params, lifecycleProvider, callback);
        }

        //加载企业类型
        if (!AppSession.hasTypeDics()) {
            RHttpCallback callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonData) {
                    return parseDicList(jsonData);
                }

                @Override
                public void onSuccess(List<DicBean> result) {
                    cacheDicList(result);
                }

                public List<DicBean> parseDicList(JsonElement jsonData) {
                    return CommandFactory.parseListFromElement(jsonData,
                            new TypeToken<ArrayList<DicBean>>() {
                            });
                }

                public void cacheDicList(List<DicBean> list) {
                    if (AppSession.hasTypeDics()) {
                        return;
                    }
                    AppSession.setTypeDics(list);
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            };

            // The list stored with setTypeDics comes from the getProvinceCityMap request and is
            // parsed as a list of DicBean, like the other dictionaries.
            dictionaryBiz.getProvinceCityMap(params, lifecycleProvider, callback);
        }

        // Order statuses are stored through setSpecDics, and the request names its dictionary with
        // the dataType key.
        if (!AppSession.hasSpecDics()){
            RHttpCallback callback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonData) {
                    return parseOrderStatusList(jsonData);
                }

                @Override
                public void onSuccess(List<DicBean> result) {
                    cacheOrderStatusList(result);
                }

                public List<DicBean> parseOrderStatusList(JsonElement jsonData) {
                    return CommandFactory.parseListFromElement(jsonData,
                            new TypeToken<ArrayList<DicBean>>() {
                            });
                }

                public void cacheOrderStatusList(List<DicBean> list) {
                    if (AppSession.hasSpecDics()) {
                        return;
                    }
                    AppSession.setSpecDics(list);
                }

                @Override
                public void onFailure(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            };

            // Kept separate from params so the dataType key does not land in the map the other
            // three requests were given.
            Map<String,Object> params_ = new HashMap<>();
            params_.put("dataType","customer_order_status");

            dictionaryBiz.getDicByDataType(params_, lifecycleProvider, callback);
        }
    }
}

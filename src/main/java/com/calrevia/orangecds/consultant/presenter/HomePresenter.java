/*
 * Loads data for the home screen. loadUserProfile fetches the current customer's profile through
 * UserBiz and hands it to IHomeView. loadDictionaries fills up to four lookup lists cached in
 * AppSession, requesting each one only while its AppSession slot is empty. Each success callback
 * re-checks that slot before storing, so a list already cached by the time its response arrives is
 * kept. Dictionary failures are dropped silently, which leaves the slot empty so the next
 * loadDictionaries call asks again.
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
import com.calrevia.orangecds.consultant.presenter.iface.IHomeView;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter extends BasePresenter<IHomeView> {


    private LifecycleProvider lifecycleProvider;
    /**
     * Serves all four dictionary requests below, while userBiz serves only the profile request.
     */
    private DictioncaryBiz dictionaryBiz;
    private UserBiz userBiz;

    public HomePresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        dictionaryBiz = new DictioncaryBiz();
        userBiz = new UserBiz();
    }

    public void loadUserProfile() {

        RHttpCallback<UserBean> httpCallback = new RHttpCallback<UserBean>() {
            @Override
            public UserBean parseData(JsonElement jsonElement) {
                return parseUser(jsonElement);
            }

            protected UserBean parseUser(JsonElement jsonElement) {
                return CommandFactory.parseObjectFromElement(jsonElement, UserBean.class);
            }

            @Override
            public void onSuccess(UserBean userBean) {
                applyUser(userBean);
            }
            protected void applyUser(UserBean userBean) {
                // The result is discarded if the view has detached while the request was in
                // flight.
                if(isViewAttached()) {
                    getView().showHomeUser(true, userBean);
                }
            }

            @Override
            public void onFailure(int resultCode, String errMsg) {
                // Failures go to setNamedPair with an empty first argument, the same form the
                // other presenters use.
                if(isViewAttached()) {
                    getView().setNamedPair("", resultCode, errMsg);
                }

            }

            @Override
            public void onFinish() {

            }
        };
        // The profile request carries no parameters, but an empty map is still passed rather than
        // null.
        HashMap<String,Object> params = new HashMap<>();
        userBiz.getCustomerInfo(params, lifecycleProvider, httpCallback);

    }

    public void loadDictionaries() {

        // This one empty map is shared by the industry, designer-type and province-city requests.
        // The fourth request builds its own map because it needs a dataType entry.
        HashMap<String, Object> commandParams = new HashMap<>();

        // Each of the four blocks tests its own AppSession flag, so any combination of them may be
        // skipped. When all four lists are cached, no request is sent at all.
        if (!AppSession.hasIndustryDics()) {

            RHttpCallback<List<DicBean>> httpCallback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonElement) {
                    return parseDicList(jsonElement);
                }

                protected List<DicBean> parseDicList(JsonElement jsonElement) {

                    // The four dictionary callbacks parse into ArrayList<DicBean> the same way;
                    // only the caching method differs between them.
                    return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<DicBean>>() {
                    });
                }

                @Override
                public void onSuccess(List<DicBean> dicBeans) {

                    cacheFirstDicList(dicBeans);
                }

                protected void cacheFirstDicList(List<DicBean> dicBeans) {
                    // Only this first callback also rejects a null list; the other three store
                    // whatever they receive.
                    if (!AppSession.hasIndustryDics() && dicBeans != null) {
                        AppSession.setIndustryDics(dicBeans);
                    }
                }

                // An empty failure handler means no error reaches the view, and the industry slot
                // simply stays empty.
                @Override
                public void onFailure(int resultCode, String errMsg) {

                }

                @Override
                public void onFinish() {

                }
            };

            dictionaryBiz.getDicIndustryFieldList(commandParams, lifecycleProvider, httpCallback);

        }


        if (!AppSession.hasDesignDics()) {

            RHttpCallback<List<DicBean>> httpCallback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonElement) {
                    return parseDicList(jsonElement);
                }

                protected List<DicBean> parseDicList(JsonElement jsonElement) {

                    return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<DicBean>>() {
                    });
                }

                @Override
                public void onSuccess(List<DicBean> dicBeans) {

                    cacheSecondDicList(dicBeans);
                }

                protected void cacheSecondDicList(List<DicBean> dicBeans) {
                    // Repeats the outer hasDesignDics test when the response arrives. With two
                    // overlapping loadDictionaries calls, the second response therefore does not
                    // replace a list stored by the first.
                    if (!AppSession.hasDesignDics()) {
                        AppSession.setDesignDics(dicBeans);
                    }
                }

                @Override
                public void onFailure(int resultCode, String errMsg) {

                }

                @Override
                public void onFinish() {

                }
            };

            dictionaryBiz.getDicDesignerProfessionalTypeList(commandParams, lifecycleProvider, httpCallback);

        }

        // The type slot is filled from getProvinceCityMap, whose response is parsed as a DicBean
        // list like the others.
        if (!AppSession.hasTypeDics()) {

            RHttpCallback<List<DicBean>> httpCallback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonElement) {

                    return parseDicList(jsonElement);
                }

                protected List<DicBean> parseDicList(JsonElement jsonElement) {

                    return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<DicBean>>() {
                    });
                }

                @Override
                public void onSuccess(List<DicBean> dicBeans) {

                    cacheThirdDicList(dicBeans);
                }

                protected void cacheThirdDicList(List<DicBean> dicBeans) {
                    if (!AppSession.hasTypeDics()) {
                        AppSession.setTypeDics(dicBeans);
                    }
                }

                @Override
                public void onFailure(int resultCode, String errMsg) {

                }

                @Override
                public void onFinish() {

                }
            };

            dictionaryBiz.getProvinceCityMap(commandParams, lifecycleProvider, httpCallback);

        }


        if (!AppSession.hasSpecDics()) {

            RHttpCallback<List<DicBean>> httpCallback = new RHttpCallback<List<DicBean>>() {
                @Override
                public List<DicBean> parseData(JsonElement jsonElement) {

                    return parseDicList(jsonElement);
                }

                protected List<DicBean> parseDicList(JsonElement jsonElement) {

                    return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<DicBean>>() {
                    });
                }

                @Override
                public void onSuccess(List<DicBean> dicBeans) {

                    cacheFourthDicList(dicBeans);
                }

                protected void cacheFourthDicList(List<DicBean> dicBeans) {
                    if (!AppSession.hasSpecDics()) {
                        AppSession.setSpecDics(dicBeans);
                    }
                }

                @Override
                public void onFailure(int resultCode, String errMsg) {

                }

                @Override
                public void onFinish() {

                }
            };

            Map<String,Object> searchParams = new HashMap<>();
            // The spec slot is filled from getDicByDataType, with dataType set to
            // customer_order_status.
            searchParams.put("dataType", "customer_order_status");
            dictionaryBiz.getDicByDataType(searchParams, lifecycleProvider, httpCallback);

        }


    }

}

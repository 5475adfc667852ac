/*
 * Creates a discussion group and loads the list of group types for the creation form. Before
 * sending, createGroup turns the view's named flag on with a text. Whichever of its three callback
 * paths runs then clears the flag with an empty text and false. loadDictionaries fetches DicBean
 * entries through DictioncaryBiz, and the two requests share only the lifecycle provider. Every
 * view call is made only while isViewAttached is true.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ChatGroupBiz;
import com.calrevia.orangecds.consultant.biz.DictioncaryBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.presenter.iface.ICreateCharsGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateCharsGroupPresenter extends BasePresenter<ICreateCharsGroupView> {

    private LifecycleProvider lifecycleProvider;
    private ChatGroupBiz chatGroupBiz;
    private DictioncaryBiz dictionaryBiz;

    public CreateCharsGroupPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        chatGroupBiz = new ChatGroupBiz();
        dictionaryBiz = new DictioncaryBiz();
    }

    public void createGroup(String description, String name, long orderId, String partakeOne, String partakeTwo, String visible) {
        if (isViewAttached()){
            getView().setNamedFlag("创建讨论组中...", true);
        }

        RHttpCallback<String> mHttpCallback = new RHttpCallback<String>() {
            @Override
            public String parseResult(JsonElement element) {
                return null;
            }

            @Override
            public void handleSuccess(String result) {
                if (isViewAttached()){
                    getView().setNamedFlag("",false);
                    getView().onCreateGroupResult(true);
                }

            }

            @Override
            public void response(int code, String msg) {
                if (isViewAttached()){
                    getView().setNamedFlag("",false);
                    getView().setNamedPair("", code, msg);
                }

            }

            // This path clears the flag without reporting a result, so the view gets neither
            // onCreateGroupResult nor an error pair here.
            @Override
            public void responseText() {
                if (isViewAttached()){
                    getView().setNamedFlag("",false);
                }

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("description", description);
        params.put("name", name);
        // orderId is a long and is boxed into a Long in the map, while every other field is sent
        // as the caller's string.
        params.put("orderId", orderId);
        params.put("partakeOne", partakeOne);
        params.put("partakeTwo", partakeTwo);
        params.put("visible", visible);
        chatGroupBiz.saveOrderZone(params,lifecycleProvider,mHttpCallback);

    }
    //讨论组类型
    public void loadDictionaries() {
        RHttpCallback<List<DicBean>> mHttpCallback = new RHttpCallback<List<DicBean>>() {
            @Override
            public List<DicBean> parseResult(JsonElement element) {
                // The anonymous TypeToken subclass keeps the generic ArrayList<DicBean> type at
                // runtime, so the JSON array can be parsed into DicBean objects.
                return CommandFactory.parseListFromElement(element, new TypeToken<ArrayList<DicBean>>() {
                });
            }

            @Override
            public void handleSuccess(List<DicBean> result) {
                if (isViewAttached()) {
                    getView().showGroupTypes(result);
                }
            }

            @Override
            public void response(int code, String msg) {
                // On failure showGroupTypes is not called; only the code and message reach the
                // view.
                if (isViewAttached()) {
                    getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        // getParTakeMap receives an empty map, so the type list is requested without any filter
        // values.
        dictionaryBiz.getParTakeMap(params, lifecycleProvider,mHttpCallback);
    }
}

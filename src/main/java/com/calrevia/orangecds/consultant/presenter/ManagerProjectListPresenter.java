/*
 * Loads the paged list of projects the user is responsible for and changes one project's open
 * state, both through ProjectBiz, reporting results to IManagerProjectListView. loadProjectList
 * sets the tag globally and then passes it with the request, and its failures finish the view's
 * refresh. updateProjectOpenState shows a busy flag first, and its success, error and cancel
 * callbacks each clear that flag before doing anything else.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonElement;
import com.r.http.cn.HttpClientConfig;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.ProjectBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.MyProjectBean;
import com.calrevia.orangecds.consultant.presenter.iface.IManagerProjectListView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ManagerProjectListPresenter extends BasePresenter<IManagerProjectListView> {

    private ProjectBiz projectBiz;

    private LifecycleProvider lifecycleProvider;

    public ManagerProjectListPresenter(LifecycleProvider provider) {
        this.lifecycleProvider = provider;
        this.projectBiz = new ProjectBiz();
    }


    /**
     * type is sent under the key tabIndex; searchStr is added only when StringUtils.isEmpty
     * reports it non-empty, and page and size are always sent.
     */
    public void loadProjectList(int type,
                                int page, int size,
                                String searchStr, String tag) {
        HttpClientConfig.setTag(tag);

        RHttpCallback<List<MyProjectBean>> callback = new RHttpCallback<List<MyProjectBean>>() {

            @Override
            public List<MyProjectBean> convert(JsonElement pile) {

                // The payload is parsed as a list of MyProjectBean through a TypeToken so the
                // element type survives erasure.
                return CommandFactory.parseListFromElement(pile, new TypeToken<ArrayList<MyProjectBean>>() {
                });
            }

            @Override
            public void onSuccess(List<MyProjectBean> entity) {
                if (isViewAttached()) {
                    getView().showList(entity, getPageable());
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    // Failure finishes the list refresh because showList, which does this work on
                    // success, is not called.
                    getView().finishRefresh();
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {

            }
        };

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("tabIndex", type);

        map.put("page", page);
        map.put("size", size);
        if (!StringUtils.isEmpty(searchStr)) {
            map.put("searchStr", searchStr);
        }

        projectBiz.getMyResponsibleOrderList(map, lifecycleProvider, callback, tag);
    }


    /**
     * project must be non-null, since getOrderId and getOpens are read from it before the request
     * is sent.
     */
    public void updateProjectOpenState(final MyProjectBean project) {
        if (isViewAttached()) {
            // The busy flag is raised before the request; onSuccess, onError and onCancel all
            // lower it again.
            getView().setNamedFlag("修改中...", true);
        }

        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String convert(JsonElement pile) {

                return null;
            }

            @Override
            public void onSuccess(String entity) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    // The same bean captured by this method is handed back, not a copy from the
                    // server.
                    getView().showProjectList(true, project);
                }
            }

            @Override
            public void onError(int code, String pile) {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", code, pile);
                }
            }

            @Override
            public void onCancel() {
                if (isViewAttached()) {
                    getView().setNamedFlag("", false);
                }
            }
        };

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("orderId", project.getOrderId());
        // Always sent as the fixed role "pm".
        map.put("role", "pm");
        // The bean's current getOpens() value is sent as it is; this method does not change it.
        map.put("opens", project.getOpens());
        projectBiz.saveIsNoOpen(map, lifecycleProvider, callback);
    }


}

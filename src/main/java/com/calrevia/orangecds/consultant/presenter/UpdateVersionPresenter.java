/*
 * Requests the app version list for a version code and stores the answer in static AppSession
 * fields; it never calls the view. Both success and error set AppSession.showUpdateDialog to true.
 * Success stores the parsed list in AppSession.versionList, and error sets it to null. Code that
 * reads versionList must therefore handle null as the result of a failed check.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UpdateBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.VersionBean;
import com.calrevia.orangecds.consultant.presenter.iface.IUpdateVersionView;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UpdateVersionPresenter extends BasePresenter<IUpdateVersionView> {
    private LifecycleProvider lifecycleProvider;
    private UpdateBiz updateBiz;

    public UpdateVersionPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        updateBiz = new UpdateBiz();
    }

    /**
     * 检查更新
     */
    public void checkVersion(String versionCode) {
        // Parses the response into an ArrayList<VersionBean> and saves it into the AppSession
        // fields.
        RHttpCallback httpCallback = new RHttpCallback<List<VersionBean>>() {
            @Override
            public List<VersionBean> parseData(JsonElement jsonElement) {
                return parseVersions(jsonElement);
            }

            @Override
            public void onSuccess(List<VersionBean> entity) {
                handleVersions(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // The failure is only logged, along with its code and message, before the session
                // fields are reset.
                LogUtils.e("UpdateVersion Error = "+errorCode+" Msg = "+errorMsg);
                AppSession.showUpdateDialog = true;
                // Clearing the list means a stale list from an earlier successful check is not
                // kept after a failure.
                AppSession.versionList = null;
            }

            @Override
            public void onComplete() {

            }

            List<VersionBean> parseVersions(JsonElement jsonElement) {
                // Logs the raw response element before parsing it.
                LogUtils.e("UpdateVersion data = "+jsonElement);
                return CommandFactory.parseListFromElement(jsonElement, new TypeToken<ArrayList<VersionBean>>() {
                });
            }

            void handleVersions(List<VersionBean> entity) {
                // The flag is set before the list; both are plain static assignments with no
                // synchronisation in this code.
                AppSession.showUpdateDialog = true;
                AppSession.versionList = entity;
            }
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("version",versionCode);
        // terminalType is sent as the string "1", not as a number.
        params.put("terminalType", "1");
        updateBiz.getAppVersion(params,lifecycleProvider,httpCallback);
    }
}

/*
 * Supports a sign-up step in which the user picks an identity and a company name, for an
 * IPickCheckExistView. registerUser sends the chosen role, user type and password to finish
 * registration, with a loading state around the call. checkCompanyExist asks the server about a
 * company name and reports the returned flag. Both methods go through the one UserBiz created in
 * the constructor. registerUser checks isViewAttached before each view call, while
 * checkCompanyExist calls the view directly.
 */
package com.calrevia.orangecds.consultant.presenter;

import com.google.gson.JsonElement;
import com.r.mvp.base.BasePresenter;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.calrevia.orangecds.consultant.biz.UserBiz;
import com.calrevia.orangecds.consultant.http.CommandFactory;
import com.calrevia.orangecds.consultant.http.RHttpCallback;
import com.calrevia.orangecds.consultant.model.CheckCompanyExistBean;
import com.calrevia.orangecds.consultant.presenter.iface.IPickCheckExistView;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;

/**
 * 选择身份或者 检查公司是否存在
 */

public class PickCheckExistPresenter extends BasePresenter<IPickCheckExistView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;

    public PickCheckExistPresenter(LifecycleProvider lifecycleProvider){
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
    }

    /**
     * 发起注册
     */
    public void registerUser(int userType,String companyName,int companyKind,String pwd){

        // isViewAttached() tells whether a view is attached, getView() returns that view
        if(isViewAttached()){
            // Turns on a loading flag with a fixed text before the request. onError, response and
            // onComplete each turn it off again.
            getView().setNamedFlag("\u5b8c\u5584\u4fe1\u606f\u4e2d...",true);
        }

        RHttpCallback<String> callback = new RHttpCallback<String>() {

            @Override
            public String parseData(JsonElement result) {
                return parseText(result);
            }

            @Override
            public void response(String data) {
               // The reply text is not used: parseText yields null, and handleRegister does not
               // read its parameter.
               handleRegister(data);
            }

            @Override
            public void onError(int code, String msg) {
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().setNamedFlag("",false);
                    // Loading is cleared before the error code and message are shown.
                    PickCheckExistPresenter.this.getView().setNamedPair("",code,msg);
                }
            }

            @Override
            public void onComplete() {
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().setNamedFlag("",false);
                }
            }

            private String parseText(JsonElement result){
                return null;
            }

            private void handleRegister(String text){
                if(PickCheckExistPresenter.this.isViewAttached()){
                    PickCheckExistPresenter.this.getView().setNamedFlag("",false);
                    // Success is reported through showCheckLoading(true), after the loading flag
                    // is cleared.
                    PickCheckExistPresenter.this.getView().showCheckLoading(true);
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        // password, roleType (which carries companyKind) and userType are always sent.
        params.put("password",pwd);
        params.put("roleType",companyKind);
        params.put("userType",userType);
        // nickName is sent only when StringUtils.isEmpty reports companyName as not empty.
        if(!StringUtils.isEmpty(companyName)){
            params.put("nickName",companyName);
        }
        userBiz.registerImproveInfoV30(params,lifecycleProvider,callback);
    }


    /**
     * 校验公司是否存在
     * @param companyName 公司名字
     */
    public void checkCompanyExist(String companyName){

        RHttpCallback<CheckCompanyExistBean> callback = new RHttpCallback<CheckCompanyExistBean>() {

            @Override
            public CheckCompanyExistBean parseData(JsonElement result) {
                return parseCompany(result);
            }

            @Override
            public void response(CheckCompanyExistBean data) {
                handleCompany(data);
            }

            @Override
            public void onError(int code, String msg) {
                // A failed check is reported as (false, 1), the same pair handleCompany uses for a
                // null reply. The error message is then sent to setNamedPair.
                PickCheckExistPresenter.this.getView().onCheckExistResult(false,1);
                PickCheckExistPresenter.this.getView().setNamedPair("",code,msg);
            }

            @Override
            public void onComplete() {


            }

            private CheckCompanyExistBean parseCompany(JsonElement result){
                return CommandFactory.parseObjectFromElement(result,CheckCompanyExistBean.class);
            }

            private void handleCompany(CheckCompanyExistBean bean){
                // A null bean gives (false, 1); otherwise the result is true with the server's
                // value from getFlag. For example, a parsed bean whose flag is 0 gives
                // onCheckExistResult(true, 0).
                if(bean == null){
                    PickCheckExistPresenter.this.getView().onCheckExistResult(false,1);
                }else{
                    PickCheckExistPresenter.this.getView().onCheckExistResult(true,bean.getFlag());
                }
            }

        };
        HashMap<String,Object> params = new HashMap<>();
        // The name is sent as it is, with no local emptiness check, unlike registerUser.
        params.put("nickName",companyName);
        userBiz.getNameIsExistence(params,lifecycleProvider,callback);
    }


}

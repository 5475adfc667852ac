/*
 * Handles enterprise verification input. loadDictionaries fetches the list that getBankList
 * returns for the form, and submitEnterpriseVerification sends the entered company, legal person,
 * administrator and bank details. The two requests are independent: the list goes through
 * DictioncaryBiz, and the submission goes through UserBiz.saveEnterpriseAndBank, whose
 * EnterpriseBean reaches showEnterpriseInfo. During submission the view's named flag is set with
 * an empty text and cleared on each callback path. Every view call is made only while
 * isViewAttached is true.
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
import com.calrevia.orangecds.consultant.model.EnterpriseBean;
import com.calrevia.orangecds.consultant.presenter.iface.IEnterpriseVerifiedInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterpriseVerifiedInputPresenter extends BasePresenter<IEnterpriseVerifiedInputView> {

    private LifecycleProvider lifecycleProvider;
    private UserBiz userBiz;
    private DictioncaryBiz dictionaryBiz;

    public EnterpriseVerifiedInputPresenter(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
        userBiz = new UserBiz();
        dictionaryBiz = new DictioncaryBiz();

    }

    public void loadDictionaries() {
        RHttpCallback<List<DicBean>> mHttpCallback = new RHttpCallback<List<DicBean>>() {
            @Override
            public List<DicBean> parseResult(JsonElement element) {
                // The TypeToken keeps the generic list type, so the response array becomes DicBean
                // objects that reach the view through showVerifiedOptions with true.
                return CommandFactory.parseListFromElement(element, new TypeToken<ArrayList<DicBean>>() {
                });
            }

            @Override
            public void handleSuccess(List<DicBean> result) {
                if (isViewAttached()) {
                    getView().showVerifiedOptions(true, result);
                }
            }

            @Override
            public void response(int code, String msg) {
                // On failure showVerifiedOptions is not called with false; only the code and
                // message reach the view.
                if (isViewAttached()) {
                    getView().setNamedPair("", code, msg);
                }
            }

            @Override
            public void responseText() {

            }
        };
        HashMap<String, Object> params = new HashMap<>();
        dictionaryBiz.getBankList(params, lifecycleProvider,mHttpCallback);
    }

    /**
     * The two identity numbers are upper-cased while the map is filled. If either is null, a
     * NullPointerException is thrown before the request is sent.
     */
    public void submitEnterpriseVerification(String name, String businessLicence, String legalPersonName, String legalPersonCertificatesNumber, String provinceCode, String cityCode, String registeredAddress, String tel, String operator, String adminName, String adminCard, String additionalInfo, String accountBanks, String bankBranch, String accountNumber, String bankProvinceCode, String bankCityCode) {
        if (isViewAttached()){
            getView().setNamedFlag("", true);
        }

        RHttpCallback<EnterpriseBean> mHttpCallback = new RHttpCallback<EnterpriseBean>() {
            @Override
            public EnterpriseBean parseResult(JsonElement element) {
                // The response body is parsed into an EnterpriseBean so the view can show the
                // saved enterprise data.
                return CommandFactory.parseObjectFromElement(element, EnterpriseBean.class);
            }

            @Override
            public void handleSuccess(EnterpriseBean result) {
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                    getView().showEnterpriseInfo(true, result);
                }
            }

            @Override
            public void response(int errorCode, String msg) {
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                    getView().setNamedPair("", errorCode, msg);
                }

            }

            @Override
            public void responseText() {
                // This path clears the flag but reports neither a result nor an error.
                if (isViewAttached()){
                    getView().setNamedFlag("", false);
                }

            }
        };
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);//企业名称
        params.put("businessLicence", businessLicence);//营业执照编号
        params.put("legalPersonName", legalPersonName);//法人姓名
        // toUpperCase uses the default locale, so a value such as "abc123x" is sent as "ABC123X";
        // adminCard gets the same treatment below.
        params.put("legalPersonCertificatesNumber", legalPersonCertificatesNumber.toUpperCase());//法人身份证号
        params.put("provinceCode", provinceCode);//地址代码
        params.put("cityCode", cityCode);//城市代码
        params.put("registeredAddress", registeredAddress);//注册地址
        params.put("tel", tel);//联系方式
        params.put("operator", operator);//运营者
        params.put("adminName", adminName);//管理员姓名
        params.put("adminCard", adminCard.toUpperCase());//管理员身份证号
        params.put("", name);
        params.put("accountBanks", accountBanks);//开户银行
        params.put("bankBranch", bankBranch);//支行
        params.put("accountNumber", accountNumber);//银行账号
        params.put("bankProvinceCode", bankProvinceCode);//开户行省份
        params.put("bankCityCode", bankCityCode);//开户行城市
        userBiz.saveEnterpriseAndBank(params,lifecycleProvider,mHttpCallback);
    }
}

/*
 * View contract for editing enterprise fields. Each field has its own request code, and
 * onEditEnterpriseResult returns the new value with that code and a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IEditEnterpriseInfoView extends KeyValueView {


    /**
     * The fourteen codes run from 11000 to 11013 without gaps, clear of IEditUserInfoView's range
     * of 9999 to 10013.
     */
    int ENTERPRISE_EDIT_CODE_1 = 11000;
    int ENTERPRISE_EDIT_CODE_2 = 11001;
    int ENTERPRISE_EDIT_CODE_3 = 11002;
    int ENTERPRISE_EDIT_CODE_4 = 11003;
    int ENTERPRISE_EDIT_CODE_5 = 11004;

    int ENTERPRISE_EDIT_CODE_6 = 11005;
    int ENTERPRISE_EDIT_CODE_7 = 11006;
    int ENTERPRISE_EDIT_CODE_8 = 11007;
    int ENTERPRISE_EDIT_CODE_9 = 11008;
    int ENTERPRISE_EDIT_CODE_10 = 11009;

    int ENTERPRISE_EDIT_CODE_11 = 11010;
    int ENTERPRISE_EDIT_CODE_12 = 11011;
    int ENTERPRISE_EDIT_CODE_13 = 11012;

    int ENTERPRISE_EDIT_CODE_14 = 11013;


    /**
     * Same string as IEditUserInfoView.USER_EDIT_ACTION_SUCCESS, so the two constants cannot be
     * told apart by value.
     */
    String EDIT_SUCCESS_ACTION = "ACTION_EDIT_SUCCESS";


    /**
     * 修改企业信息的回调
     *
     * @param requestCode 修改文本的请求码
     * @param success     true - 修改成功， false - 修改失败
     */
    void onEditEnterpriseResult(String value, int requestCode, boolean success);

}

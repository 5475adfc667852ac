/*
 * View contract for editing user fields, keyed by request codes that onEditUserResult hands back
 * with the new value and a success flag.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;

public interface IEditUserInfoView extends KeyValueView {

    /**
     * Fifteen consecutive codes from 9999 to 10013, all below the enterprise range that starts at
     * 11000.
     */
    int USER_EDIT_CODE_1 = 9999;
    int USER_EDIT_CODE_2 = 10000;
    int USER_EDIT_CODE_3 = 10001;
    int USER_EDIT_CODE_4 = 10002;
    int USER_EDIT_CODE_5 = 10003;
    int USER_EDIT_CODE_6 = 10004;
    int USER_EDIT_CODE_7 = 10005;
    int USER_EDIT_CODE_8 = 10006;
    int USER_EDIT_CODE_9 = 10007;
    int USER_EDIT_CODE_10 = 10008;

    int USER_EDIT_CODE_11 = 10009;
    int USER_EDIT_CODE_12 = 10010;
    int USER_EDIT_CODE_13 = 10011;
    int USER_EDIT_CODE_14 = 10012;
    int USER_EDIT_CODE_15 = 10013;

    /**
     * Equals IEditEnterpriseInfoView.EDIT_SUCCESS_ACTION.
     */
    String USER_EDIT_ACTION_SUCCESS = "ACTION_EDIT_SUCCESS";


    /**
     * 修改用户信息的回调
     *
     * @param requestCode 修改文本的请求码
     * @param success     true - 修改成功， false - 修改失败
     */
    void onEditUserResult(String value, int requestCode, boolean success);
}

/*
 * The same result callbacks as IProjectDetailsView, without showProjectInfos, plus showMessage for
 * plain text.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;

public interface IProjectInfosView extends KeyValueView {
    /**
     * Interface fields are implicitly public static final, so implementers and callers share
     * ACTION_TRANS and REQUEST_CODE as constants.
     */
    String ACTION_TRANS = "ACTION_PROJECTINFOS_TRANS";
    int REQUEST_CODE = 999;

    void showMessage(String s);

    void showStatus(boolean success, int s);//关注成功与否

    void showPayOrder(PayGoodsOrderBean contactFee, boolean success);

    void showContactsInfo(ContactsInfoBean contactsInfoBean, boolean success);

    void showChatGroup(AdvisoryChatGroupBean groupDetail, boolean success);

    void showPayResult(PayGoodsOrderBean result, boolean success);

    void showCount(int count, boolean success);
}

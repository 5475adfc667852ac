/*
 * Callbacks a presenter uses to hand results back to a project details screen: project infos, pay
 * orders, contacts, chat group, pay result, a count and a status code. The success flag is the
 * first argument in showProjectInfos and showStatus but the last in the others, so check the order
 * when implementing.
 */
package com.calrevia.orangecds.consultant.presenter.iface;

import com.r.mvp.base.KeyValueView;
import com.calrevia.orangecds.consultant.model.AdvisoryChatGroupBean;
import com.calrevia.orangecds.consultant.model.ContactsInfoBean;
import com.calrevia.orangecds.consultant.model.PayGoodsOrderBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;

public interface IProjectDetailsView extends KeyValueView {

    void showProjectInfos(boolean success, ProjectInfosBean infos);


    void showPayOrder(PayGoodsOrderBean contactFee, boolean success);

    void showContactsInfo(ContactsInfoBean contactsInfoBean, boolean success);

    void showStatus(boolean success, int s);//关注成功与否

    void showChatGroup(AdvisoryChatGroupBean groupDetail, boolean success);

    void showPayResult(PayGoodsOrderBean result, boolean success);

    void showCount(int count, boolean success);
}

/*
 * Holds one project order's record for the consultant side: requirement texts, contact and manager
 * details, integer flag codes, two parallel purchase blocks (goods and adviser goods) and lists of
 * schedule items, applicants, messages and groups. It is filled in one of three ways: by the
 * positional constructor, by setters after the no-arg constructor, or from a MyProjectBean, which
 * sets only orderId and pmid and may read the current user from AppSession. Counts such as
 * annexNum, applicationNum and talkNum are stored values, not derived from their lists or strings.
 * getPublicAnnexs is the one computed value, taken from accessory.
 */
package com.calrevia.orangecds.consultant.model;

import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 项目基础信息
 */

public class ProjectInfosBean implements Serializable {
    /**
     * Parsed from the project's string id in the MyProjectBean constructor; it stays 0 with the
     * no-arg constructor or a null project.
     */
    private long orderId;
    private String orderNumber;                                 //订单许编号
    private String demandPics;                                  //需求图片
    private String orderBrief;                                  //需求简述
    private String orderDetail;                                 //需求描述
    private String background;                                  //需求背景
    private String checkCriteria;                               //验收标准
    private String dismissionScheme;                            //退出方式
    private String contacts;                                    //默认联系人
    private String contactsInfo;                                //默认联系人信息
    private String industry;                                    //所属行业
    private String field;                                       //所属领域(标签)
    private String city;                                        //城市
    private String cooperation;                                 //合作方式
    private long amountTrusteeships;                            //成本约为
    private long prototypeNumber;                               //原型数量
    private String accessory;                                   //相关附件
    private long browseNum;                                     //浏览量
    private long budgetAmounts;                                 //预算金额
    private int isNoFollow;                                     //是否对所有人可见 0:不对所有人展示 1:全部展示
    private int isNoApplication;                                //是否不允许客户申请 0:不允许申请 1:允许申请
    private Date publishTime;                                   //发布时间
    private Date endTime;                                       //结束时间
    private String managerName;                                 //客户经理姓名
    private String subwayState;                                 //地铁(进度计划)
    private int zoneNum;                                        //圈子人数
    private String orderLabel;                                  //标签
    private String managerPhone;                                //客户经理联系方式
    private String managerEmail;                                //客户经理邮箱
    private long orderCycle;                                    //项目周期
    private double pastDueTime;                                 //逾期保底时间
    private String customerType;                                //客户类别
    private int participatedActivity;                           //是否参与专家说话 0:参与1:不参与
    private String activityName;                                //参与活动名称
    /**
     * First purchase block, goodsId through payOrderStatus, eight values set positionally by the
     * full constructor or one by one through setters; nothing here checks that they belong
     * together.
     */
    private long goodsId;
    private int goodsStatus;
    private long goodsPrice;
    private long categoryCode;
    private int goodsNum;
    private String orderNo;
    private long amountPayable;
    private String payOrderStatus;
    /**
     * Adviser purchase block that mirrors the goods block field for field, except that it has no
     * counterpart to goodsNum, so it holds seven values.
     */
    private long adviserGoodsId;
    private int adviserGoodsStatus;
    private long adviserGoodsPrice;
    private long adviserCategoryCode;
    private String adviserOrderNo;
    private long adviserAmountPayable;
    private String adviserPayOrderStatus;
    /**
     * Held as a long although it carries only a 0/1 code; the other flag fields use int.
     */
    private long contactPay;                                    //联系客户是否需要付费 0:需要 1:不需要
    private int rocket;                                         //该项目是否为火箭项目
    /**
     * The MyProjectBean constructor fills this with a fallback to the session user's id, or -1
     * when no user is present, so -1 from that path means no id was available.
     */
    private long pmid;                                          //客户经理id
    private long customerId;                                    //客户id
    private String pmAccId;                                     //客户经理在云信id
    private String kfAccId;                                     //客服在云信公司ID
    private String shareLink;                                   //分享链接
    /**
     * The status codes are kept as text, so a check must compare strings such as "5", not the int
     * 5.
     */
    private String orderStatus;                                 //订单状态 0:待审核 1:已审核 2:已过期 3:已删除 4:已失败 5:已完成 6:撤销订单
    private String pmTid;                                       //pm id
    /**
     * Stored and returned by reference: the list given to the setter or constructor is the same
     * object getSubwayList hands out, so edits on either side show in both.
     */
    private List<ProjectScheduleItem> subwayList;               //项目地铁轨迹

    public List<ProjectScheduleItem> getSubwayList() {
        return subwayList;
    }

    public void setSubwayList(List<ProjectScheduleItem> subwayList) {
        this.subwayList = subwayList;
    }

    private int orderDefinition;                                //是否发布了需求 0：未发布 1：已发布 2：待签约
    /**
     * Stored count, not kept in step with accessory; getPublicAnnexs computes its own count from
     * that string, so the two can disagree.
     */
    private int annexNum;                                       //附件数量
    /**
     * Set independently of applicationList; nothing here updates it when the list changes, so it
     * can differ from applicationList.size().
     */
    private int applicationNum;                                 //申请数量
    private List<ProjectMembersBean> applicationList;           //申请列表
    /**
     * Like applicationNum, a stored count that is separate from talkList.
     */
    private int talkNum;                                        //留言数量
    private List<LeaveMessageBean> talkList;                    //留言列表
    /**
     * zoneNum above is likewise a separate count, not derived from the size of this list.
     */
    private List<ChatGroupBean> zoneList;                       //圈子列表

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /**
     * Leaves numbers at 0, references at null and manager false, for callers that fill the bean
     * through setters.
     */
    public ProjectInfosBean() {

    }

    /**
     * Copies each argument into the field of the same name, in declaration order. Many
     * neighbouring parameters share a type, so swapping two of them, e.g. goodsPrice and
     * categoryCode (both long), still compiles but stores them in the wrong fields. manager is not
     * a parameter and stays false, and the lists are kept by reference.
     */
    public ProjectInfosBean(long orderId, String orderNumber, String demandPics, String orderBrief, String orderDetail,
                            String background, String checkCriteria, String dismissionScheme, String contacts, String contactsInfo, String industry,
                            String field, String city, String cooperation, long amountTrusteeships, long prototypeNumber, String accessory,
                            long browseNum, long budgetAmounts, int isNoFollow, int isNoApplication, Date publishTime,
                            Date endTime, String managerName, String subwayState, int zoneNum, String orderLabel,
                            String managerPhone, String managerEmail, long orderCycle, double pastDueTime, String customerType,
                            int participatedActivity, String activityName, long goodsId, int goodsStatus,
                            long goodsPrice, long categoryCode, int goodsNum, String orderNo,
                            long amountPayable, String payOrderStatus, long adviserGoodsId,
                            int adviserGoodsStatus, long adviserGoodsPrice, long adviserCategoryCode,
                            String adviserOrderNo, long adviserAmountPayable, String adviserPayOrderStatus, long contactPay,
                            int rocket, long pmid, long customerId, String pmAccId, String kfAccId, String shareLink,
                            String orderStatus, String pmTid, List<ProjectScheduleItem> subwayList, int orderDefinition, int annexNum,
                            int applicationNum, List<ProjectMembersBean> applicationList, int talkNum,
                            List<LeaveMessageBean> talkList, List<ChatGroupBean> zoneList) {
        this.orderId = orderId;
        this.orderNumber = orderNumber;
        this.demandPics = demandPics;
        this.orderBrief = orderBrief;
        this.orderDetail = orderDetail;
        this.background = background;
        this.checkCriteria = checkCriteria;
        this.dismissionScheme = dismissionScheme;
        this.contacts = contacts;
        this.contactsInfo = contactsInfo;
        this.industry = industry;
        this.field = field;
        this.city = city;
        this.cooperation = cooperation;
        this.amountTrusteeships = amountTrusteeships;
        this.prototypeNumber = prototypeNumber;
        this.accessory = accessory;
        this.browseNum = browseNum;
        this.budgetAmounts = budgetAmounts;
        this.isNoFollow = isNoFollow;
        this.isNoApplication = isNoApplication;
        this.publishTime = publishTime;
        this.endTime = endTime;
        this.managerName = managerName;
        this.subwayState = subwayState;
        this.zoneNum = zoneNum;
        this.orderLabel = orderLabel;
        this.managerPhone = managerPhone;
        this.managerEmail = managerEmail;
        this.orderCycle = orderCycle;
        this.pastDueTime = pastDueTime;
        this.customerType = customerType;
        this.participatedActivity = participatedActivity;
        this.activityName = activityName;
        this.goodsId = goodsId;
        this.goodsStatus = goodsStatus;
        this.goodsPrice = goodsPrice;
        this.categoryCode = categoryCode;
        this.goodsNum = goodsNum;
        this.orderNo = orderNo;
        this.amountPayable = amountPayable;
        this.payOrderStatus = payOrderStatus;
        this.adviserGoodsId = adviserGoodsId;
        this.adviserGoodsStatus = adviserGoodsStatus;
        this.adviserGoodsPrice = adviserGoodsPrice;
        this.adviserCategoryCode = adviserCategoryCode;
        this.adviserOrderNo = adviserOrderNo;
        this.adviserAmountPayable = adviserAmountPayable;
        this.adviserPayOrderStatus = adviserPayOrderStatus;
        this.contactPay = contactPay;
        this.rocket = rocket;
        this.pmid = pmid;
        this.customerId = customerId;
        this.pmAccId = pmAccId;
        this.kfAccId = kfAccId;
        this.shareLink = shareLink;
        this.orderStatus = orderStatus;
        this.pmTid = pmTid;
        this.subwayList = subwayList;
        this.orderDefinition = orderDefinition;
        this.annexNum = annexNum;
        this.applicationNum = applicationNum;
        this.applicationList = applicationList;
        this.talkNum = talkNum;
        this.talkList = talkList;
        this.zoneList = zoneList;
    }

    /**
     * Builds a partial bean from a project summary: only orderId and pmid are set and every other
     * field keeps its default; a null project yields the same state as the no-arg constructor.
     */
    public ProjectInfosBean(MyProjectBean project) {
        if (project != null) {
            // Long.parseLong throws NumberFormatException for null, empty or non-numeric text, so
            // a malformed id aborts construction; "1024" becomes 1024L.
            this.orderId = Long.parseLong(project.getOrderId());
            // Keeps a positive pmid; for 0 or below it falls back to the current user's id from
            // AppSession, or -1 when no user is present. Examples: pmid 12 gives 12; pmid 0 with
            // current user id 57 gives 57; pmid 0 with no user gives -1.
            this.pmid = project.getPmid() <= 0 ? AppSession.getCurrentUser() != null ? AppSession.getCurrentUser().getId() : -1 : project.getPmid();
        }
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDemandPics() {
        return demandPics;
    }

    public void setDemandPics(String demandPics) {
        this.demandPics = demandPics;
    }

    public String getOrderBrief() {
        return orderBrief;
    }

    public void setOrderBrief(String orderBrief) {
        this.orderBrief = orderBrief;
    }

    public String getOrderDetail() {
        return orderDetail;
    }

    public void setOrderDetail(String orderDetail) {
        this.orderDetail = orderDetail;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCheckCriteria() {
        return checkCriteria;
    }

    public void setCheckCriteria(String checkCriteria) {
        this.checkCriteria = checkCriteria;
    }

    public String getDismissionScheme() {
        return dismissionScheme;
    }

    public void setDismissionScheme(String dismissionScheme) {
        this.dismissionScheme = dismissionScheme;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getContactsInfo() {
        return contactsInfo;
    }

    public void setContactsInfo(String contactsInfo) {
        this.contactsInfo = contactsInfo;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }


    public String getAccessory() {
        return accessory;
    }

    /**
     * Counts the attachment entries in accessory by splitting it on commas, e.g. "a.pdf,b.png"
     * gives 2 and a single name gives 1; annexNum plays no part.
     */
    public int getPublicAnnexs(){
        // Returning early when StringUtils.isEmpty(accessory) is true keeps split from running on
        // an empty or absent value.
        if (StringUtils.isEmpty(accessory)) return 0;
        // String.split drops trailing empty pieces but keeps leading and inner ones, so "a,b,"
        // gives 2, ",a" gives 2 and "a,,b" gives 3.
        String[] annexs = accessory.split(",");
        // A value made only of commas, such as ",,", splits to an empty array, and this check
        // turns that into 0.
        if ((annexs == null)|| annexs.length < 1 ) {
            return 0;
        }
        return annexs.length;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }

    public long getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(long browseNum) {
        this.browseNum = browseNum;
    }

    public long getBudgetAmounts() {
        return budgetAmounts;
    }

    public void setBudgetAmounts(long budgetAmounts) {
        this.budgetAmounts = budgetAmounts;
    }

    public int getIsNoFollow() {
        return isNoFollow;
    }

    public void setIsNoFollow(int isNoFollow) {
        this.isNoFollow = isNoFollow;
    }

    public int getIsNoApplication() {
        return isNoApplication;
    }

    public void setIsNoApplication(int isNoApplication) {
        this.isNoApplication = isNoApplication;
    }

    public long getAmountTrusteeships() {
        return amountTrusteeships;
    }

    public void setAmountTrusteeships(long amountTrusteeships) {
        this.amountTrusteeships = amountTrusteeships;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    /**
     * Stores the caller's Date object itself, so changing that object afterwards also changes this
     * bean's publish time; endTime behaves the same way.
     */
    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getSubwayState() {
        return subwayState;
    }

    public void setSubwayState(String subwayState) {
        this.subwayState = subwayState;
    }

    public int getZoneNum() {
        return zoneNum;
    }

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }

    public String getOrderLabel() {
        return orderLabel;
    }

    public void setOrderLabel(String orderLabel) {
        this.orderLabel = orderLabel;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerEmail() {
        return managerEmail;
    }

    public void setManagerEmail(String managerEmail) {
        this.managerEmail = managerEmail;
    }

    public long getOrderCycle() {
        return orderCycle;
    }

    public void setOrderCycle(long orderCycle) {
        this.orderCycle = orderCycle;
    }

    public double getPastDueTime() {
        return pastDueTime;
    }

    public void setPastDueTime(double pastDueTime) {
        this.pastDueTime = pastDueTime;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public long getPrototypeNumber() {
        return prototypeNumber;
    }

    public void setPrototypeNumber(long prototypeNumber) {
        this.prototypeNumber = prototypeNumber;
    }

    public int getParticipatedActivity() {
        return participatedActivity;
    }

    public void setParticipatedActivity(int participatedActivity) {
        this.participatedActivity = participatedActivity;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(long categoryCode) {
        this.categoryCode = categoryCode;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getAmountPayable() {
        return amountPayable;
    }

    public void setAmountPayable(long amountPayable) {
        this.amountPayable = amountPayable;
    }

    public String getPayOrderStatus() {
        return payOrderStatus;
    }

    public void setPayOrderStatus(String payOrderStatus) {
        this.payOrderStatus = payOrderStatus;
    }

    public long getAdviserGoodsId() {
        return adviserGoodsId;
    }

    public void setAdviserGoodsId(long adviserGoodsId) {
        this.adviserGoodsId = adviserGoodsId;
    }

    public int getAdviserGoodsStatus() {
        return adviserGoodsStatus;
    }

    public void setAdviserGoodsStatus(int adviserGoodsStatus) {
        this.adviserGoodsStatus = adviserGoodsStatus;
    }

    public long getAdviserGoodsPrice() {
        return adviserGoodsPrice;
    }

    public void setAdviserGoodsPrice(long adviserGoodsPrice) {
        this.adviserGoodsPrice = adviserGoodsPrice;
    }

    public long getAdviserCategoryCode() {
        return adviserCategoryCode;
    }

    public void setAdviserCategoryCode(long adviserCategoryCode) {
        this.adviserCategoryCode = adviserCategoryCode;
    }

    public String getAdviserOrderNo() {
        return adviserOrderNo;
    }

    public void setAdviserOrderNo(String adviserOrderNo) {
        this.adviserOrderNo = adviserOrderNo;
    }

    public long getAdviserAmountPayable() {
        return adviserAmountPayable;
    }

    public void setAdviserAmountPayable(long adviserAmountPayable) {
        this.adviserAmountPayable = adviserAmountPayable;
    }

    public String getAdviserPayOrderStatus() {
        return adviserPayOrderStatus;
    }

    public void setAdviserPayOrderStatus(String adviserPayOrderStatus) {
        this.adviserPayOrderStatus = adviserPayOrderStatus;
    }

    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }

    public int getRocket() {
        return rocket;
    }

    public void setRocket(int rocket) {
        this.rocket = rocket;
    }

    public long getPmid() {
        return pmid;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public String getPmAccId() {
        return pmAccId;
    }

    public void setPmAccId(String pmAccId) {
        this.pmAccId = pmAccId;
    }

    public String getKfAccId() {
        return kfAccId;
    }

    public void setKfAccId(String kfAccId) {
        this.kfAccId = kfAccId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPmTid() {
        return pmTid;
    }

    public void setPmTid(String pmTid) {
        this.pmTid = pmTid;
    }

    public int getOrderDefinition() {
        return orderDefinition;
    }

    public void setOrderDefinition(int orderDefinition) {
        this.orderDefinition = orderDefinition;
    }

    public int getAnnexNum() {
        return annexNum;
    }

    public void setAnnexNum(int annexNum) {
        this.annexNum = annexNum;
    }

    public int getApplicationNum() {
        return applicationNum;
    }

    public void setApplicationNum(int applicationNum) {
        this.applicationNum = applicationNum;
    }

    /**
     * Returns the stored list itself, which is null unless a constructor argument or setter
     * supplied one; talkList and zoneList behave the same way.
     */
    public List<ProjectMembersBean> getApplicationList() {
        return applicationList;
    }

    public void setApplicationList(List<ProjectMembersBean> applicationList) {
        this.applicationList = applicationList;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public List<LeaveMessageBean> getTalkList() {
        return talkList;
    }

    public void setTalkList(List<LeaveMessageBean> talkList) {
        this.talkList = talkList;
    }

    public List<ChatGroupBean> getZoneList() {
        return zoneList;
    }

    public void setZoneList(List<ChatGroupBean> zoneList) {
        this.zoneList = zoneList;
    }

    /**
     * Neither constructor sets this, so it is false until setManager is called; nothing here
     * derives it from pmid or the session user.
     */
    private boolean manager = false;

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}

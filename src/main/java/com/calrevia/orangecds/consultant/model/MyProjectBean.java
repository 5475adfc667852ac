/*
 * Describes one project: order identity and text, contact and manager details, money amounts,
 * dates, counters, and status codes for several project stages. Apart from equals, every method is
 * a plain accessor, so no field is derived from another and status codes are stored as given. Two
 * beans count as the same project when their orderId strings match. This lets lookups that rely on
 * equals, such as List.contains or indexOf, find a project by its order id alone.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 我的项目bean
 */
public class MyProjectBean implements Serializable {

    /**
     * 判定状态
     */
    private String judgmentStatus = "2";

    /**
     * 是否签署合同数量
     */
    private int whetherBuyConsultServices;

    /**
     * 专区数
     */
    private int zoneNum;

    /**
     * 洽谈数
     */
    private int talkNum;

    /**
     * 专区状态
     */
    private int zoneStatus;

    /**
     * 洽谈状态
     */
    private int talkStatus;

    /**
     * customerType is a free String with no default, so it reads null until set.
     */
    private String customerType;

    /**
     * contactsPhoto, like every String field except judgmentStatus, starts as null.
     */
    private String contactsPhoto;
    /**
     * 当前项目ID
     */
    private String orderId;

    /**
     * 当前项目号码
     */
    private String orderNumber;

    /**
     * 需求描述配图 url
     */
    private String demandPics;

    /**
     * 订单描述
     */
    private String orderBrief;

    /**
     * 联系人
     */
    private String contacts;

    /**
     * 联系方式
     */
    private String contactsInfo;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 预算
     */
    private long budgetAmounts;

    /**
     * 当前续靠人数
     */
    private int opens;

    /**
     * 托管账户总金额
     */
    private long amountTrusteeships;

    /**
     * 项目发布时间
     */
    private Date publishTime;


    /**
     * 项目结束时间
     */
    private Date endTime;

    /**
     * 地理位置信息
     */
    private String subwayState;

    /**
     * 行业信息
     */
    private String industry;

    /**
     * 领域信息
     */
    private String field;

    /**
     * 商品 ID
     */
    private long goodsId;

    /**
     * 商品价格
     */
    private long goodsPrice;

    /**
     * 商品状态
     */
    private int goodsStatus;

    /**
     * 联系人支付金额
     */
    private long contactPay;

    /**
     * 联系人已支付人数
     */
    private int contactCustomer;

    /**
     * 订单商品ID
     */
    private long orderSchemeGoodsId;

    /**
     * 成交金额
     */
    private long orderShemeGoodsPrice;

    /**
     * 项目经理人
     */
    private String managerName;

    /**
     * 项目经理人ID
     */
    private long pmid;

    /**
     * 项目经理服务人 联系方式
     */
    private String managerPhone;

    /**
     * 项目经理服务人 图像
     */
    private String managerPhoto;

    /**
     * 项目信息维护提交数量
     */
    private int projectInfoNum;

    /**
     * 关键人单位信息数量
     */
    private int applicationNum;

    /**
     * 项目信息维护状态
     */
    private int projectInfoStatus;

    /**
     * 关键人联系状态
     */
    private int applicationStatus;

    /**
     * Counts and int status codes default to 0, so a status of 0 cannot be told apart from one
     * never set.
     */
    public int getWhetherBuyConsultServices() {
        return whetherBuyConsultServices;
    }

    public void setWhetherBuyConsultServices(int whetherBuyConsultServices) {
        this.whetherBuyConsultServices = whetherBuyConsultServices;
    }

    /**
     * zoneNum, talkNum and whetherBuyConsultServices are plain int counts with no upper bound or
     * sign check.
     */
    public int getZoneNum() {
        return zoneNum;
    }

    public void setZoneNum(int zoneNum) {
        this.zoneNum = zoneNum;
    }

    public int getTalkNum() {
        return talkNum;
    }

    public void setTalkNum(int talkNum) {
        this.talkNum = talkNum;
    }

    public int getZoneStatus() {
        return zoneStatus;
    }

    public void setZoneStatus(int zoneStatus) {
        this.zoneStatus = zoneStatus;
    }

    public int getTalkStatus() {
        return talkStatus;
    }

    public void setTalkStatus(int talkStatus) {
        this.talkStatus = talkStatus;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getContactsPhoto() {
        return contactsPhoto;
    }

    public void setContactsPhoto(String contactsPhoto) {
        this.contactsPhoto = contactsPhoto;
    }

    /**
     * orderId is a String, unlike the long ids elsewhere in this bean, and it is the only field
     * equals reads.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * budgetAmounts and the other money fields are long values stored without range or sign
     * checks, so a negative amount is kept as given.
     */
    public long getBudgetAmounts() {
        return budgetAmounts;
    }

    public void setBudgetAmounts(long budgetAmounts) {
        this.budgetAmounts = budgetAmounts;
    }

    public int getOpens() {
        return opens;
    }

    public void setOpens(int opens) {
        this.opens = opens;
    }

    public long getAmountTrusteeships() {
        return amountTrusteeships;
    }

    public void setAmountTrusteeships(long amountTrusteeships) {
        this.amountTrusteeships = amountTrusteeships;
    }

    /**
     * The getter hands back the stored Date object itself, so changing that object changes this
     * bean's publishTime.
     */
    public Date getPublishTime() {
        return publishTime;
    }

    /**
     * The given Date is kept by reference, not copied; passing null clears the time.
     */
    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * endTime follows the same by-reference rule as publishTime, and nothing checks that it falls
     * after publishTime.
     */
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getSubwayState() {
        return subwayState;
    }

    public void setSubwayState(String subwayState) {
        this.subwayState = subwayState;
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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(long goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    /**
     * contactPay and contactCustomer share their names with fields in MyOrderDockingBean, but
     * neither class copies values from the other.
     */
    public long getContactPay() {
        return contactPay;
    }

    public void setContactPay(long contactPay) {
        this.contactPay = contactPay;
    }

    public int getContactCustomer() {
        return contactCustomer;
    }

    public void setContactCustomer(int contactCustomer) {
        this.contactCustomer = contactCustomer;
    }

    /**
     * orderSchemeGoodsId and goodsId are separate long fields; no accessor links one to the other.
     */
    public long getOrderSchemeGoodsId() {
        return orderSchemeGoodsId;
    }

    public void setOrderSchemeGoodsId(long orderSchemeGoodsId) {
        this.orderSchemeGoodsId = orderSchemeGoodsId;
    }

    /**
     * The getter and setter names match the field name exactly as written, orderShemeGoodsPrice.
     */
    public long getOrderShemeGoodsPrice() {
        return orderShemeGoodsPrice;
    }

    public void setOrderShemeGoodsPrice(long orderShemeGoodsPrice) {
        this.orderShemeGoodsPrice = orderShemeGoodsPrice;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    /**
     * pmid is a long id kept alongside managerName, managerPhone and managerPhoto; the four are
     * set independently.
     */
    public long getPmid() {
        return pmid;
    }

    public void setPmid(long pmid) {
        this.pmid = pmid;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public String getManagerPhoto() {
        return managerPhoto;
    }

    public void setManagerPhoto(String managerPhoto) {
        this.managerPhoto = managerPhoto;
    }

    /**
     * Returns "2" until setJudgmentStatus is called, because the field has that initializer; it is
     * the one field here that does not start at null or 0.
     */
    public String getJudgmentStatus() {
        return judgmentStatus;
    }

    /**
     * Any String, including null, replaces the initial value.
     */
    public void setJudgmentStatus(String judgmentStatus) {
        this.judgmentStatus = judgmentStatus;
    }

    /**
     * projectInfoNum and applicationNum are counts held separately from projectInfoStatus and
     * applicationStatus; none of the four is derived from the others.
     */
    public int getProjectInfoNum() {
        return projectInfoNum;
    }

    public void setProjectInfoNum(int projectInfoNum) {
        this.projectInfoNum = projectInfoNum;
    }

    public int getApplicationNum() {
        return applicationNum;
    }

    public void setApplicationNum(int applicationNum) {
        this.applicationNum = applicationNum;
    }

    public int getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(int applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public int getProjectInfoStatus() {
        return projectInfoStatus;
    }

    public void setProjectInfoStatus(int projectInfoStatus) {
        this.projectInfoStatus = projectInfoStatus;
    }

    /**
     * Two beans are equal when their orderId strings are equal by String.equals, and all other
     * fields are ignored. The argument's orderId must be non-null, because it is the receiver of
     * the equals call. A null orderId on this bean simply yields false against a non-null one.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MyProjectBean) {
            return ((MyProjectBean) obj).orderId.equals(this.orderId);
        }
        // Non-MyProjectBean arguments, including null, reach Object identity, which gives false.
        return super.equals(obj);
    }
}

/*
 * Carries one user's account, profile, enterprise, chat and unread-count data as a mutable object,
 * with a getter and setter for each field. None of the methods does anything beyond reading or
 * writing its own field, so there is no validation, no defaulting and no rule across fields.
 * Related values such as unitType, enterpriseId and cdsEnterprise stay consistent only if callers
 * set them that way. A field that was never set reads back as Java's default: 0 or false for
 * primitives and null for objects. Those defaults are what any consumer of an incomplete bean will
 * see.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets Java serialization write the whole bean, which requires the
 * runtime object of every non-transient field to be serializable as well. String and Date are, and
 * the nested cdsEnterprise value must be too, or writing a bean that holds one fails with
 * NotSerializableException.
 */
public class UserBean implements Serializable {

    /*"userId": 2, */
    private long userId; //用户标识
    /**
     * userName, nickname and customerName are three separate strings, and no method fills one from
     * another, so code reading one of them gets null unless that particular field was set.
     */
    private String userName; //用户昵称
    /*"accountType": "SERVICE",*/
    private String accountType; //用户账号类型，取值：SERVICE,PROVIDER,ADMIN

    /*"unitType": "PERSONAL",*/
    private String unitType; //单位术语 ENTERPRISE,PERSONAL
    /**
     * Nothing in this class checks or clears the token; it keeps whatever value setToken last
     * received, and it is independent of the yToken field.
     */
    private String token; //用户唯一token
    /*"id": 2,*/
    private long id; //管理账号id

    /*"creatorId": 24,*/
    private long creatorId;//创建者ID

    /*"createTime": "1568172049000",*/
    private Date createTime; //创建时间

    /*"latestUpdaterId": 2,*/
    private long latestUpdaterId; //最后更新人ID

    /*"latestUpdaterTime": "1604807041642";*/
    private Date latestUpdaterTime; //最后更新时间

    /*"registerTime": "1604807041642";*/
    private Date registerTime; //注册时间

    private String customerName; //顾客姓名

    /**
     * customerPhone and loginId are stored separately, so changing one leaves the other as it was,
     * even when both hold the same number.
     */
    private String customerPhone;//联系方式

    private String customerEmail;//电子邮箱

    /*"avatarPhotos": "aa3df3async.jpg";*/
    private String avatarPhotos;//头像照片

    /*"customerCompany": "公司";*/
    private String customerCompany;//所在公司

    /*"customerBirthday": "1604807041642";*/
    private Date customerBirthday;//生日

    /*"customerGender": "FEMALE";*/
    private String customerGender;//顾客性别

    /*"languageCode": "0";*/
    private String languageCode;//语言

    /**
     * Stored as an ordinary string; no format check is made, so any text is kept exactly as given.
     */
    private String homepageUrl;//个人主页URL地址

    /*"personalProfile": "个人简介";*/
    private String personalProfile;//个人简介

    /**
     * nationCode, provinceCode, cityCode and countryCode are four independent strings; nothing
     * here checks that a city code belongs to the province or nation stored beside it.
     */
    private String nationCode;//国家

    /*"provinceCode":省*/
    private String provinceCode;
    /*"cityCode": 市*/
    private String cityCode;
    /*"countryCode": 区*/
    private String countryCode;
    /*"address": "地址";*/
    private String address;//地址

    /*"educationCode": "0";*/
    private String educationCode;//教育程度

    /*positionalTitles:职称*/
    private String positionalTitles;

    /*"researchDirection": "服装设计";*/
    private String researchDirection;//学习专业

    /*"employeeType": "在编";*/
    private String employeeType;//单位性质

    /*"isRealName": true;*/
    private boolean isRealName;//是否需要上传身份证照片
    /*"isQualification": true;*/
    private boolean isQualification;//是否需要上传专业证书照片
    /*"qualificationLevel": "高级";*/
    private String qualificationLevel;//资格等级

    /*"workingLife": 5;*/
    private double workingLife;//工作年限
    /*"industry": "服装设计";*/
    private String industry;//行业
    /*"industryField": "服装设计";*/
    private String industryField;//领域
    /*"industryFieldOther": "其它";*/
    private String industryFieldOther;//其它领域

    /*"design": "服装设计";*/
    private String design;//工作量
    /**
     * 工作量类型 0=年 1=月 2=天 3=次
     */
    private String designType;
    /*"designOther": "其它";*/
    private String designOther;//其它工作量

    /*"customerWorkingTime": 233333;*/
    private Date customerWorkingTime;//工作时间
    /*"remark": "我是备注";*/
    private String remark;//备注

    /*"isRegister": "1 是注册过";*/
    private int isRegister;//是否注册过

    /*"paymentpassword": "用户支付密码哦";*/
    private String paymentpassword;//用户支付密码

    // ENTERPRISE
    /*"isFirstWx": "是否首次登录注册绑定微信 0第一次";*/
    private int isFirstWx; //是否首次登录注册绑定微信 0第一次
    /*"enterpriseProfiles": "公司简介";*/
    private String enterpriseProfiles;//公司简介
    /**
     * Held by reference and null until setCdsEnterprise is called, whatever enterpriseId holds, so
     * a bean with a non-zero enterpriseId can still return null here.
     */
    private EnterpriseBean cdsEnterprise;//公司信息
    /*"enterpriseId": "公司默认id";*/
    private long enterpriseId;//公司默认id
    /**
     * Kept as a String rather than a number, so leading zeros and non-digit characters in the
     * value survive unchanged.
     */
    private String identificationNumber;//身份证id
    private String loginId;//手机号
    private String nickname;//昵称
    /*"goRealName": "1是 0（审核中的）或者小于0（没有）";*/
    private boolean goRealName;
    /*"editRealName": "1 是编辑过（可无权）";*/
    private boolean editRealName;// 1是可以编辑
    /*"goQualifications": "1是的";*/
    private boolean goQualifications;// 1是去完善资资料
    /*"editQualifications": "1是的";*/
    private boolean editQualifications;//是否编辑过

    /*customerPersonalLabel*/
    private String customerPersonalLabel;//用户个人的标签

    /**
     * yToken and yAccId are plain strings stored alongside the account token field and
     * independently of it.
     */
    private String yToken;// 网易token
    private String yAccId; //网易AccId
    /*"customerPhoto": "头像URL地址"*/
    private String customerPhoto;

    /**
     * zoneUnRead and the counters below are ints that start at 0. Nothing here increments,
     * decrements or bounds them, so any value passed to a setter, a negative one included, is
     * returned as is.
     */
    private int zoneUnRead;// 社区未读消息

    private int unpaidOrderNum;//未支付订单数

    private int orderMessageUnRead;//订单消息未读

    private int systemMessageUnRead;//系统消息未读

    private int toDoMessageUnRead;//待办消息未读

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * Reads 0 when no enterprise id was set, and setting it never fills or clears cdsEnterprise.
     */
    public long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    /**
     * Returns the stored EnterpriseBean itself, so changes made through the result are seen by
     * this bean.
     */
    public EnterpriseBean getCdsEnterprise() {
        return cdsEnterprise;
    }

    public void setCdsEnterprise(EnterpriseBean cdsEnterprise) {
        this.cdsEnterprise = cdsEnterprise;
    }

    /**
     * isFirstWx is an int, so a bean whose value was never set returns 0, which under the field's
     * own convention reads as the first-time case.
     */
    public int getIsFirstWx() {
        return isFirstWx;
    }

    public void setIsFirstWx(int isFirstWx) {
        this.isFirstWx = isFirstWx;
    }

    public String getEnterpriseProfiles() {
        return enterpriseProfiles;
    }

    public void setEnterpriseProfiles(String enterpriseProfiles) {
        this.enterpriseProfiles = enterpriseProfiles;
    }

    /**
     * Returns 0 for a bean on which setIsRegister was never called.
     */
    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    /**
     * accountType is a free String rather than an enum, so values outside the listed set are
     * stored and returned without complaint; the same holds for unitType.
     */
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }


    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUnpaidOrderNum() {
        return unpaidOrderNum;
    }

    public void setUnpaidOrderNum(int unpaidOrderNum) {
        this.unpaidOrderNum = unpaidOrderNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * id and userId are separate longs; setting one never changes the other, and both read 0 until
     * set.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * The Date getters return the stored instance itself, so calling setTime on the result also
     * changes this bean's value. The same applies to the Date passed into each setter.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getLatestUpdaterId() {
        return latestUpdaterId;
    }

    public void setLatestUpdaterId(long latestUpdaterId) {
        this.latestUpdaterId = latestUpdaterId;
    }

    public Date getLatestUpdaterTime() {
        return latestUpdaterTime;
    }

    /**
     * latestUpdaterTime and latestUpdaterId are set independently, so updating one does not stamp
     * the other.
     */
    public void setLatestUpdaterTime(Date latestUpdaterTime) {
        this.latestUpdaterTime = latestUpdaterTime;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getAvatarPhotos() {
        return avatarPhotos;
    }

    public void setAvatarPhotos(String avatarPhotos) {
        this.avatarPhotos = avatarPhotos;
    }

    public Date getCustomerBirthday() {
        return customerBirthday;
    }

    public void setCustomerBirthday(Date customerBirthday) {
        this.customerBirthday = customerBirthday;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public void setCustomerGender(String customerGender) {
        this.customerGender = customerGender;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public String getPersonalProfile() {
        return personalProfile;
    }

    public void setPersonalProfile(String personalProfile) {
        this.personalProfile = personalProfile;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }

    public String getPositionalTitles() {
        return positionalTitles;
    }

    public void setPositionalTitles(String positionalTitles) {
        this.positionalTitles = positionalTitles;
    }

    public String getResearchDirection() {
        return researchDirection;
    }

    public void setResearchDirection(String researchDirection) {
        this.researchDirection = researchDirection;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    /**
     * With a boolean field named isRealName, the accessors isRealName and setRealName form a
     * JavaBeans property called realName, while tools that read fields see isRealName.
     * isQualification works the same way.
     */
    public boolean isRealName() {
        return isRealName;
    }

    public void setRealName(boolean realName) {
        isRealName = realName;
    }

    public boolean isQualification() {
        return isQualification;
    }

    public void setQualification(boolean qualification) {
        isQualification = qualification;
    }

    public String getQualificationLevel() {
        return qualificationLevel;
    }

    public void setQualificationLevel(String qualificationLevel) {
        this.qualificationLevel = qualificationLevel;
    }

    /**
     * A double, so a fractional number of years such as 2.5 is kept; if never set it reads 0.0.
     */
    public double getWorkingLife() {
        return workingLife;
    }

    public void setWorkingLife(double workingLife) {
        this.workingLife = workingLife;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryField() {
        return industryField;
    }

    public void setIndustryField(String industryField) {
        this.industryField = industryField;
    }

    public String getIndustryFieldOther() {
        return industryFieldOther;
    }

    public void setIndustryFieldOther(String industryFieldOther) {
        this.industryFieldOther = industryFieldOther;
    }

    public String getDesign() {
        return design;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    /**
     * The type code is kept as the raw String; nothing here parses it or checks it against the
     * documented codes.
     */
    public String getDesignType() {
        return designType;
    }

    public void setDesignType(String designType) {
        this.designType = designType;
    }

    public String getDesignOther() {
        return designOther;
    }

    public void setDesignOther(String designOther) {
        this.designOther = designOther;
    }

    public Date getCustomerWorkingTime() {
        return customerWorkingTime;
    }

    public void setCustomerWorkingTime(Date customerWorkingTime) {
        this.customerWorkingTime = customerWorkingTime;
    }

    public String getCustomerCompany() {
        return customerCompany;
    }

    public void setCustomerCompany(String customerCompany) {
        this.customerCompany = customerCompany;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPaymentpassword() {
        return paymentpassword;
    }

    public void setPaymentpassword(String paymentpassword) {
        this.paymentpassword = paymentpassword;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * goRealName and the three flags after it read false when never set.
     */
    public boolean isGoRealName() {
        return goRealName;
    }

    public void setGoRealName(boolean goRealName) {
        this.goRealName = goRealName;
    }

    public boolean isEditRealName() {
        return editRealName;
    }

    public void setEditRealName(boolean editRealName) {
        this.editRealName = editRealName;
    }

    public boolean isGoQualifications() {
        return goQualifications;
    }

    public void setGoQualifications(boolean goQualifications) {
        this.goQualifications = goQualifications;
    }

    public boolean isEditQualifications() {
        return editQualifications;
    }

    public void setEditQualifications(boolean editQualifications) {
        this.editQualifications = editQualifications;
    }

    public String getCustomerPersonalLabel() {
        return customerPersonalLabel;
    }

    public void setCustomerPersonalLabel(String customerPersonalLabel) {
        this.customerPersonalLabel = customerPersonalLabel;
    }

    /**
     * Under JavaBeans naming, getyToken and setyToken map to a property named yToken. An accessor
     * spelled getYToken would map to YToken instead, because a name whose first two letters are
     * capitals keeps its case.
     */
    public String getyToken() {
        return yToken;
    }

    public void setyToken(String yToken) {
        this.yToken = yToken;
    }

    public String getyAccId() {
        return yAccId;
    }

    public void setyAccId(String yAccId) {
        this.yAccId = yAccId;
    }

    public String getCustomerPhoto() {
        return customerPhoto;
    }

    public int getZoneUnRead() {
        return zoneUnRead;
    }

    public void setZoneUnRead(int zoneUnRead) {
        this.zoneUnRead = zoneUnRead;
    }

    public int getOrderMessageUnRead() {
        return orderMessageUnRead;
    }

    public void setOrderMessageUnRead(int orderMessageUnRead) {
        this.orderMessageUnRead = orderMessageUnRead;
    }

    public int getSystemMessageUnRead() {
        return systemMessageUnRead;
    }

    public void setSystemMessageUnRead(int systemMessageUnRead) {
        this.systemMessageUnRead = systemMessageUnRead;
    }

    public int getToDoMessageUnRead() {
        return toDoMessageUnRead;
    }

    public void setToDoMessageUnRead(int toDoMessageUnRead) {
        this.toDoMessageUnRead = toDoMessageUnRead;
    }

    /**
     * customerPhoto is a separate field from avatarPhotos; setting one does not update the other.
     */
    public void setCustomerPhoto(String customerPhoto) {
        this.customerPhoto = customerPhoto;
    }
}

/*
 * Serializable data holder for a company profile as the screens read and send it. It covers
 * identity, the legal person, location codes, the administrator, the bank account, the audit and
 * the company details. Every field has a plain getter and setter with no checks, so values stay
 * exactly as received, and null or 0 until set. Serializing the bean also serializes the nested
 * SysCompanyInfo, which must itself be Serializable, or writing fails with
 * NotSerializableException.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Enterprise (company) profile of a user with its certification and bank data.
 */
public class EnterpriseBean implements Serializable {

    /**
     * Primitive long, so it reads 0, never null, before it is set.
     */
    private long id;
    private String name;
    private String logo;
    private String businessLicence;
    /**
     * The legal person's name and certificate number are both text, so leading zeros and letters
     * in the number are kept.
     */
    private String legalPersonName;
    private String legalPersonCertificatesNumber;
    /**
     * The company's region as two code strings. The bank has its own pair below, set
     * independently, so the two regions can differ.
     */
    private String provinceCode;
    private String cityCode;
    private String registeredAddress;
    private String tel;
    private String operator;
    /**
     * The administrator's name and card are plain text; neither is checked against the legal
     * person fields.
     */
    private String adminName;
    private String adminCard;
    /**
     * The bank account as holder name, bank, branch and number. The number is text, so leading
     * zeros survive and no arithmetic is done on it.
     */
    private String accountName;
    private String accountBanks;
    private String bankBranch;
    private String accountNumber;
    private String bankProvinceCode;
    private String bankCityCode;
    /**
     * Text, not a number, so callers parse or compare it themselves.
     */
    private String auditAmount;
    private String transferRemarks;
    /**
     * Status as text; its values are not defined in this class.
     */
    private String auditStatus;
    private String remark;
    /**
     * An int whose values are not defined here; 0 until set.
     */
    private int jumpType;
    private String businessScope;
    /**
     * A code string, not a count of people.
     */
    private String companySizeCode;
    private String contact;
    /**
     * A mutable java.util.Date. The getter returns this same object and the setter stores the
     * caller's object, so changing either one changes this bean.
     */
    private Date enterpriseCreationTime;
    private String homepageUrl;
    /**
     * Text, so its unit and format are whatever the sender used.
     */
    private String registeredCapital;
    /**
     * Nested company record, written out together with this bean when it is serialized.
     */
    private SysCompanyInfo sysCompanyInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonCertificatesNumber() {
        return legalPersonCertificatesNumber;
    }

    public void setLegalPersonCertificatesNumber(String legalPersonCertificatesNumber) {
        this.legalPersonCertificatesNumber = legalPersonCertificatesNumber;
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

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminCard() {
        return adminCard;
    }

    public void setAdminCard(String adminCard) {
        this.adminCard = adminCard;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountBanks() {
        return accountBanks;
    }

    public void setAccountBanks(String accountBanks) {
        this.accountBanks = accountBanks;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankProvinceCode() {
        return bankProvinceCode;
    }

    public void setBankProvinceCode(String bankProvinceCode) {
        this.bankProvinceCode = bankProvinceCode;
    }

    public String getBankCityCode() {
        return bankCityCode;
    }

    public void setBankCityCode(String bankCityCode) {
        this.bankCityCode = bankCityCode;
    }

    public String getAuditAmount() {
        return auditAmount;
    }

    public void setAuditAmount(String auditAmount) {
        this.auditAmount = auditAmount;
    }

    public String getTransferRemarks() {
        return transferRemarks;
    }

    public void setTransferRemarks(String transferRemarks) {
        this.transferRemarks = transferRemarks;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public String getCompanySizeCode() {
        return companySizeCode;
    }

    public void setCompanySizeCode(String companySizeCode) {
        this.companySizeCode = companySizeCode;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Date getEnterpriseCreationTime() {
        return enterpriseCreationTime;
    }

    public void setEnterpriseCreationTime(Date enterpriseCreationTime) {
        this.enterpriseCreationTime = enterpriseCreationTime;
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public SysCompanyInfo getSysCompanyInfo() {
        return sysCompanyInfo;
    }

    public void setSysCompanyInfo(SysCompanyInfo sysCompanyInfo) {
        this.sysCompanyInfo = sysCompanyInfo;
    }
}

/*
 * Serializable form state for company certification, in three groups: basic company details
 * (prefix _1), operator details (_2) and the opening bank (_3). full() copies values from the
 * enterprise of the current session user into every string field and the operator flag, so the
 * form can start from saved data. The _3CheckBank picker entry is set only through its setter,
 * never by full() or the constructor. Apart from full(), the class is plain accessors.
 */
package com.calrevia.orangecds.consultant.model;

import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.yunchat.AppSession;

import java.io.Serializable;

public class CompanyCertificationParamBean implements Serializable {
    //1.基本信息
    private String _1name;
    private String _1RegNumber;
    private String _1LegalPersonName;
    private String _1Identity;

    private String _1Address;
    private String _1provinceCode;
    private String _1cityCode;

    private String _1Phone;
    //2.经办人信息
    private boolean _2IsOperator = true;
    private String _2OperatorName;
    private String _2OperatorIdentity;
    //3.开户银行
    private String _3BankNumber;
    private String _3Bank;
    /**
     * Picker entry for the chosen bank, held apart from the _3Bank string. Neither the constructor
     * nor full() sets it.
     */
    private DicBean _3CheckBank;
    private String _3BankName;
    private String _3AccountNumber;
    private String _3bankProvinceCode;
    private String _3bankCityCode;

    public CompanyCertificationParamBean() {
    }


    /**
     * Parameter order differs from field order: province code and city code come before address
     * here. Every parameter except the flag is a String, so a swapped argument still compiles.
     */
    public CompanyCertificationParamBean(String _1name, String _1RegNumber, String _1LegalPersonName, String _1Identity, String _1provinceCode, String _1cityCode, String _1Address, String _1Phone, boolean _2IsOperator, String _2OperatorName, String _2OperatorIdentity, String _3BankNumber, String _3Bank, String _3BankName, String _3AccountNumber, String _3bankProvinceCode, String _3bankCityCode) {
        this._1name = _1name;
        this._1RegNumber = _1RegNumber;
        this._1LegalPersonName = _1LegalPersonName;
        this._1Identity = _1Identity;
        this._1Address = _1Address;
        this._1provinceCode = _1provinceCode;
        this._1cityCode = _1cityCode;
        this._1Phone = _1Phone;
        this._2IsOperator = _2IsOperator;
        this._2OperatorName = _2OperatorName;
        this._2OperatorIdentity = _2OperatorIdentity;
        this._3BankNumber = _3BankNumber;
        this._3Bank = _3Bank;
        this._3BankName = _3BankName;
        this._3AccountNumber = _3AccountNumber;
        this._3bankProvinceCode = _3bankProvinceCode;
        this._3bankCityCode = _3bankCityCode;
    }

    public DicBean get_3CheckBank() {
        return _3CheckBank;
    }

    public void set_3CheckBank(DicBean _3CheckBank) {
        this._3CheckBank = _3CheckBank;
    }

    public String get_1name() {
        return _1name;
    }

    public void set_1name(String _1name) {
        this._1name = _1name;
    }

    public String get_1RegNumber() {
        return _1RegNumber;
    }

    public void set_1RegNumber(String _1RegNumber) {
        this._1RegNumber = _1RegNumber;
    }

    public String get_1LegalPersonName() {
        return _1LegalPersonName;
    }

    public void set_1LegalPersonName(String _1LegalPersonName) {
        this._1LegalPersonName = _1LegalPersonName;
    }

    public String get_1Identity() {
        return _1Identity;
    }

    public void set_1Identity(String _1Identity) {
        this._1Identity = _1Identity;
    }

    public String get_1Address() {
        return _1Address;
    }

    public void set_1Address(String _1Address) {
        this._1Address = _1Address;
    }

    public String get_1Phone() {
        return _1Phone;
    }

    public void set_1Phone(String _1Phone) {
        this._1Phone = _1Phone;
    }

    public String get_1provinceCode() {
        return _1provinceCode;
    }

    public void set_1provinceCode(String _1provinceCode) {
        this._1provinceCode = _1provinceCode;
    }

    public String get_1cityCode() {
        return _1cityCode;
    }

    public void set_1cityCode(String _1cityCode) {
        this._1cityCode = _1cityCode;
    }

    public boolean is_2IsOperator() {
        return _2IsOperator;
    }

    public void set_2IsOperator(boolean _2IsOperator) {
        this._2IsOperator = _2IsOperator;
    }

    public String get_2OperatorName() {
        return _2OperatorName;
    }

    public void set_2OperatorName(String _2OperatorName) {
        this._2OperatorName = _2OperatorName;
    }

    public String get_2OperatorIdentity() {
        return _2OperatorIdentity;
    }

    public void set_2OperatorIdentity(String _2OperatorIdentity) {
        this._2OperatorIdentity = _2OperatorIdentity;
    }

    public String get_3BankNumber() {
        return _3BankNumber;
    }

    public void set_3BankNumber(String _3BankNumber) {
        this._3BankNumber = _3BankNumber;
    }

    public String get_3Bank() {
        return _3Bank;
    }

    public void set_3Bank(String _3Bank) {
        this._3Bank = _3Bank;
    }

    public String get_3BankName() {
        return _3BankName;
    }

    public void set_3BankName(String _3BankName) {
        this._3BankName = _3BankName;
    }

    public String get_3AccountNumber() {
        return _3AccountNumber;
    }

    public void set_3AccountNumber(String _3AccountNumber) {
        this._3AccountNumber = _3AccountNumber;
    }

    public String get_3bankProvinceCode() {
        return _3bankProvinceCode;
    }

    public void set_3bankProvinceCode(String _3bankProvinceCode) {
        this._3bankProvinceCode = _3bankProvinceCode;
    }

    public String get_3bankCityCode() {
        return _3bankCityCode;
    }

    public void set_3bankCityCode(String _3bankCityCode) {
        this._3bankCityCode = _3bankCityCode;
    }

    /**
     * Overwrites every _1, _2 and _3 value except _3CheckBank, discarding whatever the form held
     * before.
     */
    public void full() {
        // Both the current user and its enterprise are used without a null check, so both must be
        // set before full() is called.
        EnterpriseBean companyInfo = AppSession.getCurrentUser().getCdsEnterprise();
        set_1name(companyInfo.getName());
        set_1RegNumber(companyInfo.getBusinessLicence());
        set_1LegalPersonName(companyInfo.getLegalPersonName());
        set_1Identity(companyInfo.getLegalPersonCertificatesNumber());
        set_1provinceCode(companyInfo.getProvinceCode());
        set_1cityCode(companyInfo.getCityCode());
        set_1Address(companyInfo.getRegisteredAddress());
        set_1Phone(companyInfo.getTel());

        // The flag is true only when the enterprise's operator value equals "1". For example, "0"
        // gives false.
        set_2IsOperator(StringUtils.isEqual("1", companyInfo.getOperator()));
        set_2OperatorName(companyInfo.getAdminName());
        set_2OperatorIdentity(companyInfo.getAdminCard());

        // Account name goes into _3BankNumber, account banks into _3Bank and bank branch into
        // _3BankName. Code reading these fields must follow this mapping, not the field names.
        set_3BankNumber(companyInfo.getAccountName());
        set_3Bank(companyInfo.getAccountBanks());
        set_3BankName(companyInfo.getBankBranch());
        set_3AccountNumber(companyInfo.getAccountNumber());
        set_3bankProvinceCode(companyInfo.getBankProvinceCode());
        set_3bankCityCode(companyInfo.getBankCityCode());
    }
}

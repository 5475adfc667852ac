/*
 * Holds three text values, sysCompanyName, sysCompanyBranch and sysCompanyCard, with plain getters
 * and setters; it computes nothing.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class SysCompanyInfo implements Serializable {
    private String sysCompanyName;
    private String sysCompanyBranch;
    private String sysCompanyCard;

    public String getSysCompanyName() {
        return sysCompanyName;
    }

    public void setSysCompanyName(String sysCompanyName) {
        this.sysCompanyName = sysCompanyName;
    }

    public String getSysCompanyBranch() {
        return sysCompanyBranch;
    }

    public void setSysCompanyBranch(String sysCompanyBranch) {
        this.sysCompanyBranch = sysCompanyBranch;
    }

    public String getSysCompanyCard() {
        return sysCompanyCard;
    }

    public void setSysCompanyCard(String sysCompanyCard) {
        this.sysCompanyCard = sysCompanyCard;
    }

    /**
     * Leaves all three values null so they can be filled through setters.
     */
    public SysCompanyInfo() {
    }

    /**
     * All three parameters are Strings, so the compiler does not check their order (name, branch,
     * card); swapping arguments stores them in the wrong fields.
     */
    public SysCompanyInfo(String sysCompanyName, String sysCompanyBranch, String sysCompanyCard) {
        this.sysCompanyName = sysCompanyName;
        this.sysCompanyBranch = sysCompanyBranch;
        this.sysCompanyCard = sysCompanyCard;
    }
}

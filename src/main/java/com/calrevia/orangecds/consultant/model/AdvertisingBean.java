/*
 * Serializable record of one advert: a picture URL, a jump URL, a time value and an open type,
 * with plain accessors.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

public class AdvertisingBean implements Serializable{
    private String picUrl;
    private String jumpUrl;
    private int time;
    private int openType;

    @Override
    public String toString() {
        // Joins the four fields with no separator. For example, picUrl "a", jumpUrl "b", time 5
        // and openType 1 give "ab51". A null URL shows as "null".
        return picUrl + jumpUrl + time + openType;
    }

    public AdvertisingBean() {
    }
    public AdvertisingBean(String picUrl, String jumpUrl, int time, int openType) {
        this.picUrl = picUrl;
        this.jumpUrl = jumpUrl;
        this.time = time;
        this.openType = openType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}

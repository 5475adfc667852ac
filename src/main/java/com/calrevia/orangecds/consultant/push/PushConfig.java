/*
 * Holds the Xiaomi and OPPO push credentials as private compile-time constants, exposed only
 * through static getters.
 */
package com.calrevia.orangecds.consultant.push;

/**
 * 推送厂商分配给应用的参数（小米、OPPO），在各厂商的开发者平台申请
 */

public class PushConfig {

    private static final String MI_APP_ID = "";
    private static final String MI_APP_KEY = "";
    private static final String OPPO_APP_KEY = "";
    private static final String OPPO_APP_SECRET = "";

    /**
     * Each getter returns its constant directly, with no lookup or caching.
     */
    public static String getMiAppId() {
        return MI_APP_ID;
    }

    public static String getMiAppKey() {
        return MI_APP_KEY;
    }

    public static String getOppoAppKey() {
        return OPPO_APP_KEY;
    }

    public static String getOppoAppSecret() {
        return OPPO_APP_SECRET;
    }
}

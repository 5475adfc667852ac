/*
 * Keeps process-wide static session state: the logged-in user with its token, login id and unit
 * type, mirrored into SPUtils storage so they survive a restart, plus the common, industry,
 * design, type and spec dictionaries. Each dictionary setter also builds a code-to-name map for
 * the lookups. The token, login id and unit type getters read the in-memory field first, then
 * storage, then the current user, and cache what they find. updateUser fills in missing fields
 * before saving, and logout clears memory before clearUserInfo wipes storage. The rest are helpers
 * for number, file-name and HTML formatting, file icons, and routing message taps or login/home
 * navigation to screens.
 */
package com.calrevia.orangecds.consultant.yunchat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calrevia.orangecds.consultant.R;
import com.calrevia.orangecds.consultant.base.BaseActivity;
import com.calrevia.orangecds.consultant.model.DicBean;
import com.calrevia.orangecds.consultant.model.FileInfoBean;
import com.calrevia.orangecds.consultant.model.FilterLabelBean;
import com.calrevia.orangecds.consultant.model.MessageBean;
import com.calrevia.orangecds.consultant.model.ProjectBean;
import com.calrevia.orangecds.consultant.model.ProjectInfosBean;
import com.calrevia.orangecds.consultant.model.UserBean;
import com.calrevia.orangecds.consultant.model.VersionBean;
import com.calrevia.orangecds.consultant.utils.DeviceUtils;
import com.calrevia.orangecds.consultant.utils.FileUtils;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.SPUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;
import com.calrevia.orangecds.consultant.utils.Utils;
import com.calrevia.orangecds.consultant.view.activity.CharsGroupActivity;
import com.calrevia.orangecds.consultant.view.activity.HomeActivity;
import com.calrevia.orangecds.consultant.view.activity.InvitationRecordActivity;
import com.calrevia.orangecds.consultant.view.activity.LoginActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsActivity;
import com.calrevia.orangecds.consultant.view.activity.ProjectDetailsLeavesWebViewActivity;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.common.util.AvChatHelper;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class AppSession {
    public static final String DOWNLOAD_PATH_PREFIX = "/cds_filestorage/download-s/";
    public static final String FIRST_OPEN_KEY = "first_open";
    public static final String ORDER_BADGE_NUMBER_KEY = "OrderBadgerNumberKey";
    public static final String SYSTEM_BADGE_NUMBER_KEY = "SystemBadgerNumberKey";
    public static final String CHAT_BADGE_NUMBER_KEY = "ChatBadgerNumberKey";
    public static final String PRO_BADGE_NUMBER_KEY = "ProBadgerNumberKey";
    /**
     * In-memory user. It is null until saveUser runs or getCurrentUser rebuilds it from storage,
     * and logout resets it to null.
     */
    private static UserBean currentUser;
    public static final boolean isDebug = false;

    /**
     * Flat list searched linearly by getCommonDicName; unlike the other dictionaries, no lookup
     * map is built for it.
     */
    private static List<DicBean> commonDics;

    public static List<DicBean> getCommonDics() {
        return commonDics;
    }

    public static void setCommonDics(List<DicBean> commonDics) {
        AppSession.commonDics = commonDics;
    }

    /**
     * Linear scan that returns the name of the first entry whose code matches under
     * StringUtils.equals, or defaultLabel when the list is unset or nothing matches.
     */
    public static String getCommonDicName(String code) {
        if (commonDics != null) {
            for (int i = 0; i < commonDics.size(); i++) {
                if (StringUtils.equals(commonDics.get(i).getCode(), code)) {
                    return commonDics.get(i).getName();
                }
            }
        }
        return defaultLabel;
    }

    /**
     * Tests only the list reference, so an empty list counts as loaded; industryNameMap is created
     * in the same setter, so the map is present whenever this returns true.
     */
    public static boolean hasIndustryDics() {
        return industryDics != null ? true : false;
    }

    private static List<DicBean> industryDics;

    public static List<DicBean> getIndustryDics() {
        return industryDics;
    }

    public static List<DicBean> getDesignDics() {
        return designDics;
    }

    public static List<DicBean> getTypeDics() {
        return typeDics;
    }

    public static List<DicBean> getSpecDics() {
        return specDics;
    }

    /**
     * Clears the check marks on the top level and the first child level and zeroes leftSumCount,
     * for the industry and design lists only; type and spec dictionaries keep their state. Null
     * children are skipped, and a null child list just skips the inner loop.
     */
    public static void resetCheckedDics() {
        if (hasIndustryDics()) {
            for (int i = 0; i < industryDics.size(); i++) {
                List<DicBean> tempIndustryList = industryDics.get(i).getChildList();
                for (int j = 0; tempIndustryList != null && j < tempIndustryList.size(); j++) {
                    if (tempIndustryList.get(j) != null) {
                        tempIndustryList.get(j).setCheck(false);
                    }
                }
                industryDics.get(i).setCheck(false);
                industryDics.get(i).setLeftSumCount(0);
            }
        }
        if (hasDesignDics()) {
            for (int i = 0; i < designDics.size(); i++) {
                List<DicBean> tempIndustryList = designDics.get(i).getChildList();
                for (int j = 0; tempIndustryList != null && j < tempIndustryList.size(); j++) {
                    if (tempIndustryList.get(j) != null) {
                        tempIndustryList.get(j).setCheck(false);
                    }
                }
                designDics.get(i).setCheck(false);
                designDics.get(i).setLeftSumCount(0);
            }
        }
    }

    /**
     * Stores the list and rebuilds industryNameMap with codes from the top level and one child
     * level mapped to names. A later entry with a code already seen overwrites it, so each code
     * maps to the last name met. The list must not be null because the loop iterates it directly.
     */
    public static void setIndustryDics(@NonNull List<DicBean> industryDics) {
        AppSession.industryDics = industryDics;
        // A fresh map rather than a cleared one, so codes from a previously set list never linger.
        industryNameMap = new HashMap<String, String>();

        for (DicBean bean : AppSession.industryDics) {
            AppSession.industryNameMap.put(bean.getCode(), bean.getName());
            for (int i = 0; bean.getChildList() != null && i < bean.getChildList().size(); i++) {
                DicBean tempChild = bean.getChildList().get(i);
                if (tempChild != null) {
                    AppSession.industryNameMap.put(tempChild.getCode(), tempChild.getName());
                }
            }
        }
    }

    private static Map<String, String> industryNameMap;


    /**
     * With useKey true the argument is a code and its name is returned; with useKey false the
     * argument is a name and its code is found through findKeyByValue. Of the four name getters,
     * only this one tests the result with StringUtils.isEmpty, so a missing code, an unknown name
     * or an unset dictionary all come back as defaultLabel.
     */
    public static String getIndustryName(String code, boolean useKey) {
        String result = "";
        if (hasIndustryDics() && !TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if (useKey) {
                result = industryNameMap.get(code);
            } else {
                // containsValue runs first so the reverse scan only happens when some entry
                // matches. HashMap iteration order is unspecified, so when two codes share a name,
                // which one comes back does not follow insertion order.
                if (industryNameMap.containsValue(code)) {
                    result = findKeyByValue(industryNameMap, code);
                }
            }
        }
        return StringUtils.isEmpty(result) ? defaultLabel : result;
    }

    public static boolean hasDesignDics() {
        return designDics != null ? true : false;
    }

    private static List<DicBean> designDics;

    /**
     * Same two-level build as setIndustryDics, filling designNameMap instead.
     */
    public static void setDesignDics(@NonNull List<DicBean> designDics) {
        AppSession.designDics = designDics;
        designNameMap = new HashMap<String, String>();

        for (DicBean bean : AppSession.designDics) {
            AppSession.designNameMap.put(bean.getCode(), bean.getName());
            for (int i = 0; bean.getChildList() != null && i < bean.getChildList().size(); i++) {
                DicBean tempChild = bean.getChildList().get(i);
                if (tempChild != null) {
                    AppSession.designNameMap.put(tempChild.getCode(), tempChild.getName());
                }
            }
        }
    }

    private static Map<String, String> designNameMap;

    /**
     * Same two modes as getIndustryName, but only a null result is replaced by defaultLabel. A
     * missing code gives null from the map and falls back. When the dictionary is unset or the
     * name is unknown, the initial result is returned unchanged.
     */
    public static String getDesignName(String code, boolean useKey) {
        String result = "";
        if (hasDesignDics() && !TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if (useKey) {
                result = designNameMap.get(code);
            } else {
                if (designNameMap.containsValue(code)) {
                    result = findKeyByValue(designNameMap, code);
                }
            }
        }
        return result == null ? defaultLabel : result;
    }


    /**
     * Tests typeNameMap rather than typeDics. setTypeDics assigns both in the same call, so the
     * two tests agree.
     */
    public static boolean hasTypeDics() {
        return typeNameMap != null ? true : false;
    }

    /**
     * Walks three levels (top, child and grandchild) into typeNameMap, one level deeper than the
     * industry and design setters. Null children and grandchildren are skipped, and a repeated
     * code overwrites the earlier name.
     */
    public static void setTypeDics(@NonNull List<DicBean> typeDics) {
        AppSession.typeDics = typeDics;
        typeNameMap = new HashMap<String, String>();

        for (DicBean bean : AppSession.typeDics) {
            AppSession.typeNameMap.put(bean.getCode(), bean.getName());
            for (int i = 0; bean.getChildList() != null && i < bean.getChildList().size(); i++) {
                DicBean tempChild = bean.getChildList().get(i);
                if (tempChild != null) {
                    AppSession.typeNameMap.put(tempChild.getCode(), tempChild.getName());
                    for (int j = 0; tempChild.getChildList() != null && j < tempChild.getChildList().size(); j++) {
                        if(tempChild.getChildList().get(j) != null) {
                            AppSession.typeNameMap.put(tempChild.getChildList().get(j).getCode(), tempChild.getChildList().get(j).getName());
                        }
                    }
                }
            }
        }
    }

    private static List<DicBean> typeDics;
    private static Map<String, String> typeNameMap;

    /**
     * Same two modes and the same null-only fallback as getDesignName.
     */
    public static String getTypeName(String code, boolean useKey) {
        String result = "";
        if (hasTypeDics() && !TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if (useKey) {
                result = typeNameMap.get(code);
            } else {
                if (typeNameMap.containsValue(code)) {
                    result = findKeyByValue(typeNameMap, code);
                }
            }
        }
        return result == null ? defaultLabel : result;
    }


    public static boolean hasSpecDics() {
        return specDics != null ? true : false;
    }

    /**
     * Only the top level is mapped; child lists of spec entries are ignored by the lookup.
     */
    public static void setSpecDics(@NonNull List<DicBean> specDics) {
        AppSession.specDics = specDics;
        specNameMap = new HashMap<String, String>();

        for (DicBean bean : AppSession.specDics) {
            AppSession.specNameMap.put(bean.getCode(), bean.getName());
        }
    }

    private static List<DicBean> specDics;
    private static Map<String, String> specNameMap;

    /**
     * Same two modes and null-only fallback as getDesignName, over the single-level spec map.
     */
    public static String getSpecName(String code, boolean useKey) {
        String result = "";
        if (hasSpecDics() && !TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if (useKey) {
                result = specNameMap.get(code);
            } else {
                if (specNameMap.containsValue(code)) {
                    result = findKeyByValue(specNameMap, code);
                }
            }
        }
        return result == null ? defaultLabel : result;
    }

    /**
     * Resolves the unit type lazily: first the in-memory value, then the stored value. Only when
     * nothing is stored does it ask DeviceUtils for an id derived from unitKey, and that id is
     * persisted so later calls reuse it. unitKey therefore matters only on that first generation;
     * updateUser passes the login id.
     */
    public static String getUnitType(String unitKey) {
        if (StringUtils.isEmpty(unitType)) {
            if (SPUtils.getInstance().contains(UNIT_TYPE_KEY)) {
                unitType = SPUtils.getInstance().getString(UNIT_TYPE_KEY);
            } else {
                unitType = DeviceUtils.getUniqueDeviceId(unitKey);
                SPUtils.getInstance().put(UNIT_TYPE_KEY, unitType);
            }
        }
        return unitType;
    }

    /**
     * Resolves the token from memory, then storage, then currentUser, writing the user's token
     * back to storage. When no source has one, the field is set to an empty string, which the
     * isEmpty check treats as unresolved, so the next call looks again.
     */
    public static String getToken() {
        if (StringUtils.isEmpty(token)) {
            if (SPUtils.getInstance().contains(USER_TOKEN_KEY)) {
                token = SPUtils.getInstance().getString(USER_TOKEN_KEY);
            } else {
                if (currentUser != null) {
                    token = currentUser.getToken();
                    SPUtils.getInstance().put(USER_TOKEN_KEY, token, true);
                } else {
                    token = "";
                }
            }
        }
        return token;
    }

    /**
     * Sets currentUser and, when it is non-null, copies the token, unit type, login id and both
     * chat credentials into the fields and storage. logout passes null, which only clears
     * currentUser; storage is wiped separately by clearUserInfo. The chat keys use the
     * two-argument put, while the others pass a third argument of true.
     */
    private static void saveUser(@NotNull UserBean userBean) {
        currentUser = userBean;
        if (currentUser != null) {
            AppSession.token = currentUser.getToken();
            SPUtils.getInstance().put(USER_TOKEN_KEY, AppSession.token, true);

            AppSession.unitType = currentUser.getUnitType();
            SPUtils.getInstance().put(UNIT_TYPE_KEY, AppSession.unitType, true);

            AppSession.loginId = currentUser.getLoginId();
            SPUtils.getInstance().put(PHONE_KEY, AppSession.loginId, true);

            SPUtils.getInstance().put(YUN_CHAT_ACCOUNT_KEY, currentUser.getyAccId());
            SPUtils.getInstance().put(YUN_CHAT_TOKEN_KEY, currentUser.getyToken());
        }
    }

    /**
     * Removes the five keys saveUser writes and leaves the in-memory fields alone, which is why
     * logout resets those itself. The log line reads the token key back to show whether the
     * removal took effect.
     */
    public static void clearUserInfo() {
        SPUtils.getInstance().remove(USER_TOKEN_KEY, true);
        SPUtils.getInstance().remove(UNIT_TYPE_KEY, true);
        SPUtils.getInstance().remove(PHONE_KEY, true);
        SPUtils.getInstance().remove(YUN_CHAT_ACCOUNT_KEY, true);
        SPUtils.getInstance().remove(YUN_CHAT_TOKEN_KEY, true);

        LogUtils.e("InfoConst 清空用户信息 User = " + SPUtils.getInstance().contains(USER_TOKEN_KEY) + " User = " + SPUtils.getInstance().getString(USER_TOKEN_KEY));
    }

    private static String token;
    private static final String USER_TOKEN_KEY = "userToken";
    private static String unitType;
    private static final String UNIT_TYPE_KEY = "unitType";
    private static String loginId;
    private static final String PHONE_KEY = "phone";
    public static String cachedText = "";
    /**
     * Public mutable update and cache flags shared with other classes; none of them is read or
     * written inside this class.
     */
    public static boolean hasPendingUpdate;
    public static boolean forceUpdate;
    public static boolean showUpdateDialog;
    public static List<VersionBean> versionList;
    private static final String YUN_CHAT_ACCOUNT_KEY = "yunChatAccount";
    private static final String YUN_CHAT_TOKEN_KEY = "yunChatToken";


    /**
     * Re-applies the user's saved choices: every second-level entry of the industry and design
     * lists is unchecked, then entries whose code appears in the user's comma-separated
     * industryField or designType are checked. Example: industryField "12,15" checks the children
     * coded 12 and 15. With no currentUser, only the unchecking happens. Top-level entries and
     * leftSumCount are left alone, unlike resetCheckedDics. Child lists are read without a null
     * test, so every top-level entry must have one.
     */
    public static void restoreCheckedDics() {
        String[] tempSelectedFields = null;
        // Reads the field directly rather than through getCurrentUser, so a user not yet rebuilt
        // from storage counts as absent here.
        if (currentUser == null) {
            if (hasIndustryDics()) {
                for (int i = 0; i < getIndustryDics().size(); i++) {
                    for (int j = 0; j < getIndustryDics().get(i).getChildList().size(); j++) {
                        getIndustryDics().get(i).getChildList().get(j).setCheck(false);
                    }
                }
            }
            if (hasDesignDics()) {
                for (int i = 0; i < getDesignDics().size(); i++) {
                    for (int j = 0; j < getDesignDics().get(i).getChildList().size(); j++) {
                        getDesignDics().get(i).getChildList().get(j).setCheck(false);
                    }
                }
            }
        } else {
            if (hasIndustryDics()) {
                for (int i = 0; i < getIndustryDics().size(); i++) {
                    for (int j = 0; j < getIndustryDics().get(i).getChildList().size(); j++) {
                        getIndustryDics().get(i).getChildList().get(j).setCheck(false);
                    }
                }
                String[] tempIndustryFields = null;
                if (currentUser.getIndustryField() != null) {
                    // split keeps surrounding spaces and matching uses exact TextUtils.equals, so
                    // " 15" would not match a code 15.
                    tempIndustryFields = currentUser.getIndustryField().split(",");
                }

                if (tempIndustryFields != null && tempIndustryFields.length > 0) {
                    for (String itemCode : tempIndustryFields) {
                        for (int i = 0; i < getIndustryDics().size(); i++) {
                            for (int j = 0; j < getIndustryDics().get(i).getChildList().size(); j++) {
                                if (TextUtils.equals(itemCode, getIndustryDics().get(i).getChildList().get(j).getCode())) {
                                    getIndustryDics().get(i).getChildList().get(j).setCheck(true);
                                }
                            }
                        }
                    }
                }
            }
            if (hasDesignDics()) {
                for (int i = 0; i < getDesignDics().size(); i++) {
                    for (int j = 0; j < getDesignDics().get(i).getChildList().size(); j++) {
                        getDesignDics().get(i).getChildList().get(j).setCheck(false);
                    }
                }
                if (currentUser.getDesignType() != null) {
                    // tempSelectedFields is declared at method scope but filled only here, for the
                    // design codes.
                    tempSelectedFields = currentUser.getDesignType().split(",");
                }

                if (tempSelectedFields != null && tempSelectedFields.length > 0) {
                    for (String itemCode : tempSelectedFields) {
                        for (int i = 0; i < getDesignDics().size(); i++) {
                            for (int j = 0; j < getDesignDics().get(i).getChildList().size(); j++) {
                                if (TextUtils.equals(itemCode, getDesignDics().get(i).getChildList().get(j).getCode())) {
                                    getDesignDics().get(i).getChildList().get(j).setCheck(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same lookup order as getToken: memory, then the value stored under PHONE_KEY, then
     * currentUser, else an empty string that the next call retries.
     */
    public static String getLoginId() {
        if (TextUtils.isEmpty(loginId) || TextUtils.equals("", loginId)) {
            if (SPUtils.getInstance().contains(PHONE_KEY)) {
                loginId = SPUtils.getInstance().getString(PHONE_KEY);
            } else {
                if (currentUser != null) {
                    loginId = currentUser.getLoginId();
                    SPUtils.getInstance().put(PHONE_KEY, loginId);
                } else {
                    loginId = "";
                }
            }
        }
        return loginId;
    }


    /**
     * Drops only the single comma at the end: "a,b," gives "a,b" and "a,," gives "a,". Because the
     * text ends with a comma, lastIndexOf finds that final one. Null or empty text is returned
     * unchanged.
     */
    public static String trimTrailingComma(String text) {
        return (!StringUtils.isEmpty(text) && text.endsWith(",")) ? text.substring(0, text.lastIndexOf(",")) : text;
    }


    /**
     * Rebuilds a user from storage when none is in memory and a non-empty token is stored,
     * refilling the token, login id and unit type fields as it goes. Only those values and the two
     * chat credentials are restored. Every other property of the rebuilt UserBean keeps the bean's
     * own defaults until updateUser supplies a full user.
     */
    public static UserBean getCurrentUser() {
        if (currentUser == null && SPUtils.getInstance().contains(USER_TOKEN_KEY) && !StringUtils.isEmpty(SPUtils.getInstance().getString(USER_TOKEN_KEY))) {
            currentUser = new UserBean();
            token = SPUtils.getInstance().getString(USER_TOKEN_KEY);
            currentUser.setToken(token);

            loginId = SPUtils.getInstance().getString(PHONE_KEY);
            currentUser.setLoginId(loginId);

            unitType = SPUtils.getInstance().getString(UNIT_TYPE_KEY);
            currentUser.setUnitType(unitType);

            currentUser.setyAccId(SPUtils.getInstance().getString(YUN_CHAT_ACCOUNT_KEY));
            currentUser.setyToken(SPUtils.getInstance().getString(YUN_CHAT_TOKEN_KEY));
        }

        return currentUser;
    }


    /**
     * Clears the in-memory session before wiping storage. Afterwards getToken and getLoginId find
     * no source and resolve to empty strings, and getCurrentUser finds no stored token to rebuild
     * from. ChatFlags.loggedIn is reset as well.
     */
    public static void logout() {
        ChatFlags.loggedIn = false;
        currentUser = null;
        token = "";
        loginId = "";
        saveUser((UserBean) null);
        clearUserInfo();
    }

    /**
     * Changes only the in-memory user; saveUser never stores the avatar, so nothing is removed
     * from storage.
     */
    public static void clearAvatar() {
        if (currentUser != null) {
            currentUser.setAvatarPhotos("");
        }
    }

    public static final String baseUrl = "https://app.consultportal.example";
    public static final String websiteUrl = "https://www.consultportal.example";
    public static final String defaultUrl = "";
    public static final String messageUrl = "https://www.consultportal.example/html/message.html";
    public static long pageStartTime = -1;
    public static long leftGroupId = -1;
    public static boolean isRefreshing;
    public static boolean isLoaded;
    public static boolean isReady = false;
    public static boolean isOfflineMode;
    public static boolean isInitialized;
    public static boolean isFirstLaunch;

    // Returns the last key whose value equals the given one, or "" when none does.
    private static String findKeyByValue(Map<String, String> map, String value) {
        String key = "";
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (entry.getValue().equals(value)) {
                key = entry.getKey();
            }
        }
        return key;
    }

    /**
     * Returns -1 when no user is in memory. It reads currentUser directly, so it does not trigger
     * the rebuild in getCurrentUser.
     */
    public static long getUserId() {
        if (currentUser == null) {
            return -1;
        }
        return currentUser.getUserId();
    }


    /**
     * The flags overload of Html.fromHtml exists from Android N (API 24); compact mode separates
     * block elements with a single line break, while older devices use the one-argument form.
     */
    public static Spanned toSpanned(String value) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(value);
    }


    /**
     * With useDecs, non-positive values print as 0 and others are divided by 100, so 123456 gives
     * 1,234.56. Without useDecs, values below 9,000,000,000 are divided by 1,000,000 (2,500,000
     * gives 2.5). Values up to 99,999,999,999,999,999 are divided by 10,000,000,000
     * (25,000,000,000 gives 2.5), and larger ones use the grouped two-decimal form after dividing
     * by 100. Each division rounds half up to two places.
     */
    public static String formatCount(long value, boolean useDecs) {
        if (useDecs) {
            double temp = 0;
            if (value > 0) {
                temp = divideToDouble(value, 100D, 2);
            }

            // The pattern groups digits by threes and shows at most two fraction digits without
            // padding, so 1234.5 prints as 1,234.5 and 0 as 0; the symbols follow the default
            // locale.
            return new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###.##").format(temp);
        }
        // The default-locale NumberFormat keeps its own fraction-digit limit; grouping is turned
        // off, so 1234.5 prints with no separators.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        if (value < 9000000000L) {
            return "" + nf.format(divideToDouble(value, 1000000d, 2)) + "";
        } else if (value <= 99999999999999999L) {
            return "" + nf.format(divideToDouble(value, 10000000000d, 2)) + "";
        } else {
            double temp = divideToDouble(value, 100D, 2);
            return new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###.##").format(temp);
        }
    }

    /**
     * Double.toString gives BigDecimal the shortest decimal form of each double rather than its
     * exact binary value. The division then rounds half up at newScale places: 123456 divided by
     * 100 at scale 2 gives 1234.56, and 5 divided by 1,000,000 rounds to 0.00, which becomes 0.0.
     */
    private static double divideToDouble(double number, double divide, int newScale) {
        BigDecimal valueBigDecimal = new BigDecimal(Double.toString(number));
        BigDecimal divideBigDecimal = new BigDecimal(Double.toString(divide));
        return valueBigDecimal.divide(divideBigDecimal, newScale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Compares the code string exactly against 1 to 7 in turn; an empty, null or unmatched code
     * gives defaultLabel.
     */
    public static String getServiceTypeName(String code) {
        if (!TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if ("1".equals(code)) {
                return "";
            } else if ("2".equals(code)) {
                return "";
            } else if ("3".equals(code)) {
                return "";
            } else if ("4".equals(code)) {
                return "";
            } else if ("5".equals(code)) {
                return "";
            } else if ("6".equals(code)) {
                return "";
            } else if ("7".equals(code)) {
                return "";
            }
        }

        return defaultLabel;
    }

    /**
     * Tests each branch in order with exact string equality and returns defaultLabel when none
     * matches or the code is empty.
     */
    public static String getMembershipName(String code) {
        if (!TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if ("1001".equals(code)) {
                return "";
            } else if ("2001".equals(code)) {
                return "";
            } else if ("3001".equals(code)) {
                return "";
            } else if ("4001".equals(code)) {
                return "";
            } else if ("".equals(code)) {
                return "开通金牌会员";
            } else if ("".equals(code)) {
                return "";
            } else if ("".equals(code)) {
                return "";
            } else if ("".equals(code)) {
                return "";
            } else if ("".equals(code)) {
                return "续费金牌会员";
            }
        }
        return defaultLabel;
    }

    /**
     * Codes are compared as strings, so leading zeros matter: 0 does not match 0000. An unmatched
     * or empty code gives defaultLabel.
     */
    public static String getStatusName(String code) {
        if (!TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if ("0000".equals(code)) {
                return "";
            } else if ("1002".equals(code)) {
                return "";
            } else if ("1004".equals(code)) {
                return "";
            } else if ("1005".equals(code)) {
                return "";
            }
        }
        return defaultLabel;
    }

    /**
     * Exact string match on codes 1 to 6; anything else, or an empty code, gives defaultLabel.
     */
    public static String getEntrustTypeName(String code) {
        if (!TextUtils.isEmpty(code) && !TextUtils.equals("", code)) {
            if ("1".equals(code)) {
                return "";
            } else if ("2".equals(code)) {
                return "委托定向开发";
            } else if ("3".equals(code)) {
                return "";
            } else if ("4".equals(code)) {
                return "";
            } else if ("5".equals(code)) {
                return "";
            } else if ("6".equals(code)) {
                return "";
            }
        }

        return defaultLabel;
    }


    /**
     * Picks an icon from the ending of the lower-cased file name, testing the groups in order and
     * taking the first that matches; three of the groups set the same video drawable. The same
     * bean is modified and returned. getFileName must not return null, since every test calls
     * toLowerCase on it.
     */
    public static FileInfoBean setFileIcon(@NonNull FileInfoBean fileInfo) {
        if (fileInfo.getFileName().toLowerCase().endsWith(".jpg")
                || fileInfo.getFileName().toLowerCase().endsWith(".png")
                || fileInfo.getFileName().toLowerCase().endsWith(".gif")
                || fileInfo.getFileName().toLowerCase().endsWith(".bmp")
                || fileInfo.getFileName().toLowerCase().endsWith(".jpeg")
                || fileInfo.getFileName().toLowerCase().endsWith(".tiff")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".exif")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".svg")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".raw")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_img);
        } else if (fileInfo.getFileName().toLowerCase().endsWith(".doc")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_word);
        } else if (fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_ppt);
        } else if (fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_xls);
        } else if (fileInfo.getFileName().toLowerCase().endsWith(".txt")
                || fileInfo.getFileName().toLowerCase().endsWith(".text")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_txt);
        } else if (fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".avi")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".navi")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".mkv")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_video);
        } else if (fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".wav")
                || fileInfo.getFileName().toLowerCase().endsWith(".mod")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_video);
        } else if (fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith(".ogg")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_video);
        } else if (fileInfo.getFileName().toLowerCase().endsWith(".pdf")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_pdf);
        } else if (fileInfo.getFileName().toLowerCase().endsWith(".zip")
                || fileInfo.getFileName().toLowerCase().endsWith("")
                || fileInfo.getFileName().toLowerCase().endsWith("")) {
            fileInfo.setDrawable(R.mipmap.projectinfo_zip);
        } else {
            fileInfo.setDrawable(R.mipmap.projectinfo_onther);
        }
        return fileInfo;
    }

    /**
     * Fallback returned by the name lookups and code mappers above when a code has no match.
     */
    public static final String defaultLabel = "";
    public static final String defaultHint = "";

    /**
     * Builds the five range labels once and returns the same list on every call, so a caller that
     * modifies it changes it for all others. The bounds are 100 to 100,000, 100,000 to 500,000 and
     * 500,000 to 1,000,000, then 1,000,000 with 0, and finally 0 with 0.
     */
    public static List<FilterLabelBean> getFilterLabels() {
        if (filterLabels == null) {
            filterLabels = new ArrayList<FilterLabelBean>();
            filterLabels.add(new FilterLabelBean("", "", 100L, 100000L));
            filterLabels.add(new FilterLabelBean("", "", 100000L, 500000L));
            filterLabels.add(new FilterLabelBean("", "", 500000L, 1000000L));
            filterLabels.add(new FilterLabelBean("", "", 1000000L, 0L));
            filterLabels.add(new FilterLabelBean("", "", 0L, 0L));
        }

        return filterLabels;
    }

    private static List<FilterLabelBean> filterLabels;
    public static String pushId = "";


    // The text a screen shows for a failed request: the server's message, or "" when it gave none.
    public static String errorText(int code, String msg) {
        // code plays no part. Only an empty msg is replaced, with one of two texts chosen by
        // whether AvChatHelper reports availability for the application context.
        if (StringUtils.isEmpty(msg)) {
            if (AvChatHelper.isAvailable(Utils.getApp())) {
                msg = "";
            } else {
                msg = "";
            }
        }
        return msg;
    }


    /**
     * Public mutable defaults shared with other classes; this class reads none of the fields from
     * here through pageIndex.
     */
    public static int maxRetryCount = 3;
    public static String versionName = "1.0";


    public static String cacheDir = "";
    public static String cacheKey = "";


    public static boolean isEnabled = false;
    public static boolean isVisible = true;
    public static boolean isSelected = false;


    public static int pageIndex = 0;
    /**
     * Formats as four-digit year, two-digit month and two-digit day separated by dots, using the
     * default locale.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");


    /**
     * Names of 50 characters or fewer come back unchanged. A longer name keeps its extension,
     * taken from the last dot when that dot is not the first character, and the rest is cut so the
     * total is exactly 50. For example, a 60-character name ending in .pdf becomes its first 46
     * characters plus .pdf. Any existing file with the shortened name in folderPath is then
     * deleted.
     */
    public static String truncateFileName(String folderPath, String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return fileName;
        } else if (fileName.length() > 50) {
            int index = fileName.lastIndexOf(".");
            String suffix = "";
            if (index > 0) {
                suffix = fileName.substring(index);
            }

            fileName = fileName.substring(0, 50 - suffix.length()) + suffix;

            // folderPath is joined to the name with no separator, so it must end with one for the
            // path to point inside the folder.
            if (!StringUtils.isEmpty(folderPath) && FileUtils.isFileExists(folderPath + fileName)) {
                FileUtils.delete(folderPath + fileName);
            }
        }

        return fileName;
    }


    /**
     * Delegates entirely to HomeActivity.logout.
     */
    public static void refreshHome() {
        HomeActivity.logout();
    }


    /**
     * Starts the login screen from the top activity unless it is already showing. When only the
     * application context is available, nothing starts, because starting an activity from a
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
     */
    public static void goLogin() {
        Context context = Utils.getTopActivityOrApp();
        if (context != null && context instanceof LoginActivity) {
            LogUtils.e("已在登录页中！");
        } else {
            if (context != null && context instanceof Activity) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        }
    }


    /**
     * Same guard as goLogin, applied to the home screen.
     */
    public static void goHome() {
        Context context = Utils.getTopActivityOrApp();
        if (context != null && context instanceof HomeActivity) {
            LogUtils.e("已在首页中！");
        } else {
            if (context != null && context instanceof Activity) {
                context.startActivity(new Intent(context, HomeActivity.class));
            }
        }

    }


    /**
     * Merges before saving. If a session exists, in memory or rebuildable from storage, an empty
     * token or unit type on the incoming bean is filled from it, so an update that omits them does
     * not wipe the stored values. When no unit type was ever stored, getUnitType generates and
     * persists a device-based id from the incoming login id. With no session, the bean is saved
     * exactly as given.
     */
    public static void updateUser(@NotNull UserBean userBean) {
        if (AppSession.getCurrentUser() != null) {
            if (StringUtils.isEmpty(userBean.getToken())) {
                userBean.setToken(AppSession.getToken());
            }
            if (StringUtils.isEmpty(userBean.getUnitType())) {
                userBean.setUnitType(AppSession.getUnitType(userBean.getLoginId()));
            }
        }
        AppSession.saveUser(userBean);
    }


    // Opens the page that belongs to the message category; returns whether a page was opened.
    public static boolean handleMessageClick(BaseActivity activity, MessageBean messageBean) {
        // relationParams must parse as a long order id. Empty text or any parse failure leaves -1,
        // which the order-based categories treat as a reason to open nothing.
        long orderId = -1;
        String relationParams = messageBean.getRelationParams();
        try {
            if (!StringUtils.isEmpty(messageBean.getRelationParams())) {
                orderId = Long.parseLong(relationParams);
            } else {
                orderId = -1;
            }
        } catch (Exception e) {
            orderId = -1;
        }

        LogUtils.e("" + messageBean.getCategory() + " whetherOperation = " + messageBean.getWhetherOperation() + "" + messageBean.getRelationId() + " RelationParams = " + relationParams);
        boolean isHandle = false;
        boolean isForResult = false;
        Intent intent = null;
        // Categories with no case, and those that only break (203, 213 to 215, 220 to 231), leave
        // isHandle false and return false without opening anything; 205 and 208 return false at
        // once.
        switch (messageBean.getCategoryInt()) {

            case 201:
            case 202:
            // 201, 202 and 206 open project details for the parsed order, with nullDate set on the
            // bean passed as the ProjectBean extra.
            case 206: {
                if (orderId == -1) {
                    return false;
                }
                isHandle = true;
                isForResult = false;
                intent = new Intent(activity, ProjectDetailsActivity.class);
                ProjectBean bean = new ProjectBean();
                bean.setOrderId(orderId);
                bean.setNullDate(true);
                intent.putExtra("ProjectBean", bean);
                break;
            }
            case 207: {
                if (orderId == -1) {
                    return false;
                }
                isHandle = true;
                isForResult = false;
                intent = new Intent(activity, ProjectDetailsLeavesWebViewActivity.class);
                ProjectInfosBean infosBean = new ProjectInfosBean();
                infosBean.setOrderId(orderId);
                intent.putExtra("ProjectInfos", infosBean);
                break;
            }
            case 209: {
                if (orderId == -1) {
                    return false;
                }
                isHandle = true;
                isForResult = false;
                intent = new Intent(activity, CharsGroupActivity.class);
                ProjectInfosBean infosBean = new ProjectInfosBean();
                infosBean.setOrderId(orderId);
                // A current user must exist here, since its id is read directly for the pmid.
                infosBean.setPmid(getCurrentUser().getId());
                intent.putExtra("ProjectInfos", infosBean);
                break;
            }
            case 208:
            case 205:
                return false;
            case 231:
            case 230:
            case 229:
            case 228:
            case 227:
            case 226:
            case 225:
            case 224:
            case 223:
            case 222:
            case 221:
            case 220:

            case 215:
            case 214:
            case 213:

            case 203:
                break;
            // 211 behaves like 201 when relationParams is present; without it the category opens
            // nothing.
            case 211:
                if (!StringUtils.isEmpty(relationParams)) {
                    if (orderId == -1) {
                        return false;
                    }
                    isHandle = true;
                    isForResult = false;
                    intent = new Intent(activity, ProjectDetailsActivity.class);
                    ProjectBean bean = new ProjectBean();
                    bean.setOrderId(orderId);
                    bean.setNullDate(true);
                    intent.putExtra("ProjectBean", bean);
                }
                break;
            // 212 opens the invitation records on tab 0 without the message.
            case 212:
                isHandle = true;
                isForResult = false;
                intent = new Intent(activity, InvitationRecordActivity.class);
                intent.putExtra("TabIndex", 0);
                break;
            // 302 and 309 open tab 1 with the message attached and wait for a result under request
            // code 369, unless whetherOperation is 2.
            case 302:
            case 309:
                if (messageBean.getWhetherOperation() != 2) {
                    isHandle = true;
                    isForResult = true;
                    intent = new Intent(activity, InvitationRecordActivity.class);
                    intent.putExtra("MsgBean", messageBean);
                    intent.putExtra("TabIndex", 1);
                }
                break;
        }
        // setAutoRead is called only when a page is actually started; unhandled messages are left
        // as they were.
        if (isHandle && intent != null) {
            messageBean.setAutoRead(true);
            if (isForResult) {
                activity.startActivityForResult(intent, 369);
            } else {
                activity.startActivity(intent);
            }
        }
        return isHandle;
    }


}

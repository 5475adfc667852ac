/*
 * Collects the values a registration request needs. The previous registration id comes from the
 * preferences through IdStore first, and falls back to SdkInfo.getSavedId only when that is null
 * or empty.
 */
package cn.jpush.android.register;

import android.content.Context;

import cn.jpush.android.SdkInfo;
import cn.jpush.android.device.IdStore;
import cn.jpush.android.device.StringUtil;

final class RegistrationInfo {

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The registration id this device had before, or "" on the first registration. */
    static String getRid(Context context) {
        String rid = IdStore.loadId(context);
        if (StringUtil.isEmpty(rid)) {
            rid = SdkInfo.getSavedId();
        }
        // A null from both sources becomes "", so callers never receive null.
        return rid == null ? "" : rid;
    }
}

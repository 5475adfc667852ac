/*
 * Routes push operations to one PushHandler held in a static field, shared by every caller. The
 * first register call picks a vendor implementation from the device ROM type, unless setHandler
 * already supplied one. Apart from setHandler, each public method returns early when its Context,
 * callback or alias is null or empty, and otherwise delegates to that handler. Only register runs
 * the ROM-based selection, so it or setHandler must run before init, setCallback, setAlias,
 * getConfig, stop or pause.
 */
package com.calrevia.orangecds.consultant.push;

import android.content.Context;
import android.text.TextUtils;

import com.calrevia.orangecds.consultant.push.emui.EmuiPushHandler;
import com.calrevia.orangecds.consultant.push.flyme.FlymeProvider;
import com.calrevia.orangecds.consultant.push.jpush.JPushProvider;
import com.calrevia.orangecds.consultant.push.miui.MiuiPushProvider;
import com.calrevia.orangecds.consultant.push.a.PushInfo;
import com.calrevia.orangecds.consultant.push.oppo.OppoPushProvider;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.push.b.RomType;
import com.calrevia.orangecds.consultant.push.vivo.VivoPushProvider;
import com.calrevia.orangecds.consultant.utils.LogUtils;

/**
 * 对接不同的推送商
 */

public class PushDispatcher {

    private static PushHandler handler;

    /**
     * Because initHandler returns early when a handler exists, calling this before register
     * overrides ROM-based selection; calling it later swaps the handler without registering the
     * new one.
     */
    public static void setHandler(PushHandler myHandler) {
        handler = myHandler;
    }


    /**
     * Passes a null callback, so the handler's register receives null for it.
     */
    public static void register(Context context, boolean enable) {
        register(context, enable, null);
    }

    public static void register(Context context, boolean enable, PushCallback callback) {
        if (context == null) {
            return;
        }
        // Selection must happen here, before the delegate call, since this is the only place the
        // static handler is filled in automatically.
        initHandler();
        handler.register(context, enable, callback);
    }

    /**
     * Each check calls DeviceInfo.getRomType again, and the checks are independent ifs rather than
     * else-ifs, so if several matched, the last one assigned would win. If the ROM type matches
     * none of them, handler stays null.
     */
    private static void initHandler() {
        if (handler != null) {
            return;
        }


        if (DeviceInfo.getRomType() == RomType.EMUI) {
            LogUtils.e("Push 华为Rom");
            handler = new EmuiPushHandler();
        }

        if (DeviceInfo.getRomType() == RomType.MIUI) {
            LogUtils.e("Push 小米Rom");
            handler = new MiuiPushProvider();
        }

        if (DeviceInfo.getRomType() == RomType.FLYME) {
            LogUtils.e("Push 魅族Rom");
            handler = new FlymeProvider();
        }

        if (DeviceInfo.getRomType() == RomType.VIVO) {
            LogUtils.e("Push VIVORom");
            handler = new VivoPushProvider();
        }

        if (DeviceInfo.getRomType() == RomType.OPPO) {
            LogUtils.e("Push OPPORom");
            handler = new OppoPushProvider();
        }

        if (DeviceInfo.getRomType() == RomType.JPUSH) {
            LogUtils.e("Push 极光Rom");
            handler = new JPushProvider();
        }
    }

    /**
     * Does not call initHandler, so it relies on a handler already set by register or setHandler.
     */
    public static void init(Context application) {
        if (application == null) {
            return;
        }
        handler.init(application);

    }

    public static void setCallback(PushCallback callback) {
        if (callback == null) {
            return;
        }
        handler.setCallback(callback);
    }


    public static void setAlias(Context context, String userId) {
        if (context == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the handler.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        handler.setAlias(context, userId);
    }


    /**
     * Returns null for a null Context; otherwise returns whatever PushInfo the current handler
     * produces.
     */
    public static PushInfo getConfig(Context context) {
        if (context == null) {
            return null;
        }
        return handler.getConfig(context);
    }

    /**
     * stop and pause below only guard against a null Context and then delegate to the same shared
     * handler.
     */
    public static void stop(Context context) {
        if (context == null) {
            return;
        }
        handler.stop(context);
    }

    public static void pause(Context context) {
        if (context == null) {
            return;
        }
        handler.pause(context);
    }

}

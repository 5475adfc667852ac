/*
 * Implements PushHandler on Huawei HMS: the app id is read from the AGConnect config under
 * "client/app_id" and used with HmsInstanceId to get or delete the "HCM" token. register fetches
 * the token on a background thread and delivers it to the callback on the main thread, getConfig
 * fetches it synchronously, and init deletes it. A callback given to register or setCallback is
 * also handed to EMhuaweiPushServer. pause and stop do nothing.
 */
package com.calrevia.orangecds.consultant.push.emui;

import android.content.Context;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.calrevia.orangecds.consultant.push.b.DeviceInfo;
import com.calrevia.orangecds.consultant.push.b.MainThreadHandler;
import com.calrevia.orangecds.consultant.push.PushCallback;
import com.calrevia.orangecds.consultant.push.PushHandler;
import com.calrevia.orangecds.consultant.push.a.PushInfo;
import com.calrevia.orangecds.consultant.utils.LogUtils;
import com.calrevia.orangecds.consultant.utils.StringUtils;

import java.util.HashMap;

/**
 * 类的作用：EMUI推送
 */

public class EmuiPushHandler implements PushHandler
{
    @Override
    public void register(final Context context, final boolean isRegister, final PushCallback callback)
    {

        LogUtils.e("Psuh 华为注册Push ");
        if (callback != null)
        {
            EMhuaweiPushServer.registerInterface(callback);
        }
        // getToken is a blocking call, so it runs on a new thread instead of the caller's.
        new Thread()
        {
            @Override
            public void run()
            {
                String token = null;
                try
                {
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    LogUtils.e("Push", "Token = " + token);
                } catch (Exception e)
                {
                    e.printStackTrace();
                    LogUtils.e("Push", "Error = " + e.getMessage());
                }
                // The callback fires only for a non-empty token; a failed fetch is only logged and
                // the callback is never told.
                if (StringUtils.isNotEmpty(token) && callback != null)
                {
                    final String finalToken = token;
                    // Posting to the main handler makes onAliasSet run on the UI thread; the token
                    // is copied into a final local so the inner class can capture it.
                    MainThreadHandler.getMainHandler().post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            callback.onAliasSet(context, finalToken);
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void init(Context context)
    {
        LogUtils.e("Psuh 华为unPush ");
        try
        {
            // Only ApiException is caught here, whereas register and getConfig catch any
            // Exception.
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            HmsInstanceId.getInstance(context).deleteToken(appId, "HCM");
        } catch (ApiException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void pause(Context context)
    {

    }

    @Override
    public void setCallback(PushCallback callback)
    {
        if (callback != null)
        {
            EMhuaweiPushServer.registerInterface(callback);
        }
    }

    @Override
    public void setAlias(Context context, String name)
    {
        HashMap<String, Object> kvs = new HashMap<>();
        kvs.put("name", name);
    }

    @Override
    public PushInfo getConfig(Context context)
    {
        // A null context returns null before any SDK call is made.
        if (context == null)
        {
            return null;
        }
        PushInfo pushInfo = new PushInfo();
        pushInfo.setRomType(DeviceInfo.getRomType());
        try
        {
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            // getToken blocks here on the caller's thread, so getConfig should be called off the
            // main thread.
            pushInfo.setToken(HmsInstanceId.getInstance(context).getToken(appId, "HCM"));
        } catch (Exception e)
        {
            // Any failure leaves the token as an empty string rather than null, while romType is
            // still set.
            pushInfo.setToken("");
        }

        return pushInfo;
    }

    @Override
    public void stop(Context context)
    {

    }
}

/*
 * Contract each vendor push implementation fulfils so PushDispatcher can delegate to it. The
 * register callback may be null when PushDispatcher's two-argument overload is used.
 */
package com.calrevia.orangecds.consultant.push;

import android.content.Context;

import com.calrevia.orangecds.consultant.push.a.PushInfo;

/**
 * 推送操作
 */

public interface PushHandler {

    void init(Context context);

    void register(Context context, boolean enable, PushCallback callback);

    void setCallback(PushCallback callback);

    void setAlias(Context context, String qn);

    PushInfo getConfig(Context context);

    void stop(Context context);

    void pause(Context context);

}

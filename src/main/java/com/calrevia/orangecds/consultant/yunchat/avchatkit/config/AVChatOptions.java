package com.calrevia.orangecds.consultant.yunchat.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * 音视频通话配置
 */
public class AVChatOptions {

    /**
     * 通话通知的入口页面
     */
    public Class<? extends Activity> entranceActivity;

    /**
     * 通话界面的图标
     */
    public int logoResId;

    /**
     * 通话界面关闭时回调
     */
    public void onDismiss(Context context) {
    }
}

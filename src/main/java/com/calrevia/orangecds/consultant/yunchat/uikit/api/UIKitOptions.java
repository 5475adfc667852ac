package com.calrevia.orangecds.consultant.yunchat.uikit.api;

/**
 * UIKit 配置
 */
public class UIKitOptions {

    /**
     * app 图片/音频/日志等缓存目录
     */
    public String appCacheDir;
}

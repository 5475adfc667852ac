// Stand-in for Umeng Share (unserved sign-in/share service). isInstall asks the package manager for the
// platform's app. Sign-in (getPlatformInfo) fails with onError when that app is missing; otherwise it hands
// over to the app; the profile the app answers with (its result extras) goes to onComplete, and a return
// without an answer is reported as onCancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final int AUTH_REQUEST_CODE = 10103;
    private SHARE_MEDIA pendingPlatform;
    private UMAuthListener pendingListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only opens the platform's app and waits for its result, whereas Umeng runs the platform
     * SDK's own sign-in to fetch the profile.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(platform.getPackageName());
        if (!isInstall(activity, platform) || intent == null) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable("错误码：2008 错误信息：没有安装应用"));
            return;
        }
        pendingPlatform = platform;
        pendingListener = listener;
        activity.startActivityForResult(intent, AUTH_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingListener != null) {
            UMAuthListener listener = pendingListener;
            pendingListener = null;
            if (requestCode == AUTH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null
                    && data.getExtras() != null) {
                Map<String, String> profile = new HashMap<>();
                for (String key : data.getExtras().keySet()) {
                    profile.put(key, String.valueOf(data.getExtras().get(key)));
                }
                listener.onComplete(pendingPlatform, UMAuthListener.ACTION_GET_PROFILE, profile);
            } else {
                listener.onCancel(pendingPlatform, UMAuthListener.ACTION_GET_PROFILE);
            }
        }
    }

    /**
     * Saves nothing, whereas Umeng stores the pending sign-in here so its callback survives the
     * screen being recreated.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
        pendingListener = null;
        pendingPlatform = null;
    }
}

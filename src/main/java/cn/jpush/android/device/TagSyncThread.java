/*
 * Runs SdkInfo.setTags with the given context and tags on its own thread. It must be started with
 * start(); calling run() directly would do the work on the caller's thread.
 */
package cn.jpush.android.device;

import android.content.Context;

import cn.jpush.android.SdkInfo;

/** Takes over the tags the server holds for this device. */
public class TagSyncThread extends Thread {

    private final Context context;
    private final String tags;

    public TagSyncThread(Context context, String tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public void run() {
        SdkInfo.setTags(context, tags);
    }
}

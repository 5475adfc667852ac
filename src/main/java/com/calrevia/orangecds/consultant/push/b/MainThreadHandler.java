/*
 * Lazily creates one Handler bound to the main Looper and returns it to later callers, so
 * Runnables posted to it run on the UI thread.
 */
package com.calrevia.orangecds.consultant.push.b;

import android.os.Handler;
import android.os.Looper;

/**
 * 类的作用：获取主线程handler
 */

public class MainThreadHandler
{

    private static Handler mainHandler = null;

    public static Handler getMainHandler()
    {
        if (mainHandler == null)
        {
            synchronized (MainThreadHandler.class)
            {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }
}

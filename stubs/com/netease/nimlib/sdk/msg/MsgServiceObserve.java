// Stand-in for the NetEase NIM SDK (unserved): observers of custom notifications and of message status.
// deliverCustomNotification is the stand-in's entrance for notifications sent by the server side.
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A concrete class that keeps its own observer lists, whereas in the NIM SDK MsgServiceObserve is
 * an interface whose implementation comes from NIMClient.getService.
 */
public class MsgServiceObserve {
    private final List<Observer<CustomNotification>> notificationObservers = new ArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new ArrayList<>();

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            if (!notificationObservers.contains(observer)) {
                notificationObservers.add(observer);
            }
        } else {
            notificationObservers.remove(observer);
        }
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        if (register) {
            if (!statusObservers.contains(observer)) {
                statusObservers.add(observer);
            }
        } else {
            statusObservers.remove(observer);
        }
    }

    public void deliverCustomNotification(final CustomNotification notification) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<CustomNotification> observer : new ArrayList<>(notificationObservers)) {
                observer.onEvent(notification);
            }
        });
    }

    void notifyMsgStatus(final IMMessage message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<IMMessage> observer : new ArrayList<>(statusObservers)) {
                observer.onEvent(message);
            }
        });
    }
}

/*
 * Passes the chat SDK's message events on to listeners registered with observe, through one shared
 * instance. Each listener gets an event with no payload, so it must reload whatever it shows.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.impl.session.observer;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话变化的观察者：有消息收发时通知
 */
public class SessionObservable implements Observer<IMMessage> {

    private static final SessionObservable instance = new SessionObservable();

    private final List<Observer<Void>> observers = new ArrayList<>();

    public static SessionObservable getInstance() {
        return instance;
    }

    public void observe(Observer<Void> observer) {
        // Adding the same listener twice keeps a single entry, so it is called once per event.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void onEvent(IMMessage message) {
        // The loop runs over a copy, so a listener that registers another during dispatch does not
        // break it; the new listener is first called on the next event.
        for (Observer<Void> observer : new ArrayList<>(observers)) {
            observer.onEvent(null);
        }
    }
}

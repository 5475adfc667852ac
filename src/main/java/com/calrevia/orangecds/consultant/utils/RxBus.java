/*
 * Routes posted events through one shared serialized PublishSubject to the subscribers whose class
 * filter matches. reset swaps in a fresh subject and completes the old one, so existing
 * subscriptions end while the singleton stays usable. An event posted before a subscription is
 * never delivered to it.
 */
package com.calrevia.orangecds.consultant.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: posted objects go to the observers of their type.
 */
public final class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    /**
     * volatile so that a post on any thread sees the subject that reset installed on another
     * thread.
     */
    private volatile Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    /**
     * Ends every current subscription; later posts go only to observers that subscribe after.
     */
    public void reset() {
        Subject<Object> old = bus;
        bus = PublishSubject.create().toSerialized();
        old.onComplete();
    }

    public void clear() {
        reset();
    }

    public void unregisterAll() {
        reset();
    }
}

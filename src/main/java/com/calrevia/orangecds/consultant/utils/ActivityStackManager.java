/*
 * A process-wide singleton stack of activities, the most recent on top. push moves an activity to
 * the top, and finishAll pops and finishes each one, newest first. All methods are synchronized on
 * the one instance. The stack keeps a reference to an activity until remove or finishAll takes it
 * out.
 */
package com.calrevia.orangecds.consultant.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The live activities, most recent on top.
 */
public final class ActivityStackManager {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    /**
     * Each activity appears at most once, because push removes it before adding it again.
     */
    private final Stack<Activity> activities = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void push(Activity activity) {
        // Pushing an activity already on the stack moves it to the top instead of adding a
        // duplicate.
        activities.remove(activity);
        activities.push(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every activity still on the stack.
     */
    public synchronized void finishAll() {
        // Popping empties the stack, so a later finishAll finds nothing left.
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            // Activities already finishing are popped but not finished a second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

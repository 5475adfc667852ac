// Stand-in for the RMVP library (com.r.mvp, unserved): the base view of the app's presenters, which report
// named results (an object, a code with a message, a busy/done flag) through it. A view overrides the ones it
// shows.
package com.r.mvp.base;

public interface KeyValueView {

    default <M> void setNamedObject(String name, M value) {
    }

    default void setNamedPair(String name, int code, String msg) {
    }

    default void setNamedFlag(String name, boolean flag) {
    }
}

/*
 * Connection states in declared order. Their ordinals run from 0 for DISCONNECTED to 2 for
 * LOGGED_IN.
 */
package cn.jpush.android.service;

public enum ConnectionState {
    DISCONNECTED, CONNECTED, LOGGED_IN
}

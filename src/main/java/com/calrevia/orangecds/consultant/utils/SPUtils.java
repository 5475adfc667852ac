/*
 * Reads and writes typed values in one private SharedPreferences file, fetched on every call from
 * the Application held by Utils, so Utils.init must run first. Each setter builds a one-key edit
 * and passes it to save. save either commits it synchronously on the calling thread or applies it
 * with an asynchronous disk write. Only the String put and remove let the caller choose commit;
 * every other write is applied.
 */
package com.calrevia.orangecds.consultant.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's SharedPreferences file; a write with commit true is written at once, else applied.
 */
public final class SPUtils {

    private static final String SP_NAME = "spUtils";
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    public void put(String key, String value, boolean isCommit) {
        save(sp().edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        save(sp().edit().putInt(key, value), false);
    }

    public void put(String key, boolean value) {
        save(sp().edit().putBoolean(key, value), false);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putStringSet(String key, Set<String> values) {
        save(sp().edit().putStringSet(key, values), false);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, so an absent key and a stored "" look the same;
        // contains tells them apart.
        return sp().getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public Set<String> getStringSet(String key) {
        // Returns null, not an empty set, when the key is absent.
        return sp().getStringSet(key, null);
    }

    public boolean contains(String key) {
        return sp().contains(key);
    }

    public void remove(String key, boolean isCommit) {
        save(sp().edit().remove(key), isCommit);
    }

    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}

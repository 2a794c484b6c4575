/*
 * Keeps the SDK's strings, such as app_token and access_token, in one private preference file
 * named superid_cache. All reads and writes go through these static helpers. Every write commits
 * before returning, so a saved value is visible to the next read from any screen.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's small key/value store, kept in the host app's SharedPreferences.
 */
public class Cache {

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("superid_cache", Context.MODE_PRIVATE);
    }

    /**
     * Saves pairs laid out as key, value, key, value.
     */
    public static void saveCached(Context context, String... keyValuePairs) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Steps by two, and a last key without a value is skipped: (a, 1, b) saves only a.
        for (int i = 0; i + 1 < keyValuePairs.length; i += 2)
            editor.putString(keyValuePairs[i], keyValuePairs[i + 1]);
        editor.commit();
    }

    public static void saveIntCached(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * Removes all the named keys in one commit; a key that is absent is ignored.
     */
    public static void deleCached(Context context, String... keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys)
            editor.remove(key);
        editor.commit();
    }

    /**
     * Gives "" for a key that is absent.
     */
    public static String getCached(Context context, String key) {
        return prefs(context).getString(key, "");
    }
}

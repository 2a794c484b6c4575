/*
 * Logs SDK messages under the tag SuperID. String.valueOf turns a null message into "null" instead
 * of failing.
 */
package com.fendetia.facesdk.common;

import android.util.Log;

public class DebugMode {

    static final String TAG = "SuperID";

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

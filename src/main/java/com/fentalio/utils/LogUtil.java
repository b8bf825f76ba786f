package com.fentalio.utils;

import android.util.Log;

/**
 * Logs under one tag, or under the given tag.
 */
public class LogUtil {

    public static final String TAG = "dqt";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

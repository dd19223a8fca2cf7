// Replacement of the frame library's Mlog, written for this app from its callers.
package com.telpoo.frame.utils;

import android.util.Log;

/**
 * One-argument logging under a fixed tag.
 */
public class Mlog {

    private static final String TAG = "Mlog";

    /** Trace output, logged at debug level. */
    public static void T(String text) {
        Log.d(TAG, text);
    }

    public static void D(String text) {
        Log.d(TAG, text);
    }

    public static void I(String text) {
        Log.i(TAG, text);
    }

    public static void w(String text) {
        Log.w(TAG, text);
    }

    public static void E(String text) {
        Log.e(TAG, text);
    }
}

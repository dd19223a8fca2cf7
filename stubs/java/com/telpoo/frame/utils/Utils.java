// Replacement of the frame library's Utils, written for this app from its callers.
package com.telpoo.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Preferences (one SharedPreferences file for all keys), toasts, keyboard hiding and timing logs.
 */
public class Utils {

    private static final String PREFERENCES = "frame_utils";
    /** What getStringSPR gives for a key never saved; Utils1.getSoXu maps it to "0". */
    private static final String MISSING = "get reference fall";

    private static long lastSpeedLog;

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getStringSPR(String key, Context context) {
        return preferences(context).getString(key, MISSING);
    }

    public static void saveStringSPR(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).commit();
    }

    /** 0 for a key never saved. */
    public static int getIntSPR(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveIntSPR(String key, int value, Context context) {
        preferences(context).edit().putInt(key, value).commit();
    }

    /** 0 for a key never saved. */
    public static long getLongSPR(String key, Context context) {
        return preferences(context).getLong(key, 0);
    }

    public static void saveLongSPR(String key, long value, Context context) {
        preferences(context).edit().putLong(key, value).commit();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Hides the soft keyboard of the view that has the focus, if any. */
    public static void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        inputMethodManager(context).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Logs the milliseconds since the previous logSpeed call, under the given tag. */
    public static synchronized void logSpeed(String tag, Context context) {
        long now = System.currentTimeMillis();
        Log.d("logSpeed", tag + ": " + (lastSpeedLog == 0 ? 0 : now - lastSpeedLog) + " ms");
        lastSpeedLog = now;
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

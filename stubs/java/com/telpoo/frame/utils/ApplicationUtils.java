// Replacement of the frame library's ApplicationUtils, written for this app from its callers.
package com.telpoo.frame.utils;

import android.content.Context;

/**
 * A first-start flag kept in Utils' preferences.
 */
public class ApplicationUtils {

    private static final String KEY_STARTED = "ApplicationUtils started";

    /** True until saveFirstStart has been called. */
    public static boolean checkFirstStart(Context context) {
        return !"1".equals(Utils.getStringSPR(KEY_STARTED, context));
    }

    public static void saveFirstStart(Context context) {
        Utils.saveStringSPR(KEY_STARTED, "1", context);
    }
}

// Replacement of the frame library's RootSupport, written for this app from its callers.
package com.telpoo.frame.utils;

import android.os.Build;

import java.io.File;

public class RootSupport {

    private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/app/Superuser.apk" };

    /** True for a test-keys build or when an su binary or Superuser app is present. */
    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}

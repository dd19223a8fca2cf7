// Replacement of the frame screen helper, written for this app from its callers.
package com.telvadex.frame.utils;

import android.content.Context;

public class ScreenUtils {

    /**
     * Screen width in pixels, from the display metrics.
     */
    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

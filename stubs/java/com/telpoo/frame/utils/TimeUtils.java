// Replacement of the frame library's TimeUtils, written for this app from its callers.
package com.telpoo.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeUtils {

    /** Formats the calendar's time with a SimpleDateFormat pattern, e.g. "dd/MM/yyyy". */
    public static String cal2String(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }
}

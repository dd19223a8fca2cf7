// Stand-in for the analytics field names: analytics is not rebuilt here; a custom dimension key is "&cd" + index.
package com.google.analytics.tracking.android;

public class Fields {

    public static String customDimension(int index) {
        return "&cd" + index;
    }
}

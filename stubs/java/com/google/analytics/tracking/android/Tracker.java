// Stand-in for the analytics tracker: analytics is not rebuilt here, so values and hits are accepted and dropped.
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void set(String key, String value) {
    }

    public void send(Map<String, String> params) {
    }
}

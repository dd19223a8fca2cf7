// Replacement of the frame library's BaseObject, written for this app from its callers.
package com.telpoo.frame.object;

import java.util.HashMap;

/**
 * A row of named String values. A key that was never set reads as null.
 */
public class BaseObject {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public BaseObject() {
    }

    public String get(String key) {
        return values.get(key);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    /** Stores the number as its text, so it reads back as a String. */
    public void set(String key, int value) {
        values.put(key, String.valueOf(value));
    }
}

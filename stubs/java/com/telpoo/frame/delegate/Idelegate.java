// Replacement of the frame library's Idelegate, written for this app from its callers.
package com.telpoo.frame.delegate;

/**
 * Generic callback: value is whatever the caller hands back (Boolean, String, Calendar, Integer),
 * where tells the receiver which call site answered.
 */
public interface Idelegate {
    void callBack(Object value, int where);
}

/*
 * Holds two integer request codes, 100 and 125, as static fields.
 */
package com.telvadex.xosocom.utils;

public class KeyAtResult {
    public static int GETID_SETTING = 100;
    public static int GETID_HOME = 125;
}

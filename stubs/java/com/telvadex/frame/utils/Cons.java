// Replacement of the frame constants, written for this app from its callers: no alternate ad unit, so
// AdmobManager and BH take their default units.
package com.telvadex.frame.utils;

public class Cons {

    public static String admob3 = "";
}

/*
 * Callback that hands a single result string back to its caller.
 */
package com.telvadex.xosocom;

public interface Iinput {

    public void onResult(String result);
}

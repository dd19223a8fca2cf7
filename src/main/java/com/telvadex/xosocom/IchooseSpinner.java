/*
 * Callback receiving a chosen spinner string together with its position.
 */
package com.telvadex.xosocom;

public interface IchooseSpinner {

    public void onChooseSpinner(String location, int postition);
}

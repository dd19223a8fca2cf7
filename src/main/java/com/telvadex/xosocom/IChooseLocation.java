/*
 * Callback that receives a chosen location as a plain string.
 */
package com.telvadex.xosocom;

public interface IChooseLocation {

    public void onGetLocation(String location);
}

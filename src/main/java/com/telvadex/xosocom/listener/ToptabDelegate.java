/*
 * Callback that receives an int position through onClickTopTab.
 */
package com.telvadex.xosocom.listener;

public interface ToptabDelegate {
	public void onClickTopTab(int where);

}

/*
 * Callback that receives an int position through onClickTabBar.
 */
package com.telvadex.xosocom.listener;

public interface TabBarDelegate {
	public void onClickTabBar(int where);
}

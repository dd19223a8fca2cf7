/*
 * Callback that receives a ResultOj list and an int type whenever onPageViewPagerChanged is
 * invoked.
 */
package com.telvadex.xosocom.listener;

import com.telvadex.xosocom.object.ResultOj;

import java.util.ArrayList;

public interface ListenViewPagerChanged {
	public void onPageViewPagerChanged(ArrayList<ResultOj> list, int type);
}

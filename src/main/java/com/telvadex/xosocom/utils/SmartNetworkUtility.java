package com.telvadex.xosocom.utils;

import android.content.Context;

import com.telpoo.frame.net.NetUtils;

/**
 * Tells whether the device is online.
 */
public class SmartNetworkUtility {

	/**
	 * True when the active network is connected.
	 */
	public static boolean isConnected(Context context) {
		return NetUtils.isNetworkAvailable(context);
	}
}

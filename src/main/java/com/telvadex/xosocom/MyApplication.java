/*
 * Application subclass that adds nothing beyond the default onCreate.
 */
package com.telvadex.xosocom;

import android.app.Application;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

	}
}

/*
 * Gives BaseDBSupport2's static table helpers the name DbSupport calls them by.
 */
package com.telvadex.xosocom.db;

import android.content.Context;

import com.telpoo.frame.database.BaseDBSupport2;

public class MyDb extends BaseDBSupport2 {

	protected MyDb(Context context) {
		super(context);
	}
}

/*
 * Names two keys, KEY and VALUE, taken from keys by position.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class SaveOj extends BaseObject {
	public static String[] keys = { "key", "value" };
	public static String KEY = keys[0];
	public static String VALUE = keys[1];
}

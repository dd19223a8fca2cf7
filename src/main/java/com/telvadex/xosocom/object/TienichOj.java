/*
 * Names three keys, with each constant copied from keys by position.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class TienichOj extends BaseObject {
	public static String[] keys = { "icon", "title","description"};
	public static String ICON = keys[0];
	public static String TITLE = keys[1];
	public static String DESCRIPTION = keys[2];
}

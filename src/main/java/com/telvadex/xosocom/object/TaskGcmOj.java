/*
 * Names four keys; each constant is copied from keys by position, so reordering keys changes the
 * constants.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class TaskGcmOj extends BaseObject {
	public static String[] keys = { "spr", "area", "status", "deviceToken" };
	public static String SPR = keys[0];
	public static String AREA = keys[1];
	public static String STATUS = keys[2];
	public static String DEVICETOKEN = keys[3];
}

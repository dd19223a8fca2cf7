/*
 * Names three keys; each constant is copied from keys by position.
 */
package com.telvadex.xosocom.object;

public class PrizeOj {
	public static String[] keys = { "rankName", "value", "rankNumber" };
	public static String RANKNAME = keys[0];
	public static String VALUE = keys[1];
	public static String RANKNUMBER = keys[2];
}

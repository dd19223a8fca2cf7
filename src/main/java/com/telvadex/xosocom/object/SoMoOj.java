/*
 * Names keys in two lists; keys_kongdau inserts one name at index 1, between the two names shared
 * with keys.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class SoMoOj extends BaseObject {
	public static String[] keys = { "title", "str_number" };
	public static String[] keys_kongdau = { "title", "title_khongdau","str_number" };
	public static String NOIDUNG = keys[0];
	public static String SOVE = keys[1];
	public static String NOIDUNG_KHONGDAU = keys_kongdau[1];
}

/*
 * Names eight keys copied from keys by position, plus ID, which sits outside keys.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class VeSoOj extends BaseObject {
	public static String[] keys = { "tinh", "ngay", "so", "chuaquay", "trung",
			"giai", "trigia", "soluong" };
	/**
	 * This name is not in keys, so iterating over keys skips it.
	 */
	public static String ID = "rowid";
	public static String TINH = keys[0];
	public static String NGAY = keys[1];
	public static String SOVE = keys[2];
	public static String CHUAQUAY=keys[3];
	public static String TRUNG =keys[4];
	public static String GIAI =keys[5];
	public static String TRIGIA =keys[6];
	public static String SOLUONG =keys[7];
}

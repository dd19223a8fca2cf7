/*
 * Names the database file and its four tables. The keys array holds each table's column keys at
 * the same index as its name in tables, and the TABLE_ constants read the names by that index.
 */
package com.telvadex.xosocom.db;

import com.telvadex.xosocom.object.SaveOj;
import com.telvadex.xosocom.object.SoMoOj;
import com.telvadex.xosocom.object.VeSoOj;

public class TableDb {

	public static String pathDbName = "xoso.sqlite";

	public static String tables[] = new String[] { "veso", "xs_dreams",
			"vesokhongdau", "save" };

	public static String[][] keys = new String[][] { VeSoOj.keys, SoMoOj.keys,
			SoMoOj.keys_kongdau, SaveOj.keys };

	public static String TABLE_VESO = tables[0];

	public static String TABLE_SOMO = tables[1];

	public static String TABLE_KHONGDAU = tables[2];

	public static String TABLE_SAVE = tables[3];

}

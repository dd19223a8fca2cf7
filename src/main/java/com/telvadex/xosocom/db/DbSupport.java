/*
 * Wraps MyDb's static table calls for the tables named in TableDb. It reads, adds, updates and
 * deletes VeSoOj rows, reads SoMoOj rows, adds to and searches the khongdau table, and stores and
 * looks up saved rows by key. Query strings are built by concatenation, with single quotes doubled
 * in text passed in by callers.
 */
package com.telvadex.xosocom.db;

import com.telvadex.xosocom.object.SaveOj;
import com.telvadex.xosocom.object.SoMoOj;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;

public class DbSupport {
	/**
	 * Adds tickets after folding in stored duplicates: a stored row whose NGAY, SOVE and TINH all
	 * match a new row, ignoring case, adds its quantity to that row. With stored quantity 2 and
	 * new quantity 3, the new row gets SOLUONG "5" and the stored row is deleted before the batch
	 * is inserted.
	 */
	public static void themVeSo(ArrayList<BaseObject> ojs) {
		ArrayList<BaseObject> fdb = getVeSo();

		for (int i = 0; i < fdb.size(); i++) {
			String day = fdb.get(i).get(VeSoOj.NGAY);
			String ve = fdb.get(i).get(VeSoOj.SOVE);
			String tinh = fdb.get(i).get(VeSoOj.TINH);
			for (int j = 0; j < ojs.size(); j++) {

				String day1 = ojs.get(j).get(VeSoOj.NGAY);
				String ve1 = ojs.get(j).get(VeSoOj.SOVE);
				String tinh1 = ojs.get(j).get(VeSoOj.TINH);

				if (day.equalsIgnoreCase(day1) && ve.equalsIgnoreCase(ve1)
						&& tinh.equalsIgnoreCase(tinh1)) {
					// merge the stored ticket's quantity into the new one and drop the stored row
					long sl = Utils1.pLong(fdb.get(i).get(VeSoOj.SOLUONG))
							+ Utils1.pLong(ojs.get(j).get(VeSoOj.SOLUONG));
					ojs.get(j).set(VeSoOj.SOLUONG, sl + "");

					DbSupport.deleteVeso(fdb.get(i).get(VeSoOj.ID));
				}
			}
		}
		// An empty batch writes nothing.
		if (ojs.size() > 0)
			MyDb.addToTable(ojs, TableDb.TABLE_VESO);
	}

	public static ArrayList<BaseObject> getVeSo() {
		return MyDb.getAllOfTable(TableDb.TABLE_VESO, VeSoOj.keys);
	}

	public static void deleteVeso(String id) {
		MyDb.deleteRowInTable(TableDb.TABLE_VESO, VeSoOj.ID, id);
	}

	public static void suaVeSo(BaseObject oj) {
		if (!MyDb.update(oj, TableDb.TABLE_VESO, VeSoOj.ID))
			Mlog.E("update loi");

	}

	public static ArrayList<BaseObject> getSoMo() {
		return MyDb.getAllOfTable(TableDb.TABLE_SOMO, SoMoOj.keys);
	}

	public static void themkhongdau(ArrayList<BaseObject> ojs) {
		MyDb.addToTable(ojs, TableDb.TABLE_KHONGDAU);

	}

	public static ArrayList<BaseObject> searchSoMo(String key) {
		// Doubling quotes keeps the key inside the SQL literal, so a'b becomes a''b; a null key is
		// concatenated as the text null.
		String safeKey = key == null ? null : key.replace("'", "''");
		// The key sits between % wildcards, so any row whose NOIDUNG_KHONGDAU contains it matches.
		return MyDb.rawQuery("select * from " + TableDb.TABLE_KHONGDAU
				+ " where " + SoMoOj.NOIDUNG_KHONGDAU + " like '%" + safeKey + "%'");
	}

	public static void themSave(BaseObject oj) {
		ArrayList<BaseObject> pl = new ArrayList<BaseObject>();
		pl.add(oj);
		MyDb.addToTable(pl, TableDb.TABLE_SAVE);
	}

	public static ArrayList<BaseObject> getSave(String k) {
		String safeKey = k == null ? null : k.replace("'", "''");
		// Exact match on SaveOj.KEY, the same string that tempViewPagerAdapter.getItem builds.
		String query = "select * from " + TableDb.TABLE_SAVE + " where "
				+ SaveOj.KEY + "='" + safeKey + "'" ;
		return MyDb.rawQuery(query);
	}

}

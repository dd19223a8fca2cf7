/*
 * Holds fixed region tables: three parallel two-dimensional arrays split into four rows, plus two
 * flat parallel arrays, all linked by position.
 */
package com.telvadex.xosocom.object;

import com.telpoo.frame.object.BaseObject;

public class LocationOj extends BaseObject  {
	public final static String ID_MN = "MN";
	public final static String ID_MB = "MB";
	public final static String ID_MT = "MT";
	/**
	 * The row index picks the group and the column picks the place; locId, locId2 and loc have
	 * equal row lengths (1, 14, 21, 1), so one index pair names the same place in each table, e.g.
	 * [2][1] gives "CM", "3" and "Cà Mau".
	 */
	public final static String locId[][] = new String[][] { {ID_MB},{"PY","TTH", "QNM", "DLK", "DNG", "BDI", "QB", "QT", "GL", "NT", "DNO", "QNI", "KT", "KH"},
		{"HCM", "CM", "DT", "BL", "BTR", "VT", "DN", "ST", "CT", "BTH", "AG", "TN", "BD", "TV", "VL", "BP", "HG", "KG", "LD", "TG", "LA"},{""}};
	public final static String locId2[][] = new String[][] { {"1"},{"5","6", "10", "11", "15", "20", "21", "22", "26","27","31",
		"32","36", "16" },
		{"2", "3", "4", "7", "8", "9", "12", "13", "14", "17", "18", "19", "23", "24", "25", "28", "29", "33","34", "35", "30"},{""}
	};
	/**
	 * In the last row this table holds "Hôm nay", where the other two tables hold an empty string.
	 */
	public final static String loc[][] = new String[][] { {"Xổ Số Miền Bắc"}, { "Phú Yên", "Thừa Thiên Huế", "Quảng Nam", "Đắc Lắc",
			"Đà Nẵng", "Bình Định", "Quảng Bình", "Quảng Trị", "Gia Lai",
			"Ninh Thuận", "Đắc Nông", "Quảng Ngãi", "Kon Tum", "Khánh Hòa" },
			{ "Tp. Hồ Chí Minh", "Cà Mau", "Đồng Tháp", "Bạc Liêu", "Bến Tre",
					"Vũng Tàu", "Đồng Nai", "Sóc Trăng", "Cần Thơ", "Bình Thuận","An Giang","Tây Ninh", 
					"Bình Dương", "Trà Vinh", "Vĩnh Long", "Bình Phước", "Hậu Giang", "Kiên Giang", " Lâm Đồng", "Tiền Giang",  "Long An" },{"Hôm nay"}
	};
	public static String location[] = { "Miền Bắc", "TP HCM", "Cà Mau", "Đồng Tháp", "Phú Yên",
		"Thừa Thiên Huế", "Bạc Liêu", "Bến Tre", "Vũng Tàu", "Quảng Nam",
		"Đắk Lắk", "Đồng Nai", "Sóc Trăng", "Cần Thơ", "Đà Nẵng",
		"Khánh Hòa", "Bình thuận", "An Giang", "Tây Ninh", "Bình Định",
		"Quảng Bình", "Quảng Trị", "Bình Dương", "Trà Vinh", "Vĩnh Long",
		"Gia Lai", "Ninh Thuận", "Bình Phước", "Hậu Giang", "Long An",
		"Đắk Nông", "Quảng Ngãi", "Kiên Giang", "Lâm Đồng", "Tiền Giang",
		"Kon Tum" };
	/**
	 * Entry i holds i+1 and pairs with location[i], and these numbers equal the locId2 values;
	 * e.g. location[2] "Cà Mau" pairs with "3".
	 */
	public static String locationIdTk[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
		"11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
		"22", "23", "24", "25", "26","27" , "28","29","30","31","32","33","34","35","36" };
}

package com.telvadex.xosocom.utils;

/**
 * App-wide constants: the date format, the server and page URLs, the draw counts offered by the
 * statistics forms, the share text and the ad units.
 */
public class Defi {

	/**
	 * Utils1.Cal2String lower-cases this and replaces dd, mm and yyyy, and Utils1.String2Cal parses
	 * its output with "dd-MM-yyyy", so the two must stay the same.
	 */
	public static final String FORMAT_DATE = "dd-MM-yyyy";

	// results server (Task, TaskV2)
	public static final String URL_GET_NEWEST = "http://m.lottery.example/app/newest";
	public static final String URL_GET_XOSO = "http://m.lottery.example/app/xoso?v=1";
	public static final String URL_XOSO_V2 = "http://m.lottery.example/app/xoso2?";
	public static final String URL_TRUCTIEP_V2 = "http://m.lottery.example/app/tructiep2?date=";
	public static final String URL_LIVE = "http://m.lottery.example/app/live?idLocation=";
	public static final String URL_DOVESO_NHATKY = "http://m.lottery.example/app/dove/nhatky?UUbQpHAK=1";

	// statistics pages loaded in DetailThongke; the forms append "tinh=..&..."
	public static final String URL_QT = "http://lottery.example:81/app/thongke/quantrong?UUbQpHAK=1&";
	public static final String URL_TK09 = "http://lottery.example:81/app/thongke/09?UUbQpHAK=1&";
	public static final String URL_TK0099 = "http://lottery.example:81/app/thongke/0099?UUbQpHAK=1&";
	public static final String URL_NHANH = "http://lottery.example:81/app/thongke/nhanh?UUbQpHAK=1&";
	public static final String URL_LO_GAN = "http://lottery.example:81/app/thongke/logan?UUbQpHAK=1&";
	public static final String URL_DAUDUOI = "http://lottery.example:81/app/thongke/dauduoi?UUbQpHAK=1&";
	/**
	 * Loaded bare first, then with the typed text appended as the keyword.
	 */
	public static final String URL_GIAIMONG = "http://lottery.example:81/app/giaimong?UUbQpHAK=1&keyword=";

	/**
	 * Draw counts for "Chọn số lần", sent as time_turn. The initial text of sp2 in input_tk09 and
	 * input_tk0099 is one of them.
	 */
	public static final String[] sp2Data = { "10", "20", "30", "50", "100", "200" };

	public static final String nameShare = "Kết quả xổ số nhanh và chính xác, xem ngay trên ứng dụng Xổ số: http://lottery.example";

	// ad units: leaderboard (728 dp and wider), banner
	public static final String admob1 = "/35883025/bha_728a";
	public static final String admob2 = "/35883025/bha_320a";

	/**
	 * Marker for the screens that are tracked by category.
	 */
	public interface categoryTrack {
	}
}

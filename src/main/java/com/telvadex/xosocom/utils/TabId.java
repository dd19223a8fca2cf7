/*
 * Defines string keys naming the app's tabs, display labels for the first five of them, and named
 * constants that point at each key.
 */
package com.telvadex.xosocom.utils;

public class TabId {
    public static String keys[] = {"tab_home", "tab_thongke", "tab_tructiep",  "tab_tienich", "tab_caidat", "tab_nhatky", "tab_nhansomm", "tab_account" };

    public static int resource[] = {};
    public static String name[] = {"Kết quả", "Thống kê", "Trực tiếp",  "Tiện ích", "Cài đặt"};
    // using TabId.HOME to call tab id
    public static String HOME = keys[0];
    /**
     * These fields read keys during class initialization, which runs in textual order, so keys
     * must stay declared above them.
     */
    public static String STATS = keys[1];
    public static String LIVE = keys[2];
    public static String UTILS = keys[3];
    public static String SETTING  = keys[4];
    public static String NHATKYXOSO  = keys[5];
    public static String NHANSOMM  = keys[6];
    public static String ACCOUNT  = keys[7];
}

/*
 * String keys for lottery result fields: prize names and values 0 to 8, area and country ids and
 * names, lo names and values, and the date. Several keys share one string, and three match
 * attribute names MyXml reads.
 */
package com.telvadex.xosocom;

import com.telpoo.frame.object.BaseObject;

public class XsOj1 extends BaseObject {

    /**
     * Each PRIZEn_RANKNUMBER holds the same string as PRIZEn_VALUE below, so the two names are
     * interchangeable wherever they are used.
     */
    public static final String PRIZE8_RANKNUMBER = "value8";
    public static final String PRIZE7_RANKNUMBER = "value7";
    public static final String PRIZE6_RANKNUMBER = "value6";
    public static final String PRIZE5_RANKNUMBER = "value5";
    public static final String PRIZE4_RANKNUMBER = "value4";
    public static final String PRIZE3_RANKNUMBER = "value3";
    public static final String PRIZE2_RANKNUMBER = "value2";
    public static final String PRIZE1_RANKNUMBER = "value1";
    public static final String PRIZE0_RANKNUMBER = "value0";
    public static final String PRIZE8_RANKNAME = "rankName8";
    public static final String PRIZE7_RANKNAME = "rankName7";
    public static final String PRIZE6_RANKNAME = "rankName6";
    public static final String PRIZE5_RANKNAME = "rankName5";
    public static final String PRIZE4_RANKNAME = "rankName4";
    public static final String PRIZE3_RANKNAME = "rankName3";
    public static final String PRIZE2_RANKNAME = "rankName2";
    public static final String PRIZE1_RANKNAME = "rankName1";
    public static final String PRIZE0_RANKNAME = "rankName0";
    public static final String AREA_NAME = "AREA_NAME";
    public static final String AREA_ID = "AREA_ID";
    public static final String COUNTRY_NAME = "COUNTRY_NAME";
    /**
     * COUNTRY_ID is "idlocal", the attribute name MyXml reads from each result element.
     */
    public static final String COUNTRY_ID = "idlocal";
    public static final String PRIZE8_VALUE = "value8";
    public static final String PRIZE7_VALUE = "value7";
    public static final String PRIZE6_VALUE = "value6";
    public static final String PRIZE5_VALUE = "value5";
    public static final String PRIZE4_VALUE = "value4";
    public static final String PRIZE3_VALUE = "value3";
    public static final String PRIZE2_VALUE = "value2";
    public static final String PRIZE1_VALUE = "value1";
    public static final String PRIZE0_VALUE = "value0";
    /**
     * All nine lo pairs share "lo_name" and "valueLo", so the keys cannot tell positions apart.
     * "valueLo" is also the itemLo attribute name, and the swapped order of the 5/6 and 7/8 lines
     * changes nothing.
     */
    public static final String LO0_NAME = "lo_name";
    public static final String LO0_VALUE = "valueLo";
    public static final String LO1_NAME = "lo_name";
    public static final String LO1_VALUE = "valueLo";
    public static final String LO2_NAME = "lo_name";
    public static final String LO2_VALUE = "valueLo";
    public static final String LO3_NAME = "lo_name";
    public static final String LO3_VALUE = "valueLo";
    public static final String LO4_NAME = "lo_name";
    public static final String LO4_VALUE = "valueLo";
    public static final String LO6_NAME = "lo_name";
    public static final String LO6_VALUE = "valueLo";
    public static final String LO5_NAME = "lo_name";
    public static final String LO5_VALUE = "valueLo";
    public static final String LO8_NAME = "lo_name";
    public static final String LO8_VALUE = "valueLo";
    public static final String LO7_NAME = "lo_name";
    public static final String LO7_VALUE = "valueLo";
    /**
     * "data" is also the XoSo attribute that MyXml stores in XosoOj.data.
     */
    public static final String DATE = "data";
    /**
     * list key table area
     */
    public static String[] keys = {"area"};

}

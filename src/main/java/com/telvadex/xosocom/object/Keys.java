/*
 * Holds string key names as public final constants, so every lookup by these keys uses one exact
 * spelling.
 */
package com.telvadex.xosocom.object;

public class Keys {
	public final static String XOSO = "XoSo"; 
	public final static String ENDDATE = "endDate"; 
	public final static String STARTDATE = "startDate"; 
	public final static String DATA = "data";
	
	public final static String ITEM = "item";
	
	public final static String NAME = "name";
	public final static String VALUE = "value";

	/**
	 * Spellings differ in case ("codeLocal" but "namelocal" and "idlocal"), and string comparison
	 * is case-sensitive, so each must be used exactly as written.
	 */
	public final static String CODELOCAL = "codeLocal"; 
	public final static String NAMELOCAL = "namelocal";
	public final static String IDLOCAL="idlocal";
	
	public final static String RANKNAME = "rankName";
	public final static String VALUELO = "valueLo";
	public final static String RANKNUMBER = "rankNumber";
	public final static String STATUS = "status";
	public final static String RESULT="result";
	
	public final static String LO = "Lo";
	public final static String ITEMLO = "itemLo";
	public final static String AREA = "area";
	public final static String CHANEL = "chanel";
}

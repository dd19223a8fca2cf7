/*
 * Pairs a data string with a list of ItemOj entries; both start null.
 */
package com.telvadex.xosocom.object;

import java.util.ArrayList;

public class XosoOj {
	public String data;
	public ArrayList<ItemOj> items;
}

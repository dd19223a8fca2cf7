/*
 * Holds three public String fields with no behaviour; each starts null.
 */
package com.telvadex.xosocom.object;

public class ItemOj {
	public String value, rankNumber, rankName;
}

/*
 * Holds two public strings, name and valueLo, with no behaviour.
 */
package com.telvadex.xosocom.object;

public class ItemloOj {
	public String name, valueLo;
}

/*
 * Wraps one list of ItemloOj, which is null until assigned.
 */
package com.telvadex.xosocom.object;

import java.util.ArrayList;

public class LoOj {
	public ArrayList<ItemloOj> itemLo;

}

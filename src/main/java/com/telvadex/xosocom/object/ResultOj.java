/*
 * Groups three strings with one XosoOj and one LoOj; fields start null.
 */
package com.telvadex.xosocom.object;

public class ResultOj {
	public String idlocal, namelocal, status;
	public XosoOj xosos;
	public LoOj los;
}

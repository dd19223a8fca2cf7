/*
 * Holds a ResultOj list and two strings in package-private fields, reachable only within this
 * package.
 */
package com.telvadex.xosocom.object;

import java.util.ArrayList;

public class XsOj {
	ArrayList<ResultOj> results;
	String nameLocal,idlocal;
}

/*
 * True for null or a zero-length string; whitespace counts as content.
 */
package com.example.common.util;

public class StringChecker {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}

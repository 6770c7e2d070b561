/*
 * Reports true when a string is blank after trimming.
 */
package com.valdetix.zmd.util;

/**
 * 文本内容空判断
 */
public class TextEmptyUtil {

	public static boolean isEmpty(String str){
		// A null argument throws NullPointerException at trim().
		if (str.trim().length() > 0) {//非空
			return false;
		}
		return true;
	}
}

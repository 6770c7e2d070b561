/*
 * Holds order type codes as strings and a mobile field that starts null.
 */
package com.valdetix.zmd.util;

public class Constant {

	public static String MOBILE;

	public static String ZODER_TYPE = "0";

	public static String DODER_TYPE = "3";

	public static String PODER_TYPE = "4";

}

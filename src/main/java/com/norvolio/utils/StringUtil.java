/*
 * Builds single "key":value JSON fragments, inserting key and value as given with no escaping;
 * numbers and booleans stay bare, as in "lvl":3.
 */
package com.norvolio.utils;

public class StringUtil {
	
	public static String toJsonKeyValue(String strKey, int value)
	{
		return "\"" + strKey + "\":" + Integer.toString(value);
	}
	
	public static String toJsonKeyValue(String strKey, long value)
	{
		return "\"" + strKey + "\":" + Long.toString(value);
	}
	
	public static String toJsonKeyValue(String strKey, double value)
	{
		return "\"" + strKey + "\":" + Double.toString(value);
	}
	
	public static String toJsonKeyValue(String strKey, boolean value)
	{
		return "\"" + strKey + "\":" + Boolean.toString(value);
	}
	
	public static String toJsonKeyValue(String strKey, byte[] value)
	{
		// Bytes become quoted uppercase hex, so {1, 2} gives "k":"0102".
		return "\"" + strKey + "\":\"" + EncodeUtil.ToHexString(value) + "\"";
	}
	
	public static String toJsonKeyValue(String strKey, String value)
	{
		return "\"" + strKey + "\":\"" + value + "\"";
	}
}

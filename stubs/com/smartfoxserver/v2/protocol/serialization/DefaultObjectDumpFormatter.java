/*
 * Replacement for the SmartFox client's dump formatter: byte arrays as their size and hex bytes.
 */
package com.smartfoxserver.v2.protocol.serialization;

public class DefaultObjectDumpFormatter
{
	public static String prettyPrintByteArray(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder("byte[" + bytes.length + "]");
		for (byte b : bytes)
		{
			builder.append(String.format(" %02X", b & 0xFF));
		}
		return builder.toString();
	}
}

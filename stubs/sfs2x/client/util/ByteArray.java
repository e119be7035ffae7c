/*
 * Replacement for the SmartFox client's byte buffer.
 */
package sfs2x.client.util;

import java.io.ByteArrayOutputStream;

public class ByteArray
{
	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public void writeByte(byte b)
	{
		buffer.write(b);
	}

	public byte[] getBytes()
	{
		return buffer.toByteArray();
	}
}

package com.norvolio.utils;

import static org.junit.Assert.assertEquals;

import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.protocol.serialization.DefaultObjectDumpFormatter;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodeUtilTest
{
	@Test
	public void hexBothWays()
	{
		assertEquals("0AFF", EncodeUtil.ToHexString(new byte[] {10, -1}));
		assertEquals("AB", EncodeUtil.FromHexString("4142"));
		// an odd last character is dropped, a bad pair leaves a zero byte
		assertEquals("A", EncodeUtil.FromHexString("41B"));
		assertEquals("\u0000A", EncodeUtil.FromHexString("zz41"));
		assertEquals("\"k\":\"01AB\"", StringUtil.toJsonKeyValue("k", new byte[] {1, (byte) 171}));
	}

	@Test
	public void jsonTextOfMapsAndSmartFoxData() throws Exception
	{
		assertEquals(1, new JSONObject(EncodeUtil.ToJsonString(Collections.<String, Object>singletonMap("a", 1))).getInt("a"));

		SFSObject object = SFSObject.newInstance();
		object.putLong("t", 5);
		object.putByteArray("m", new byte[] {1});
		assertEquals("{\"t\": 5;\"m\": " + DefaultObjectDumpFormatter.prettyPrintByteArray(new byte[] {1}) + "}", EncodeUtil.ToJsonString(object));

		SFSArray array = SFSArray.newInstance();
		assertEquals("{}", EncodeUtil.ToJsonString(array));
		array.addUtfString("a");
		array.addUtfString("b");
		assertEquals("{a;b}", EncodeUtil.ToJsonString(array));
	}
}

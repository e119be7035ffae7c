/*
 * Converts between hex strings and bytes, and renders maps and SmartFox data objects as text. For
 * valid input FromHexString and ToHexString are inverses, with uppercase output; StringUtil uses
 * ToHexString for byte values. The two SmartFox overloads call each other for nested objects and
 * arrays. They print keys in double quotes, values in their string form, and ';' between entries.
 */
package com.norvolio.utils;

import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSDataType;
import com.smartfoxserver.v2.entities.data.SFSDataWrapper;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.smartfoxserver.v2.protocol.serialization.DefaultObjectDumpFormatter;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class EncodeUtil {
	private static String TAG = EncodeUtil.class.getName();

	/*
	 * 由十六进制字符串转为UTF-8字符串
	 * @param keyword
	 * @return
	 */		
	public static String FromHexString(String keyword){
		// Each output byte takes two characters, so a trailing odd character is dropped: "486"
		// decodes only "48".
		byte[] baKeyword = new byte[keyword.length()/2];
		for(int i = 0; i < baKeyword.length; i++){
			try{
				// A pair that fails to parse is logged and leaves its byte 0; "4869" gives 0x48
				// and 0x69, which decode as "Hi".
				baKeyword[i] = (byte)(0xff & Integer.parseInt(keyword.substring(i*2, i*2+2),16));
			}catch(Exception e){
				LogUtil.e(TAG, "There is error on parse", e);
			}
		}
		try{
			// If decoding fails, keyword is not reassigned, so the input hex comes back unchanged.
			keyword = new String(baKeyword, "utf-8");
		}catch (Exception e1){
			e1.printStackTrace();
		}
		return keyword;
	}

	/*
	 * 由byte[]转为大写十六进制字符串
	 * @param buffer
	 * @return
	 */
	public static String ToHexString(byte[] buffer){
		//将key值转化为十六进制格式
		String strkey="";
		for(int i = 0; i < buffer.length; i++){
			// Masking with 0xFF keeps negative bytes in 0–255, so (byte)-1 gives "ff" rather than
			// "ffffffff". With padding, {0x0A, -1} becomes "0AFF", and an empty array gives "".
			String hex = Integer.toHexString(buffer[i] & 0xFF);
			if(hex.length() == 1){
				hex = '0' + hex;
			}
			strkey += hex.toUpperCase();
		}
		return strkey;
	}
	
	public static String ToJsonString(Map<String, Object> response)
	{
		String strResponse = "";
		try
		{
			// Only Error is caught below, so an exception from building or printing the JSONObject
			// reaches the caller; a caught Error yields "".
			JSONObject jsonResponse = new JSONObject(response);
			strResponse = jsonResponse.toString();
		}
		catch(Error err)
		{
			LogUtil.e(TAG, "There is a error on convet to json", err);
		}
		
		return strResponse;
	}
	
	public static String ToJsonString(ISFSObject sfsObject)
	{
	    StringBuilder buffer = new StringBuilder();
	    buffer.append('{');
	 
	    Iterator<String> keyIterator = sfsObject.getKeys().iterator(); 
	    String key;
	    SFSDataWrapper wrapper;
	 
	    // Iterate over the entries and print out the wrapped elements
	    while (keyIterator.hasNext())
	    {
	        key = keyIterator.next();
	        wrapper = sfsObject.get(key);
	 
	        // Values are not quoted, so keys a=1 and b="x" print as {"a": 1;"b": x}, in the order
	        // getKeys yields them.
	        buffer.append("\"").append(key).append("\": ");
	 
	        if (wrapper.getTypeId() == SFSDataType.SFS_OBJECT)
	        {
	        	// Nested values are cast to the concrete SFSObject and SFSArray classes before
	        	// recursing.
	        	buffer.append(ToJsonString((SFSObject)wrapper.getObject()));
	        }
	        else if (wrapper.getTypeId() == SFSDataType.SFS_ARRAY)
	        {
	        	buffer.append(ToJsonString((SFSArray)wrapper.getObject()));
	        }
	        else if (wrapper.getTypeId() == SFSDataType.BYTE_ARRAY)
	        {
	        	buffer.append(DefaultObjectDumpFormatter.prettyPrintByteArray((byte[])wrapper.getObject()));
	        }
	        else if (wrapper.getTypeId() == SFSDataType.CLASS)
	        {
	          buffer.append(wrapper.getObject().getClass().getName());
	        }
	        else
	        {
	          buffer.append(wrapper.getObject());
	        }
	 
	        // Add separator for each element except the last one
	        if (keyIterator.hasNext()){
	        	buffer.append(';');
	        }
	    }
	 
	    buffer.append('}');
	 
	    return buffer.toString();
	}
	
	public static String ToJsonString(ISFSArray sfsArray)
	{
		StringBuilder sb = new StringBuilder();
		// Arrays are also wrapped in braces and list values only, so [1, 2] prints as {1;2} and an
		// empty array as {}.
		sb.append('{');
		 
		Iterator<SFSDataWrapper> iter = sfsArray.iterator();
		SFSDataWrapper wrappedObject;
		 
		while (iter.hasNext())
		{
		  wrappedObject = iter.next();
		 
		  // Format the inner object
		  Object o =  (wrappedObject.getTypeId() == SFSDataType.SFS_OBJECT) ? ToJsonString((ISFSObject) wrappedObject.getObject()) :
		    (wrappedObject.getTypeId() == SFSDataType.SFS_ARRAY) ? ToJsonString((ISFSArray) wrappedObject.getObject()) :
		    (wrappedObject.getTypeId() == SFSDataType.BYTE_ARRAY) ? DefaultObjectDumpFormatter.prettyPrintByteArray((byte[])wrappedObject.getObject()) :
			(wrappedObject.getTypeId() == SFSDataType.CLASS) ? wrappedObject.getObject().getClass().getName() :
		    wrappedObject.getObject();
		 
		  sb.append(o).append(';');                 
		}
		 
		// Kill last separator if dumping an object with size>0
		if (sfsArray.size() > 0)
		{
		  // Each element added a trailing ';', so one character is cut whenever there is at least
		  // one element.
		  sb.delete(sb.length()-1, sb.length());
		}
		 
		sb.append('}');
		      
		return sb.toString();
	}
}

/*
 * Replacement for the SmartFox client's object: typed values under string keys, in the order
 * they were put.
 */
package com.smartfoxserver.v2.entities.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * There are no typed getters such as getLong here, unlike the SmartFox SFSObject; values are read
 * through get.
 */
public class SFSObject implements ISFSObject
{
	private final Map<String, SFSDataWrapper> dataHolder = new LinkedHashMap<String, SFSDataWrapper>();

	public static SFSObject newInstance()
	{
		return new SFSObject();
	}

	public void putLong(String key, long value)
	{
		dataHolder.put(key, new SFSDataWrapper(SFSDataType.LONG, value));
	}

	public void putByteArray(String key, byte[] value)
	{
		dataHolder.put(key, new SFSDataWrapper(SFSDataType.BYTE_ARRAY, value));
	}

	public void put(String key, SFSDataWrapper wrappedObject)
	{
		dataHolder.put(key, wrappedObject);
	}

	@Override
	public Set<String> getKeys()
	{
		return dataHolder.keySet();
	}

	@Override
	public SFSDataWrapper get(String key)
	{
		return dataHolder.get(key);
	}
}

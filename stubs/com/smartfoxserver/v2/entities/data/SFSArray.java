/*
 * Replacement for the SmartFox client's array: a list of typed values.
 */
package com.smartfoxserver.v2.entities.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Only UTF strings go in, unlike the SmartFox SFSArray with its many typed adders.
 */
public class SFSArray implements ISFSArray
{
	private final List<SFSDataWrapper> dataHolder = new ArrayList<SFSDataWrapper>();

	public static SFSArray newInstance()
	{
		return new SFSArray();
	}

	public void addUtfString(String value)
	{
		dataHolder.add(new SFSDataWrapper(SFSDataType.UTF_STRING, value));
	}

	@Override
	public Iterator<SFSDataWrapper> iterator()
	{
		return dataHolder.iterator();
	}

	@Override
	public int size()
	{
		return dataHolder.size();
	}

	@Override
	public String getUtfString(int index)
	{
		return (String) dataHolder.get(index).getObject();
	}
}

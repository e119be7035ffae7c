/*
 * Replacement for the SmartFox client's array interface: a list of typed values.
 */
package com.smartfoxserver.v2.entities.data;

import java.util.Iterator;

public interface ISFSArray
{
	Iterator<SFSDataWrapper> iterator();

	int size();

	String getUtfString(int index);
}

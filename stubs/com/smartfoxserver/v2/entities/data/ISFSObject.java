/*
 * Replacement for the SmartFox client's object interface: typed values under string keys.
 */
package com.smartfoxserver.v2.entities.data;

import java.util.Set;

public interface ISFSObject
{
	Set<String> getKeys();

	SFSDataWrapper get(String key);
}

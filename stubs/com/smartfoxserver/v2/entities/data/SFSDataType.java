/*
 * Replacement for the SmartFox client's data type ids: the types this project reads or stores.
 */
package com.smartfoxserver.v2.entities.data;

public enum SFSDataType
{
	LONG,
	UTF_STRING,
	TEXT,
	UTF_STRING_ARRAY,
	BYTE_ARRAY,
	SFS_ARRAY,
	SFS_OBJECT,
	CLASS
}

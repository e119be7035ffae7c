/*
 * Replacement for the SmartFox client's user variable: a named value whose type follows the value.
 */
package sfs2x.client.entities.variables;

import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;

public class SFSUserVariable implements UserVariable
{
	private final String name;
	private final Object value;

	public SFSUserVariable(String name, Object value)
	{
		this.name = name;
		this.value = value;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public int getType()
	{
		if (value instanceof Boolean)
			return 1;
		if (value instanceof Integer)
			return 2;
		if (value instanceof Double)
			return 3;
		if (value instanceof String)
			return 4;
		if (value instanceof ISFSObject)
			return 5;
		if (value instanceof ISFSArray)
			return 6;
		return 0;
	}

	@Override
	public boolean getBoolValue()
	{
		return (Boolean) value;
	}

	@Override
	public int getIntValue()
	{
		return (Integer) value;
	}

	@Override
	public double getDoubleValue()
	{
		return (Double) value;
	}

	@Override
	public String getStringValue()
	{
		return (String) value;
	}

	@Override
	public boolean isPrivate()
	{
		// Always false, since this stub keeps no private flag, unlike the SmartFox variable.
		return false;
	}
}

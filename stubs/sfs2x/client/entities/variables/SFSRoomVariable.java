/*
 * Replacement for the SmartFox client's room variable: a named value whose type follows the value.
 */
package sfs2x.client.entities.variables;

public class SFSRoomVariable extends SFSUserVariable implements RoomVariable
{
	public SFSRoomVariable(String name, Object value)
	{
		super(name, value);
	}

	/**
	 * Always false here; the real variable returns the flag it was given.
	 */
	@Override
	public boolean isPersistent()
	{
		return false;
	}
}

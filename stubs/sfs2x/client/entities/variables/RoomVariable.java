/*
 * Replacement for the SmartFox client's room variable.
 */
package sfs2x.client.entities.variables;

public interface RoomVariable extends Variable
{
	boolean isPersistent();

	boolean isPrivate();
}

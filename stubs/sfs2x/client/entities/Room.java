/*
 * Replacement for the SmartFox client's room.
 */
package sfs2x.client.entities;

import java.util.List;

import sfs2x.client.entities.variables.RoomVariable;

/**
 * Declares only part of the SmartFox Room interface.
 */
public interface Room
{
	int getId();

	String getName();

	String getGroupId();

	boolean isGame();

	boolean isHidden();

	boolean isJoined();

	boolean isPasswordProtected();

	int getMaxSpectators();

	int getMaxUsers();

	List<RoomVariable> getVariables();

	List<User> getUserList();
}

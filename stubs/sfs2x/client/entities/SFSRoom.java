/*
 * Replacement for the SmartFox client's room: a plain, public, non-game room of the default group,
 * with its users and variables.
 */
package sfs2x.client.entities;

import java.util.ArrayList;
import java.util.List;

import sfs2x.client.entities.variables.RoomVariable;

/**
 * Group, game, hidden, password, spectator and user limits are fixed values here, not settings the
 * server sends.
 */
public class SFSRoom implements Room
{
	private final int id;
	private final String name;
	private boolean isJoined = false;
	private final List<User> userList = new ArrayList<User>();
	private final List<RoomVariable> variables = new ArrayList<RoomVariable>();

	public SFSRoom(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	@Override
	public int getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getGroupId()
	{
		return "default";
	}

	@Override
	public boolean isGame()
	{
		return false;
	}

	@Override
	public boolean isHidden()
	{
		return false;
	}

	@Override
	public boolean isJoined()
	{
		return isJoined;
	}

	public void setJoined(boolean isJoined)
	{
		this.isJoined = isJoined;
	}

	@Override
	public boolean isPasswordProtected()
	{
		return false;
	}

	@Override
	public int getMaxSpectators()
	{
		return 0;
	}

	@Override
	public int getMaxUsers()
	{
		return 10;
	}

	@Override
	public List<RoomVariable> getVariables()
	{
		return variables;
	}

	@Override
	public List<User> getUserList()
	{
		return userList;
	}
}

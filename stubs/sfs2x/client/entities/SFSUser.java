/*
 * Replacement for the SmartFox client's user: id, name, player id in its room and variables.
 */
package sfs2x.client.entities;

import java.util.ArrayList;
import java.util.List;

import sfs2x.client.entities.variables.UserVariable;

public class SFSUser implements User
{
	private final int id;
	private final String name;
	private final boolean isItMe;
	private int playerId = 0;
	private final List<UserVariable> variables = new ArrayList<UserVariable>();

	public SFSUser(int id, String name, boolean isItMe)
	{
		this.id = id;
		this.name = name;
		this.isItMe = isItMe;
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
	public boolean isItMe()
	{
		return isItMe;
	}

	/**
	 * Privilege is fixed at 0, the SmartFox guest level, whatever a server would grant.
	 */
	@Override
	public int getPrivilegeId()
	{
		return 0;
	}

	@Override
	public int getPlayerId()
	{
		return playerId;
	}

	public void setPlayerId(int playerId)
	{
		this.playerId = playerId;
	}

	@Override
	public List<UserVariable> getVariables()
	{
		return variables;
	}

	@Override
	public UserVariable getVariable(String name)
	{
		for (UserVariable variable : variables)
		{
			if (variable.getName().equals(name))
				return variable;
		}
		return null;
	}
}

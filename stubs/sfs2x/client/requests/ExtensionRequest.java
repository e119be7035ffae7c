/*
 * Replacement for the SmartFox client's extension request: a command and its params, for the zone
 * (no room) or for a room.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.Room;

public class ExtensionRequest extends BaseRequest
{
	private final String extCmd;
	private final ISFSObject params;
	private final Room room;

	public ExtensionRequest(String extCmd, ISFSObject params, Room room)
	{
		this.extCmd = extCmd;
		this.params = params;
		this.room = room;
	}

	public ExtensionRequest(String extCmd, ISFSObject params)
	{
		this(extCmd, params, null);
	}

	public String getExtCmd()
	{
		return extCmd;
	}

	public ISFSObject getParams()
	{
		return params;
	}

	public Room getRoom()
	{
		return room;
	}
}

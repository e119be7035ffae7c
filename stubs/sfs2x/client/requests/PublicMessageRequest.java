/*
 * Replacement for the SmartFox client's public message request.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

import sfs2x.client.entities.Room;

public class PublicMessageRequest extends BaseRequest
{
	private final String message;
	private final Room room;

	/**
	 * Params are ignored; only the message and room are kept.
	 */
	public PublicMessageRequest(String message, ISFSObject params, Room room)
	{
		this.message = message;
		this.room = room;
	}

	public String getMessage()
	{
		return message;
	}

	public Room getRoom()
	{
		return room;
	}
}

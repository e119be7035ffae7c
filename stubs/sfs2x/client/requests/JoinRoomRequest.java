/*
 * Replacement for the SmartFox client's request to join a room by name.
 */
package sfs2x.client.requests;

public class JoinRoomRequest extends BaseRequest
{
	private final String roomName;

	public JoinRoomRequest(String roomName)
	{
		this.roomName = roomName;
	}

	public String getRoomName()
	{
		return roomName;
	}
}

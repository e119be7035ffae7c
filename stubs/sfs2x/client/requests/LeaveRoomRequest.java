/*
 * Replacement for the SmartFox client's request to leave the last joined room.
 */
package sfs2x.client.requests;

public class LeaveRoomRequest extends BaseRequest
{
}

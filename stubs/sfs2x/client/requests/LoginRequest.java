/*
 * Replacement for the SmartFox client's login request.
 */
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class LoginRequest extends BaseRequest
{
	private final String userName;
	private final String zoneName;

	/**
	 * Password and params are ignored, so nothing checks them here.
	 */
	public LoginRequest(String userName, String password, String zoneName, ISFSObject params)
	{
		this.userName = userName;
		this.zoneName = zoneName;
	}

	public String getUserName()
	{
		return userName;
	}

	public String getZoneName()
	{
		return zoneName;
	}
}

/*
 * Static entry points that forward to the SFSSDKManager singleton, plus the native onMsgReceived
 * callback that SFSListener calls on the GL thread with a command name and JSON text.
 */
package com.norvolio.network.smartfox;

import com.norvolio.utils.LogUtil;

public class SFSSDKHelper
{
	private static final String	TAG	= SFSSDKHelper.class.getSimpleName();

	public static void init()
	{
		SFSSDKManager.getInstance().init();
	}

	public static void connect(String strHost, int nPort)
	{
		SFSSDKManager.getInstance().connect(strHost, nPort);
	}

	public static boolean isConnected()
	{
		return SFSSDKManager.getInstance().isConnected();
	}

	public static String getCurSFSUser()
	{
		return SFSSDKManager.getInstance().getCurSFSUser();
	}

	public static String getCurRoomUserList()
	{
		return SFSSDKManager.getInstance().getCurRoomUserList();
	}

	public static String getCurRoom()
	{
		// Returns JSON text rather than the SFSRoom object that the manager's getCurRoom returns.
		return SFSSDKManager.getInstance().getCurRoomJson();
	}

	public static void connectRetry()
	{
		SFSSDKManager.getInstance().connectRetry();
	}

	public static void sendMsg(String strCmd, String strRequestName, String hexData)
	{
		LogUtil.d(TAG, hexData);
		SFSSDKManager.getInstance().sendMsg(strCmd, strRequestName, hexData);
	}

	public static void setUserName(String strUserName)
	{
		SFSSDKManager.getInstance().setUserName(strUserName);
	}

	/**
	 * Implemented in native code; each call carries a command name and the event encoded as JSON.
	 */
	public static native void onMsgReceived(String strCmd, String strData);
}

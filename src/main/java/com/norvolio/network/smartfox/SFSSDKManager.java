/*
 * Owns the SmartFox client together with one encoder and one listener that outlive reconnects.
 * onCreate must run first, because connect registers sfsListener on every new client, and sendMsg,
 * setUserName and setCurRoom use sfsEncoder. Each connect replaces the client. SFSListener writes
 * the current room back through setCurRoom, and the getters turn room and user data into JSON
 * strings with SFSDecoder.
 */
package com.norvolio.network.smartfox;

import com.norvolio.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

import sfs2x.client.SmartFox;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.requests.IRequest;

public class SFSSDKManager
{
	private final String		TAG				= SFSSDKHelper.class.getSimpleName();

	/**
	 * Created lazily by getInstance on first use and never replaced after that.
	 */
	private static SFSSDKManager	sInstance;
	private SmartFox			sfsClient;
	private SFSEncoder			sfsEncoder;
	private SFSListener			sfsListener;
	private SFSRoom				curSfsRoom		= null;
	/**
	 * Set by connect so connectRetry can reuse them; lastPort is read only once lastHost is
	 * non-null.
	 */
	private String				lastHost		= null;
	private int					lastPort;
	private static final boolean	DEBUG_SFS		= false;
	private static final boolean	VERBOSE_MODE	= true;

	public boolean isSFSInit()
	{
		return sfsClient != null;
	}

	public static SFSSDKManager getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new SFSSDKManager();
		}

		return sInstance;
	}

	public void onCreate(Cocos2dxActivity activity)
	{
		sfsEncoder = new SFSEncoder();
		sfsListener = new SFSListener(activity);
	}

	private void initSmartFox()
	{
		// The 21 event types SFSListener maps to command names, plus "extensionResponse", which it
		// forwards under the reply's own command.
		String[] eventList = { "connection", "connectionRetry", "connectionResume",
				"connectionLost", "socketError", "login", "loginError", "logout",
				"roomJoin", "roomVariablesUpdate", "userEnterRoom", "userExitRoom",
				"userVariablesUpdate", "playerToSpectator", "spectatorToPlayer",
				"publicMessage", "adminMessage", "moderatorMessage", "invitation",
				"invitationReply", "invitationReplyError", "extensionResponse", };

		// The old client loses its listeners, so that it can no longer deliver events to the
		// shared listener, and is disconnected.
		forceDisconnect();

		sfsClient = new SmartFox(DEBUG_SFS);

		for (int i = 0; i < eventList.length; i++)
		{
			sfsClient.addEventListener(eventList[i], sfsListener);
		}
	}

	public void onDestroy(Cocos2dxActivity activity)
	{
		disconnect();
		// disconnect leaves a client that is not connected in place, so its listeners are removed
		// here as well.
		if (sfsClient != null)
		{
			sfsClient.removeAllEventListeners();
		}
	}

	public void init()
	{

	}

	public void connect(String strHost, int nPort)
	{
		lastHost = strHost;
		lastPort = nPort;
		initSmartFox();

		sfsClient.connect(strHost, nPort);
	}

	public void connectRetry()
	{
		// Connects again to the last host and port; nothing before a first connect.
		if (lastHost != null)
		{
			connect(lastHost, lastPort);
		}
	}

	public void forceDisconnect()
	{
		// Disconnect SmartFox
		LogUtil.v(TAG, "Force Disconnecting");

		if (sfsClient != null)
		{
			LogUtil.v(TAG, "Force Disconnect: Disconnecting client");

			sfsClient.removeAllEventListeners();
			sfsClient.disconnect();

			LogUtil.v(TAG, "Force Disconnect: Disconnected ? " + !(sfsClient.isConnected()));
			sfsClient = null;
		}
	}

	public void disconnect()
	{
		// Disconnect SmartFox
		LogUtil.v(TAG, "Disconnecting");

		// Unlike forceDisconnect, this keeps a client that exists but is not connected, together
		// with its listeners.
		if (sfsClient != null && sfsClient.isConnected())
		{
			LogUtil.v(TAG, "Disconnect: Disconnecting client");

			sfsClient.removeAllEventListeners();
			sfsClient.disconnect();

			LogUtil.v(TAG, "Disconnect: Disconnected ? " + !(sfsClient.isConnected()));
			sfsClient = null;
		}
	}

	public void sendMsg(String strCmd, String strRequestName, String strData)
	{
		IRequest req = sfsEncoder.encode(strCmd, strRequestName, strData);
		// A request the encoder cannot build is logged and dropped; a built request is dropped
		// without a log when no client exists, as before the first connect.
		if (req == null)
		{
			LogUtil.e(TAG, "Encoder SmartFox Message Error");
		} else if (sfsClient != null)
		{
			sfsClient.send(req);
		}
	}

	public void setUserName(String userName)
	{
		sfsEncoder.setUserName(userName);
	}

	public void setCurRoom(SFSRoom sfsRoom)
	{
		curSfsRoom = sfsRoom;
		sfsEncoder.setCurRoom(sfsRoom);
	}

	public SFSRoom getCurRoom()
	{
		return curSfsRoom;
	}

	public String getCurSFSUser()
	{
		// Concatenating with "" turns a null from the decoder into the text "null", so the result
		// is never a null reference.
		return "" + SFSDecoder.ToJsonString((SFSUser) sfsClient.getMySelf());
	}

	public User getCurSelf()
	{
		return sfsClient.getMySelf();
	}

	public boolean isConnected()
	{
		// false when no client exists, as before the first connect or after a disconnect.
		return sfsClient != null ? sfsClient.isConnected() : false;
	}

	public String getCurRoomUserList()
	{
		String strRet;
		if (curSfsRoom == null)
		{
			strRet = "[]";
		} else
		{
			StringBuilder builder = new StringBuilder();
			builder.append("[");
			List<User> vecUserList = curSfsRoom.getUserList();

			// Joins the users' JSON with commas, e.g. two users give "[u1,u2]"; an empty room
			// gives "[]", the same as having no room.
			for (Iterator<User> iter = vecUserList.iterator(); iter.hasNext();)
			{
				builder.append(SFSDecoder.ToJsonString((SFSUser) iter.next()));

				if (iter.hasNext())
				{
					builder.append(",");
				}
			}

			builder.append("]");
			strRet = builder.toString();
		}
		return strRet;
	}

	public String getCurRoomJson()
	{
		return "" + SFSDecoder.ToJsonString(curSfsRoom);
	}
}

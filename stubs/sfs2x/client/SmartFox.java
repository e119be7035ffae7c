/*
 * Stand-in for the SmartFox client and, inside it, for the game server, which is not rebuilt here.
 * It runs in process with no socket: connect succeeds at once and each request is answered with
 * the event the server would send, given to the listeners added for its type.
 */
package sfs2x.client;

import android.text.TextUtils;
import android.util.Log;

import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sfs2x.client.core.IEventListener;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.entities.variables.SFSUserVariable;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.IRequest;
import sfs2x.client.requests.JoinRoomRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.LogoutRequest;
import sfs2x.client.requests.PublicMessageRequest;

public class SmartFox
{
	private static final String TAG = SmartFox.class.getSimpleName();

	private final Map<String, List<IEventListener>> listeners = new HashMap<String, List<IEventListener>>();
	private boolean connected = false;
	private SFSUser mySelf = null;
	private SFSRoom lastJoinedRoom = null;
	private int lastId = 0;

	/**
	 * The debug flag is ignored, while the SmartFox client uses it to turn on debug logging.
	 */
	public SmartFox(boolean debug)
	{
	}

	public void addEventListener(String eventType, IEventListener listener)
	{
		if (!listeners.containsKey(eventType))
		{
			listeners.put(eventType, new ArrayList<IEventListener>());
		}
		listeners.get(eventType).add(listener);
	}

	public void removeAllEventListeners()
	{
		listeners.clear();
	}

	public void connect(String host, int port)
	{
		Log.i(TAG, "Connected to " + host + ":" + port + " in process, no socket");
		connected = true;
		Map<String, Object> arguments = new HashMap<String, Object>();
		arguments.put("success", true);
		dispatchEvent(SFSEvent.CONNECTION, arguments);
	}

	/**
	 * No event fires here, whereas the SmartFox client reports a manual disconnect through a
	 * connection-lost event.
	 */
	public void disconnect()
	{
		connected = false;
		mySelf = null;
		lastJoinedRoom = null;
	}

	public boolean isConnected()
	{
		return connected;
	}

	public User getMySelf()
	{
		return mySelf;
	}

	public void send(IRequest request)
	{
		if (!connected || (mySelf == null && !(request instanceof LoginRequest)))
		{
			Log.w(TAG, "Request dropped: " + (connected ? "not logged in" : "not connected"));
			return;
		}
		Map<String, Object> arguments = new HashMap<String, Object>();
		if (request instanceof LoginRequest)
		{
			LoginRequest login = (LoginRequest) request;
			int id = ++lastId;
			String name = TextUtils.isEmpty(login.getUserName()) ? "Guest#" + id : login.getUserName();
			mySelf = new SFSUser(id, name, true);
			mySelf.getVariables().add(new SFSUserVariable("n", name));
			arguments.put("user", mySelf);
			arguments.put("zone", login.getZoneName());
			dispatchEvent(SFSEvent.LOGIN, arguments);
		}
		else if (request instanceof JoinRoomRequest)
		{
			// A new room is always made, with an id from the users' counter and this user alone in
			// it, so playerId becomes 1; a real server joins an existing room or sends a join
			// error.
			lastJoinedRoom = new SFSRoom(++lastId, ((JoinRoomRequest) request).getRoomName());
			lastJoinedRoom.getUserList().add(mySelf);
			lastJoinedRoom.setJoined(true);
			mySelf.setPlayerId(lastJoinedRoom.getUserList().size());
			arguments.put("room", lastJoinedRoom);
			dispatchEvent(SFSEvent.ROOM_JOIN, arguments);
		}
		else if (request instanceof LeaveRoomRequest && lastJoinedRoom != null)
		{
			lastJoinedRoom.getUserList().remove(mySelf);
			lastJoinedRoom.setJoined(false);
			mySelf.setPlayerId(0);
			arguments.put("user", mySelf);
			arguments.put("room", lastJoinedRoom);
			lastJoinedRoom = null;
			dispatchEvent(SFSEvent.USER_EXIT_ROOM, arguments);
		}
		else if (request instanceof ExtensionRequest)
		{
			ExtensionRequest extension = (ExtensionRequest) request;
			// The command and params come back as the response; no server extension code runs.
			arguments.put("cmd", extension.getExtCmd());
			arguments.put("params", extension.getParams());
			if (extension.getRoom() != null)
			{
				arguments.put("room", extension.getRoom());
			}
			dispatchEvent(SFSEvent.EXTENSION_RESPONSE, arguments);
		}
		else if (request instanceof PublicMessageRequest)
		{
			PublicMessageRequest message = (PublicMessageRequest) request;
			arguments.put("sender", mySelf);
			arguments.put("message", message.getMessage());
			if (message.getRoom() != null)
			{
				arguments.put("room", message.getRoom());
			}
			dispatchEvent(SFSEvent.PUBLIC_MESSAGE, arguments);
		}
		else if (request instanceof LogoutRequest)
		{
			mySelf = null;
			lastJoinedRoom = null;
			dispatchEvent(SFSEvent.LOGOUT, arguments);
		}
	}

	private void dispatchEvent(String type, Map<String, Object> arguments)
	{
		if (!listeners.containsKey(type))
		{
			return;
		}
		SFSEvent event = new SFSEvent(type, arguments);
		for (IEventListener listener : new ArrayList<IEventListener>(listeners.get(type)))
		{
			try
			{
				listener.dispatch(event);
			}
			catch (SFSException e)
			{
				Log.e(TAG, "Listener failed on " + type, e);
			}
		}
	}
}

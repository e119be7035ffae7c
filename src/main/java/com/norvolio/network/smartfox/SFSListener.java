/*
 * Turns SmartFox client events into pairs of a command name and a JSON string for native code. The
 * constructor builds a table from event types to command names. dispatch first updates the current
 * room held by SFSSDKManager, encodes the event once with SFSDecoder, then posts
 * SFSSDKHelper.onMsgReceived to the Cocos2d-x GL thread. Extension responses take their command
 * name from the event's "cmd" argument, and any other unmapped event is only logged.
 */
package com.norvolio.network.smartfox;

import com.norvolio.utils.LogUtil;
import com.smartfoxserver.v2.exceptions.SFSException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;

public class SFSListener implements IEventListener
{
	private final String			TAG				= SFSListener.class.getSimpleName();
	/**
	 * Maps each event type to the command name native code receives, e.g. "roomVariablesUpdate" is
	 * sent as "RoomUpdate"; the keys are the event types SFSSDKManager registers, except
	 * "extensionResponse".
	 */
	private Map<String, String>		mapEventCmd;
	/**
	 * Supplies runOnGLThread, so native callbacks run on the game's GL thread instead of the
	 * thread calling dispatch.
	 */
	private Cocos2dxActivity		activity;
	private static final boolean	VERBOSE_MODE	= true;

	public SFSListener(Cocos2dxActivity activity)
	{
		mapEventCmd = new HashMap<String, String>();
		this.activity = activity;
		mapEventCmd.put("connection", "Connect");
		mapEventCmd.put("connectionRetry", "ConnectionRetry");
		mapEventCmd.put("connectionResume", "ConnectionResume");
		mapEventCmd.put("connectionLost", "ConnectionLost");
		mapEventCmd.put("socketError", "SocketError");
		mapEventCmd.put("login", "Login");
		mapEventCmd.put("loginError", "LoginError");
		mapEventCmd.put("logout", "Logout");

		mapEventCmd.put("roomJoin", "RoomJoin");
		mapEventCmd.put("roomVariablesUpdate", "RoomUpdate");
		mapEventCmd.put("userEnterRoom", "UserEnterRoom");
		mapEventCmd.put("userExitRoom", "UserExitRoom");
		mapEventCmd.put("userVariablesUpdate", "UserUpdate");
		mapEventCmd.put("playerToSpectator", "UserStandUp");
		mapEventCmd.put("spectatorToPlayer", "UserSitDown");

		mapEventCmd.put("publicMessage", "PublicMessage");
		mapEventCmd.put("adminMessage", "AdminMessage");
		mapEventCmd.put("moderatorMessage", "ModeratorMessage");

		mapEventCmd.put("invitation", "Invitation");
		mapEventCmd.put("invitationReply", "InvitationReply");
		mapEventCmd.put("invitationReplyError", "InvitationReplyError");
	}

	@Override
	public void dispatch(BaseEvent event) throws SFSException
	{
		LogUtil.v(TAG, "Dispatching " + event.getType() + " (arguments=" + event.getArguments() + ")");

		// Keep track of the current room whenever a relevant event occurs
		// Room tracking runs before forwarding so that native code reading the current room while
		// handling this event already sees the new value.
		if (event.getType().equalsIgnoreCase("roomJoin"))
		{
			SFSSDKManager.getInstance().setCurRoom((SFSRoom) event.getArguments().get("room"));
		} else if (event.getType().equalsIgnoreCase("userExitRoom") && event.getArguments().containsKey("room") && ((SFSUser) event.getArguments().get("user")).isItMe()
				|| event.getType().equalsIgnoreCase("connectionLost") || event.getType().equalsIgnoreCase("logout"))
		{
			// By Java precedence the three && tests group together. The room is cleared when this
			// client's own user leaves a room, and on any connectionLost or logout without further
			// checks.
			SFSSDKManager.getInstance().setCurRoom(null);
		}

		// Encoded once, before the lookup, so both forwarding branches share the same text.
		final String strJson = SFSDecoder.SFSEventtoJsonString(event);

		Set<Entry<String, String>> set = mapEventCmd.entrySet();
		Iterator<Entry<String, String>> iter = set.iterator();
		while (iter.hasNext())
		{
			final Map.Entry<String, String> entry = iter.next();
			// No two keys are equal even ignoring case, so at most one entry matches and HashMap
			// order does not matter; the return after a match skips the extension branch.
			if (event.getType().equalsIgnoreCase(entry.getKey()))
			{
				LogUtil.d(TAG, "---------------------------------------");
				LogUtil.d(TAG, entry.getValue());
				LogUtil.d(TAG, strJson);
				LogUtil.d(TAG, "---------------------------------------");
				final String strCmd = entry.getValue();
				// strCmd and strJson are final so the Runnable can capture them; the native call
				// happens later, after dispatch has returned.
				activity.runOnGLThread(new Runnable() {
					@Override
					public void run()
					{
						SFSSDKHelper.onMsgReceived(strCmd, strJson);
					}
				});
				return;
			}
		}

		if (event.getType().equalsIgnoreCase("extensionResponse"))
		{
			// Unlike table events, the forwarded name is taken as is from the server reply.
			final String strCmd = (String) event.getArguments().get("cmd");
			LogUtil.d(TAG, "---------------------------------------");
			LogUtil.d(TAG, strJson);
			LogUtil.d(TAG, "---------------------------------------");

			activity.runOnGLThread(new Runnable() {
				@Override
				public void run()
				{
					SFSSDKHelper.onMsgReceived(strCmd, strJson);
				}
			});
			return;
		}
	}
}

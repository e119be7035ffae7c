/*
 * Exercises the SmartFox client through SFSSDKHelper. The session tests run connect, login, room
 * join, extension requests, keep-alive, public chat, leave, logout and reconnect. Other tests
 * build the JSON that SFSDecoder writes for users, rooms and events directly, with no activity.
 * The shadow replaces onMsgReceived, which carries each server event to the game as a command name
 * and JSON text, and records each pair in heard. heardLast drains the main looper, then checks and
 * parses the newest pair.
 */
package com.norvolio.network.smartfox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvolio.AppActivity;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSDataType;
import com.smartfoxserver.v2.entities.data.SFSDataWrapper;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.variables.SFSRoomVariable;
import sfs2x.client.entities.variables.SFSUserVariable;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmartFoxTest.ShadowSFSSDKHelper.class)
public class SmartFoxTest
{
	/**
	 * Each entry is {command, data}, in arrival order.
	 */
	static final List<String[]> heard = new ArrayList<String[]>();

	@Implements(SFSSDKHelper.class)
	public static class ShadowSFSSDKHelper
	{
		@Implementation
		protected static void onMsgReceived(String strCmd, String strData)
		{
			heard.add(new String[] {strCmd, strData});
		}
	}

	private static AppActivity start(String tester)
	{
		heard.clear();
		return Robolectric.buildActivity(AppActivity.class, new Intent().putExtra("tester", tester)).setup().get();
	}

	// the game's last message, which must be strCmd, as JSON
	private static JSONObject heardLast(String strCmd) throws Exception
	{
		// Posted work is run first so the newest event is in heard before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		String[] last = heard.get(heard.size() - 1);
		// Checking the command also fails the test if an event is missing or arrives out of order.
		assertEquals(strCmd, last[0]);
		return new JSONObject(last[1]);
	}

	private static void loggedIn(String strUserName) throws Exception
	{
		SFSSDKHelper.connect("localhost", 9933);
		heardLast("Connect");
		// The user name must be set before the LoginRequest, because the Login event reports the
		// name set here.
		SFSSDKHelper.setUserName(strUserName);
		SFSSDKHelper.sendMsg("login", "LoginRequest", "0a0b");
		assertEquals(strUserName, heardLast("Login").getJSONObject("user").getString("name"));
	}

	@Test
	public void sessionReachesTheGame() throws Exception
	{
		start(null);
		loggedIn("player");
		assertTrue(SFSSDKHelper.isConnected());

		SFSSDKHelper.sendMsg("join", "JoinRoomRequest", "{\"room\":\"table\"}");
		JSONObject json = heardLast("RoomJoin");
		assertEquals("table", json.getJSONObject("room").getString("name"));
		assertEquals("player", json.getJSONObject("user").getString("name"));
		assertEquals("table", new JSONObject(SFSSDKHelper.getCurRoom()).getString("name"));
		assertEquals("player", new JSONArray(SFSSDKHelper.getCurRoomUserList()).getJSONObject(0).getString("name"));
		assertEquals(1, new JSONObject(SFSSDKHelper.getCurSFSUser()).getInt("playerId"));

		SFSSDKHelper.sendMsg("getUserInfo", "ExtensionRequest", "0aff");
		json = heardLast("getUserInfo");
		// Extension data is sent as hex text and comes back uppercased: "0aff" returns as "0AFF",
		// while "01" is unchanged.
		assertEquals("0AFF", json.getJSONObject("params").getString("m"));
		// getUserInfo is sent without a room, while bet, sent after the join, carries the joined
		// room "table".
		assertFalse(json.has("room"));
		SFSSDKHelper.sendMsg("bet", "ExtensionRequest", "01");
		json = heardLast("bet");
		assertEquals("01", json.getJSONObject("params").getString("m"));
		assertEquals("table", json.getJSONObject("room").getString("name"));
		SFSSDKHelper.sendMsg("", "KeepConnection", "");
		// An empty command with KeepConnection is reported as "keepconnection", with a positive t
		// value.
		assertTrue(heardLast("keepconnection").getJSONObject("params").getLong("t") > 0);

		SFSSDKHelper.sendMsg("chat", "PublicMessageRequest", "hello");
		json = heardLast("PublicMessage");
		assertEquals("player", json.getString("id"));
		assertEquals("player", json.getString("name"));
		assertEquals("hello", json.getString("msg"));

		SFSSDKHelper.sendMsg("leave", "LeaveRoomRequest", "");
		heardLast("UserExitRoom");
		// After leaving, the current room is the empty string and the user list is "[]", not null.
		assertEquals("", SFSSDKHelper.getCurRoom());
		assertEquals("[]", SFSSDKHelper.getCurRoomUserList());

		SFSSDKHelper.sendMsg("logout", "LogoutRequest", "");
		heardLast("Logout");

		SFSSDKManager.getInstance().forceDisconnect();
		assertFalse(SFSSDKHelper.isConnected());
		// connectRetry takes no host or port, so it reuses those from the earlier connect.
		SFSSDKHelper.connectRetry();
		heardLast("Connect");
		assertTrue(SFSSDKHelper.isConnected());
	}

	@Test
	public void badRequestsAreNotSentAsAsked() throws Exception
	{
		start(null);
		loggedIn("player");

		// The count before the bad request proves nothing was sent: an unknown request type only
		// logs "Encoder SmartFox Message Error".
		int count = heard.size();
		SFSSDKHelper.sendMsg("x", "NoSuchRequest", "");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(count, heard.size());
		assertTrue(ShadowLog.getLogsForTag("SFSSDKHelper").stream().anyMatch(log -> log.msg.equals("Encoder SmartFox Message Error")));

		SFSSDKHelper.sendMsg("join", "JoinRoomRequest", "not json");
		// Data that is not JSON still sends the join, to a room whose name comes back empty.
		assertEquals("", heardLast("RoomJoin").getJSONObject("room").getString("name"));
	}

	@Test
	public void usersAndRoomsAreValidJsonWithVariablesOfEachType() throws Exception
	{
		SFSUser user = new SFSUser(1, "a", true);
		SFSRoom room = new SFSRoom(2, "r");
		// Values pair by index with the expected type names, for example index 3 (1.5) gives
		// "Double".
		Object[] values = {null, true, 3, 1.5, "s", SFSObject.newInstance(), SFSArray.newInstance()};
		String[] types = {"Null", "Bool", "Int", "Double", "String", "Object", "Array"};
		for (int i = 0; i < values.length; i++)
		{
			user.getVariables().add(new SFSUserVariable("v" + i, values[i]));
			room.getVariables().add(new SFSRoomVariable("v" + i, values[i]));
		}
		JSONObject userVariables = new JSONObject(SFSDecoder.ToJsonString(user)).getJSONObject("variables");
		JSONObject roomVariables = new JSONObject(SFSDecoder.ToJsonString(room)).getJSONObject("variables");
		for (int i = 0; i < values.length; i++)
		{
			assertEquals(types[i], userVariables.getJSONObject("v" + i).getString("type"));
			assertEquals(types[i], roomVariables.getJSONObject("v" + i).getString("type"));
		}
		// A null variable is written as JSON null, not as the text "null".
		assertTrue(userVariables.getJSONObject("v0").isNull("value"));
	}

	@Test
	public void eventListsAndObjectValuesAreValidJson() throws Exception
	{
		// Lists of rooms and users in an event are written as JSON arrays of the same room and
		// user objects.
		ArrayList<Object> rooms = new ArrayList<Object>(List.of(new SFSRoom(2, "r")));
		ArrayList<Object> users = new ArrayList<Object>(List.of(new SFSUser(1, "a", false)));
		SFSObject params = SFSObject.newInstance();
		params.put("text", new SFSDataWrapper(SFSDataType.TEXT, "long text"));
		params.put("names", new SFSDataWrapper(SFSDataType.UTF_STRING_ARRAY, List.of("x", "y z")));
		// CLASS data is written as the quoted class name, which the raw-text check below confirms.
		params.put("class", new SFSDataWrapper(SFSDataType.CLASS, new StringBuilder()));
		String json = SFSDecoder.SFSEventtoJsonString(new SFSEvent("roomFindResult",
				Map.of("rooms", rooms, "users", users, "params", params)));
		JSONObject event = new JSONObject(json);
		assertEquals("r", event.getJSONArray("rooms").getJSONObject(0).getString("name"));
		assertEquals("a", event.getJSONArray("users").getJSONObject(0).getString("name"));
		JSONObject values = event.getJSONObject("params");
		assertEquals("long text", values.getString("text"));
		assertEquals("y z", values.getJSONArray("names").getString(1));
		// org.json would also read the class name unquoted
		assertTrue(json.contains("\"class\":\"java.lang.StringBuilder\""));
	}

	@Test
	public void testerButtonsReachTheServer() throws Exception
	{
		AppActivity activity = start("smartfox");
		ViewGroup content = activity.getContentView();
		// Children 1 to 3 are the tester's buttons, placed after the overlay at child 0.
		Button connect = (Button) content.getChildAt(1);
		Button login = (Button) content.getChildAt(2);
		Button logout = (Button) content.getChildAt(3);
		assertEquals("Connect Login Logout", connect.getText() + " " + login.getText() + " " + logout.getText());

		connect.performClick();
		heardLast("Connect");
		login.performClick();
		// The login button logs in with the fixed name "1234567".
		assertEquals("1234567", heardLast("Login").getJSONObject("user").getString("name"));
		logout.performClick();
		heardLast("Logout");
	}
}

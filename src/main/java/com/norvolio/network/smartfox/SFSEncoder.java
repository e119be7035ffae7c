/*
 * Turns a request name and a data string into a SmartFox client request, using the user name,
 * password and current room held by this instance. Set the user name and room first, because
 * encode reads them when building login, extension and public message requests. Most payloads
 * arrive as hex text, which createSFSObject decodes into a byte array under key "m". Room joins
 * read JSON instead, and public messages send the data as plain text.
 */
package com.norvolio.network.smartfox;

import com.norvolio.utils.LogUtil;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sfs2x.client.entities.Room;
import sfs2x.client.requests.BaseRequest;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.IRequest;
import sfs2x.client.requests.JoinRoomRequest;
import sfs2x.client.requests.LeaveRoomRequest;
import sfs2x.client.requests.LoginRequest;
import sfs2x.client.requests.LogoutRequest;
import sfs2x.client.requests.PublicMessageRequest;
import sfs2x.client.util.ByteArray;

public class SFSEncoder {

    private final static String TAG = SFSEncoder.class.getSimpleName();

    private String strUserName;
    private String strPassword;

    private Room curRoom;

    public SFSEncoder() {
        this.strPassword = "";
    }

    public void setUserName(String userName) {

        // No UTF-16 TO UTF-8
        if (userName == null) {
            strUserName = "";
        }
        else {
            strUserName = userName;
        }
    }

    public void setCurRoom(Room sfsRoom) {
        curRoom = sfsRoom;
    }

    /**
     * Matches strRequest case-insensitively. A null or unrecognised name returns null, so callers
     * must check the result. strCmd is used only by extension requests.
     */
    public IRequest  encode(String strCmd, String strRequest, String strData) {

        BaseRequest request = null;

        if (strRequest == null) {
        }
        else if (strRequest.equalsIgnoreCase("LoginRequest")) {
            // Login uses a fixed zone name and wraps the hex payload as login parameters.
            request = new LoginRequest(strUserName, strPassword, "AEPatti", createSFSObject(strData));
        }
        else if (strRequest.equalsIgnoreCase("LogoutRequest")) {
            request = new LogoutRequest();
        }
        else if (strRequest.equalsIgnoreCase("JoinRoomRequest")) {

            String roomName = "";
            // If the data is not JSON or lacks "room", the error is logged and a join is still
            // built with an empty room name.
            try {
                JSONObject json = new JSONObject(strData);
                roomName = json.getString("room");
            }
            catch (JSONException e) {
                LogUtil.e(TAG, "There is a error on convet to json", e);
            }

            request = new JoinRoomRequest(roomName);
        }
        else if (strRequest.equalsIgnoreCase("LeaveRoomRequest")) {
            request = new LeaveRoomRequest();
        }
        else if (strRequest.equalsIgnoreCase("ExtensionRequest")) {

            ISFSObject objData = createSFSObject(strData);

            // Commands listed in isZoneRequest are sent without a room. All others target curRoom,
            // which stays null until setCurRoom is called.
            request = new ExtensionRequest(strCmd, objData, isZoneRequest(strCmd) ? null : curRoom);
        }
        else if (strRequest.equalsIgnoreCase("KeepConnection")) {
            SFSObject objData = SFSObject.newInstance();
            // Keep-alive sends the current time in milliseconds under "t" with no room, bypassing
            // the hex payload path.
            objData.putLong("t", System.currentTimeMillis());
            request = new ExtensionRequest("keepconnection", objData);
        }
        else if (strRequest.equalsIgnoreCase("PublicMessageRequest")) {
            request = new PublicMessageRequest(strData, null, curRoom);
        }

        return request;
    }

    /**
     * Matching is exact and case-sensitive against a list rebuilt on each call. So "play" is a
     * zone command but "Play" is not, and a null command returns false.
     */
    private boolean isZoneRequest(String strCmd) {

        // Commands handled at zone level, sent without a target room.
        String arr[] = {
                "keepconnection", //1
                "Login",    //2
                "getUserInfo",//3
                "systemmessage", //4
                "editusericon",//5
                "signin",  //6
                "friendlist",//7
                "invitefbfriend",//8    // under there are include Facebook
                "addfbfriends", //9
                "friendonline",//10
                "friendhistory",//11

                //for play and room
                "play",//12
                "deluxeplay",//13
                "war",//14
                "playinRoom",//15
                "createPriRoom",//16
                "createFriRoom",//17

                //in app buy or other buy things
                "getpayload",//18
                "androidbuy",//19
                "setdegree",//20
                "advnum",//21
                "webstore",//22
                "buystatus",//23

                //bank
                "bankaccount",  //24
                "banktochips",  //25
                "banktobank",    //26
                "bankhistory", //27

                //profile
                "myprofile",    //28

                // Cricket
                "cricketlist",// 29
        };

        List<String> arrCMDList = Arrays.asList(arr);
        if(arrCMDList.contains(strCmd)) {
            return true;
        }
        return false;
    }

    /**
     * Reads two hex digits per byte from the start, and an odd final digit is ignored because len
     * rounds down. Example: "0aff" gives bytes 0x0A and 0xFF. A null input or the text "null"
     * still puts an empty byte array under "m". A non-hex digit makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static ISFSObject createSFSObject(String hexData) {
        SFSObject objData = SFSObject.newInstance();

        ByteArray bytData = new ByteArray();
        // decode the hex string into bytes, stored under "m"
        if(hexData != null && !"null".equals(hexData)) {

            int len = hexData.length() / 2;

            for (int i = 0; i < len; ++i) {
                String str1 = hexData.substring(i * 2, i * 2 + 2);
                // parseInt yields 0 to 255, and the cast wraps values above 127 to negative bytes,
                // so "ff" becomes -1.
                byte b = (byte) (Integer.parseInt(str1, 16) & 0xff);
                bytData.writeByte(b);
            }
        }

        objData.putByteArray("m", bytData.getBytes());

        return objData;
    }

}

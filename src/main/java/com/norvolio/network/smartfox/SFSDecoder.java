/*
 * Converts SmartFox client events, rooms, users, variables and data objects into hand-built JSON
 * text. SFSEventtoJsonString walks an event's arguments and dispatches each value by runtime type
 * to a toJsonKeyValue overload. Each of those overloads returns a quoted key, a colon and the
 * value. Rooms and users expand through ToJsonString, which appends their variable lists via
 * UserToJsonString or RoomToJsonString. Room joins, user output and public messages also read the
 * current user or room from the SFSSDKManager singleton.
 */
package com.norvolio.network.smartfox;

import android.util.Log;

import com.norvolio.utils.EncodeUtil;
import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSDataType;
import com.smartfoxserver.v2.entities.data.SFSDataWrapper;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.entities.variables.RoomVariable;
import sfs2x.client.entities.variables.UserVariable;
import sfs2x.client.entities.variables.Variable;

public class SFSDecoder {

    /**
     * Log tag for the playerId failure in ToJsonString(User).
     */
    private static String TAG = SFSDecoder.class.getName();

    static public String SFSEventtoJsonString(BaseEvent event) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        Map<String, Object> params = event.getArguments();
        Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
        while(iter.hasNext()){
            Map.Entry<String, Object> pair = iter.next();
            String strKey = pair.getKey();
            Object objValue = pair.getValue();
            // Argument values of types not listed here are skipped. Boolean and Integer unbox to
            // the boolean and int overloads, and any ArrayList goes to the raw list overload,
            // which checks each element's type itself.
            if(objValue instanceof Boolean) {
                builder.append(toJsonKeyValue(strKey, (Boolean)objValue));
                builder.append(",");
            }
            else if(objValue instanceof Integer) {
                builder.append(toJsonKeyValue(strKey, (Integer)objValue));
                builder.append(",");
            }
            else if(objValue instanceof String) {
                builder.append(toJsonKeyValue(strKey, (String)objValue));
                builder.append(",");
            }
            else if(objValue instanceof SFSObject) {
                builder.append(toJsonKeyValue(strKey, (SFSObject) objValue));
                builder.append(",");
            }
            else if(objValue instanceof SFSUser) {
                builder.append(toJsonKeyValue(strKey, (SFSUser)objValue));
                builder.append(",");
            }
            else if(objValue instanceof ArrayList) {
                builder.append(toJsonKeyValue(strKey, (ArrayList<String>)objValue));
                builder.append(",");
            }
            else if(objValue instanceof SFSRoom) {
                builder.append(toJsonKeyValue(strKey, (SFSRoom)objValue));
                builder.append(",");
            }
        }
        // For a room join, the current user from SFSSDKManager is added under "user". The cast
        // requires getCurSelf to return an SFSUser.
        if (event.getType().equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
            builder.append(toJsonKeyValue("user", (SFSUser) SFSSDKManager.getInstance().getCurSelf()));
            builder.append(",");
        }
        else if (event.getType().equalsIgnoreCase(SFSEvent.PUBLIC_MESSAGE)){
            // Public messages get flat id, name and msg fields from the sender and message
            // arguments. getStringValue is called directly on the sender's variable "n", so the
            // sender must carry that variable.
            builder.append(toJsonKeyValue("id", ((SFSUser)params.get("sender")).getName()));
            builder.append(",");
            builder.append(toJsonKeyValue("name", ((SFSUser)params.get("sender")).getVariable("n").getStringValue()));
            builder.append(",");
            builder.append(toJsonKeyValue("msg", (String)params.get("message")));
            builder.append(",");
        }
        // Every pair is appended with a trailing comma, so the last character is dropped unless
        // nothing was added. An event with no usable arguments and no special type gives "{}".
        if(builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * String.valueOf turns a null into the text "null" before JSONObject.quote escapes it and
     * wraps it in double quotes.
     */
    private static String quote(String s) {
        return JSONObject.quote(String.valueOf(s));
    }

    /**
     * The numeric and boolean overloads write the value unquoted after the quoted key, so ("id",
     * 7) gives "id":7.
     */
    static public String toJsonKeyValue(String strKey, int value) {
        return quote(strKey) + ":" + Integer.toString(value);
    }

    static public String toJsonKeyValue(String strKey, long value) {
        return quote(strKey) + ":" + Long.toString(value);
    }

    static public String toJsonKeyValue(String strKey, double value) {
        return quote(strKey) + ":" + Double.toString(value);
    }

    static public String toJsonKeyValue(String strKey, boolean value) {
        return quote(strKey) + ":" + Boolean.toString(value);
    }

    /**
     * Bytes become a quoted hex string from EncodeUtil, not a JSON array.
     */
    static public String toJsonKeyValue(String strKey, byte[] value) {
        return quote(strKey) + ":\"" + EncodeUtil.ToHexString(value) + "\"";
    }

    static public String toJsonKeyValue(String strKey, String value) {
        return quote(strKey) + ":" + quote(value);
    }

    /**
     * Rooms and users become objects; any other element is quoted as its text.
     */
    static public String toJsonKeyValue(String strKey, ArrayList sfsVec) {
        StringBuilder builder = new StringBuilder();
        builder.append(quote(strKey) + ":[");
        Iterator iter = sfsVec.iterator();
        while(iter.hasNext()) {
            Object item = iter.next();
            if (item instanceof Room) {
                builder.append(ToJsonString((Room) item));
            }
            else if (item instanceof User) {
                builder.append(ToJsonString((User) item));
            }
            else {
                builder.append(quote(String.valueOf(item)));
            }
            // The comma is written only when another element follows, so no trimming is needed
            // afterwards.
            if(iter.hasNext()) {
                builder.append(",");
            }
        }
        builder.append(']');
        return builder.toString();
    }


    /**
     * Returns the bare fields "name", "type" and, for scalar types, "value", without braces;
     * ToJsonString for user and room variables wraps them. Object and array variables get a type
     * but no value, and an unknown type id leaves only the name. Example: an Int variable "lv"
     * holding 3 gives "name":"lv","type":"Int","value":3.
     */
    static public String toJsonKeyValue(Variable sfsVar) {

        StringBuilder builder = new StringBuilder();

        builder.append(toJsonKeyValue("name", sfsVar.getName()));

        // variable type ids: 0 null, 1 bool, 2 int, 3 double, 4 string, 5 object, 6 array
        int type = sfsVar.getType();
        switch (type) {
            case 0:
                builder.append(",\"type\":\"Null\",");
                builder.append("\"value\":null");
                break;
            case 1:
                builder.append(",\"type\":\"Bool\",");
                builder.append(toJsonKeyValue( "value", sfsVar.getBoolValue()));
                break;
            case 2:
                builder.append(",\"type\":\"Int\",");
                builder.append(toJsonKeyValue( "value", sfsVar.getIntValue()));
                break;
            case 3:
                builder.append(",\"type\":\"Double\",");
                builder.append(toJsonKeyValue( "value", sfsVar.getDoubleValue()));
                break;
            case 4:
                builder.append(",\"type\":\"String\",");
                builder.append(toJsonKeyValue( "value", sfsVar.getStringValue()));
                break;
            case 5:
                builder.append(",\"type\":\"Object\"");
                break;
            case 6:
                builder.append(",\"type\":\"Array\"");
                break;
            default:
                break;
        }
        return builder.toString();
    }

    /**
     * Builds the value as a JSON object chosen by each key's wrapper type. Commas are added only
     * between entries, so an empty object gives "key":{}.
     */
    static public String toJsonKeyValue(String strKey, SFSObject sfsObject) {

        StringBuilder buffer = new StringBuilder();

        buffer.append(quote(strKey) + ":{");

        Iterator<String> keyIter = sfsObject.getKeys().iterator();

        while(keyIter.hasNext()) {
            String key = keyIter.next();

            SFSDataWrapper wrapper = sfsObject.get(key);
            // Nested objects recurse; arrays go through EncodeUtil. Texts, string arrays and class
            // names are quoted; the remaining types are appended via toString.
            if (wrapper.getTypeId() == SFSDataType.SFS_OBJECT) {
                buffer.append(toJsonKeyValue(key, (SFSObject)wrapper.getObject()));
            }
            else if (wrapper.getTypeId() == SFSDataType.SFS_ARRAY) {
                buffer.append(quote(key) + ":");
                // SFS arrays are formatted by EncodeUtil.ToJsonString after the quoted key.
                buffer.append(EncodeUtil.ToJsonString((SFSArray) wrapper.getObject()));
            }
            else if (wrapper.getTypeId() == SFSDataType.BYTE_ARRAY) {
                buffer.append(toJsonKeyValue(key, (byte[])wrapper.getObject()));
            }
            else if (wrapper.getTypeId() == SFSDataType.UTF_STRING || wrapper.getTypeId() == SFSDataType.TEXT) {
                buffer.append(toJsonKeyValue(key, (String)wrapper.getObject()));
            }
            else if (wrapper.getTypeId() == SFSDataType.UTF_STRING_ARRAY) {
                // String arrays are copied into an ArrayList so that the raw list overload quotes
                // each element.
                buffer.append(toJsonKeyValue(key, new ArrayList((Collection)wrapper.getObject())));
            }
            else if(wrapper.getTypeId() == SFSDataType.CLASS) {
                // A CLASS entry is written as the quoted name of its Java class, not as its
                // fields.
                buffer.append(quote(key) + ":");
                buffer.append(quote(wrapper.getObject().getClass().getName()));
            }
            else {
                buffer.append(quote(key) + ":");
                // Writes the wrapped object's toString unquoted, so a stored int 5 or bool true
                // appears as 5 or true.
                buffer.append(wrapper.getObject());
            }

            if (keyIter.hasNext()) {
                buffer.append(',');
            }

        }

        buffer.append('}');
        return buffer.toString();
    }


    static public String toJsonKeyValue(String strKey, SFSRoom sfsRoom) {
        String s = quote(strKey) + ":";
        return s + ToJsonString(sfsRoom);
    }

    static public String toJsonKeyValue(String strKey, SFSUser sfsUser) {
        String s = quote(strKey) + ":";
        return s + ToJsonString(sfsUser);
    }


    /**
     * Writes id, isItMe, name and privilegeId, then playerId only while SFSSDKManager reports a
     * current room, and finally the "variables" pair, which ends the object with no trailing
     * comma. If getPlayerId throws, the exception is logged and neither the pair nor its comma is
     * appended, because the pair is built before append is called.
     */
    static public String ToJsonString(User sfsUser) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append(toJsonKeyValue("id", sfsUser.getId()));
        builder.append(",");
        builder.append(toJsonKeyValue("isItMe", sfsUser.isItMe()));
        builder.append(",");
        builder.append(toJsonKeyValue("name", sfsUser.getName()));
        builder.append(",");
        builder.append(toJsonKeyValue("privilegeId", sfsUser.getPrivilegeId()));
        builder.append(",");
        if (SFSSDKManager.getInstance().getCurRoom() != null) {
            try {
                builder.append(toJsonKeyValue("playerId", sfsUser.getPlayerId()));
                builder.append(",");
            } catch (Exception e) {
                Log.d(TAG, e.getMessage() + "\n" + e.getStackTrace());
            }
        }
        builder.append(UserToJsonString(sfsUser.getVariables()));
        builder.append("}");
        return builder.toString();
    }

    /**
     * Writes the room's id, name, group, flags and limits, followed by its "variables" pair. A
     * null room yields an empty string.
     */
    static public String ToJsonString(Room sfsRoom) {
        StringBuilder builder = new StringBuilder();
        if (sfsRoom != null) {
            builder.append("{");
            builder.append(toJsonKeyValue("id", sfsRoom.getId()));
            builder.append(",");
            builder.append(toJsonKeyValue("name", sfsRoom.getName()));
            builder.append(",");
            builder.append(toJsonKeyValue("groupId", sfsRoom.getGroupId()));
            builder.append(",");
            builder.append(toJsonKeyValue("isGame", sfsRoom.isGame()));
            builder.append(",");
            builder.append(toJsonKeyValue("isHidden", sfsRoom.isHidden()));
            builder.append(",");
            builder.append(toJsonKeyValue("isJoined", sfsRoom.isJoined()));
            builder.append(",");
            builder.append(toJsonKeyValue("isPasswordProtected", sfsRoom.isPasswordProtected()));
            builder.append(",");
            builder.append(toJsonKeyValue("maxSpectators", sfsRoom.getMaxSpectators()));
            builder.append(",");
            builder.append(toJsonKeyValue("maxUsers", sfsRoom.getMaxUsers()));
            builder.append(",");
            builder.append(RoomToJsonString(sfsRoom.getVariables()));
            builder.append("}");
        }
        return builder.toString();
    }


    /**
     * Returns a "variables" key whose object is keyed by variable name, with commas only between
     * entries. Example: one public String variable "n" holding "x" gives
     * "variables":{"n":{"isPrivate":false,"name":"n","type":"String","value":"x"}}.
     */
    static public String UserToJsonString(List<UserVariable> vecVariables) {
        StringBuilder builder = new StringBuilder();
        builder.append("\"variables\":{");
        for (int i = 0; i < vecVariables.size(); ++i) {
            UserVariable sfsVar = vecVariables.get(i);
            builder.append(ToJsonString(sfsVar));
            if (i + 1 < vecVariables.size()) {
                builder.append(",");
            }
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Wraps the privacy flag and the fields from toJsonKeyValue(Variable) in an object keyed by
     * the variable name.
     */
    static public String ToJsonString(UserVariable sfsVar) {
        return quote(sfsVar.getName()) + ":{" + toJsonKeyValue("isPrivate", sfsVar.isPrivate()) + "," + toJsonKeyValue(sfsVar) + "}";
    }

    /**
     * Same shape as UserToJsonString, except that each room variable also carries isPersistent.
     */
    static public String RoomToJsonString(List<RoomVariable> vecVariables) {
        StringBuilder builder = new StringBuilder();
        builder.append("\"variables\":{");
        for (int i = 0; i < vecVariables.size(); ++i) {
            RoomVariable sfsVar = vecVariables.get(i);
            builder.append(ToJsonString(sfsVar));
            if (i + 1 < vecVariables.size()) {
                builder.append(",");
            }
        }
        builder.append("}");
        return builder.toString();
    }

    /**
     * Writes isPersistent, then isPrivate, before the name, type and value fields.
     */
    static public String ToJsonString(RoomVariable sfsVar) {
        return quote(sfsVar.getName()) + ":{" + toJsonKeyValue("isPersistent", sfsVar.isPersistent()) + "," + toJsonKeyValue("isPrivate", sfsVar.isPrivate()) + "," + toJsonKeyValue(sfsVar) + "}";
    }

    static public String ToJsonString(ISFSObject sfsObject) {
        StringBuilder builder = new StringBuilder();
        return builder.toString();
    }

    /**
     * Returns pairs keyed by element position, without surrounding braces. Skipped elements still
     * advance the index, so elements "a", 5, "b" give "0":"a","2":"b". The length check for the
     * comma works because nothing precedes the first pair.
     */
    static public String ToJsonString(ISFSArray sfsArray) {

        StringBuilder builder = new StringBuilder();
        int index = 0;

        // index tracks position so getUtfString reads the same element; only strings are written,
        // with a comma between them.
        for (Iterator<SFSDataWrapper> iter = sfsArray.iterator(); iter.hasNext(); index++) {
            SFSDataWrapper wrapper = iter.next();
            SFSDataType type = wrapper.getTypeId();
            switch (type) {
                case UTF_STRING:
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(toJsonKeyValue("" + index, sfsArray.getUtfString(index)));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Builds a JSON array of quoted strings with commas only between items. An empty list gives
     * [], and a null item becomes "null".
     */
    static public String VecToJsonString(List<String> sfsVec) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        Iterator<String> iter = sfsVec.iterator();
        while(iter.hasNext()) {
            builder.append(quote(iter.next()));
            if(iter.hasNext()) {
                builder.append(",");
            }
        }

        builder.append("]");
        return builder.toString();
    }

    /**
     * Maps the same variable type ids as toJsonKeyValue(Variable) to names, with id 0 as "NULL".
     * Any other id returns an empty string.
     */
    static public String TypeToString(int type) {
        String s = "";
        switch (type) {
            case 0:
                s = "NULL";
                break;

            case 1:
                s = "Bool";
                break;

            case 2:
                s = "Int";
                break;

            case 3:
                s = "Double";
                break;

            case 4:
                s = "String";
                break;

            case 5:
                s = "Object";
                break;

            case 6:
                s = "Array";
                break;

            default:
                break;

        }
        return s;
    }
}

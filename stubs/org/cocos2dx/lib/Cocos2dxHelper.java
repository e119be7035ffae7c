/*
 * Stand-in for the Cocos2d-x engine's helper: only its key-value store, kept in the activity's
 * SharedPreferences.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper
{
	private static SharedPreferences getPreferences()
	{
		return Cocos2dxActivity.getContext().getSharedPreferences("Cocos2dxHelper", Context.MODE_PRIVATE);
	}

	public static String getStringForKey(String key, String defaultValue)
	{
		return getPreferences().getString(key, defaultValue);
	}

	public static void setStringForKey(String key, String value)
	{
		getPreferences().edit().putString(key, value).apply();
	}
}

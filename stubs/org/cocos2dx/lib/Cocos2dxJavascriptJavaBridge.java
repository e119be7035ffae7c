/*
 * Stand-in for the Cocos2d-x JavaScript bridge. There is no JS engine here: the script is logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge
{
	private static final String TAG = Cocos2dxJavascriptJavaBridge.class.getSimpleName();

	public static void evalString(String value)
	{
		Log.i(TAG, value);
	}
}

/*
 * Receives AppsFlyer conversion and open-attribution callbacks and turns each attribute map into a
 * JSON object string. It saves that string through Cocos2dxHelper under the matching AFConstants
 * key, then queues the matching AFHelper native notifier on the GL thread. Because the string is
 * saved before the notifier is queued, native code handling it can read the new value. An install
 * failure does nothing, and an attribution failure only logs.
 */
package com.norvolio.analytics.appsflyer;

import com.norvolio.utils.LogUtil;
import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import org.json.JSONObject;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AFListener implements AppsFlyerConversionListener {

    private static final String TAG = AFAnalytics.class.getSimpleName();

    @Override
    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        LogUtil.i(TAG, "------ Install Ref Get -------");

        StringBuilder builder = new StringBuilder();
        builder.append("{");

        for (String attrName : conversionData.keySet()) {
            LogUtil.i(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
            // Keys pass through String.valueOf, so a null key is written as "null".
            builder.append(JSONObject.quote(String.valueOf(attrName))).append(":");

            String strValue = conversionData.get(attrName);
            // Values starting with '[' or '{' are copied raw as nested JSON; everything else is
            // quoted, a null value as "".
            if(strValue != null && strValue.length() > 0 && (strValue.charAt(0) == '[' || strValue.charAt(0) == '{') ) {
                builder.append(strValue);
            }
            else {
                builder.append(JSONObject.quote(strValue));
            }
            builder.append(",");
        }
        // Each entry ends with a comma, so the last character is removed. An empty map leaves only
        // "{", which yields "{}".
        if(builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }

        builder.append("}");

        Cocos2dxHelper.setStringForKey(AFConstants.AF_INSTALL_REF, builder.toString());
        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AFHelper.onInstallRefGet();
            }
        });
    }

    @Override
    public void onInstallConversionFailure(String s) {

    }

    @Override
    public void onAppOpenAttribution(Map<String, String> conversionData) {
        LogUtil.i(TAG, "------ Open Ref Get -------");

        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (String attrName : conversionData.keySet()) {
            LogUtil.i(TAG, "attribute: " + attrName + " = " + conversionData.get(attrName));
            builder.append(JSONObject.quote(String.valueOf(attrName))).append(":");
            // Unlike the install handler, every value here is quoted, so nested JSON stays a
            // string and a null value becomes the text "null".
            builder.append(JSONObject.quote(String.valueOf(conversionData.get(attrName))));
            builder.append(",");
        }
        if(builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }

        builder.append("}");

        Cocos2dxHelper.setStringForKey(AFConstants.AF_OPEN_REF, builder.toString());

        ((Cocos2dxActivity)Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AFHelper.onOpenRefGet();
            }
        });
    }

    @Override
    public void onAttributionFailure(String s) {
        LogUtil.i(TAG, "------ Open Ref Get ------- Error");
    }
}

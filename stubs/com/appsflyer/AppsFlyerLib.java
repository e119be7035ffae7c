/*
 * Stand-in for the AppsFlyer SDK, an outside attribution service that is not rebuilt here.
 * startTracking reports an organic install; sendDeepLinkData reports the link the activity was
 * opened with, and each of its query parameters; trackEvent logs the event.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib
{
	private static final String TAG = AppsFlyerLib.class.getSimpleName();

	private static AppsFlyerLib sInstance = null;
	private AppsFlyerConversionListener mConversionListener;

	public static AppsFlyerLib getInstance()
	{
		if (sInstance == null)
		{
			sInstance = new AppsFlyerLib();
		}
		return sInstance;
	}

	public void init(String devKey, AppsFlyerConversionListener conversionListener)
	{
		mConversionListener = conversionListener;
	}

	/**
	 * This stub always reports an organic first launch, while AppsFlyer reports the attribution
	 * its servers return.
	 */
	public void startTracking(Application application)
	{
		Map<String, String> conversionData = new HashMap<String, String>();
		conversionData.put("af_status", "Organic");
		conversionData.put("is_first_launch", "true");
		mConversionListener.onInstallConversionDataLoaded(conversionData);
	}

	public void sendDeepLinkData(Activity activity)
	{
		Uri link = activity.getIntent().getData();
		if (link == null)
		{
			return;
		}
		Map<String, String> attributionData = new HashMap<String, String>();
		attributionData.put("link", link.toString());
		for (String name : link.getQueryParameterNames())
		{
			attributionData.put(name, link.getQueryParameter(name));
		}
		mConversionListener.onAppOpenAttribution(attributionData);
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues)
	{
		Log.i(TAG, eventName + " " + eventValues);
	}
}

/*
 * Stand-in for the ironSource SDK, an outside ad service that is not rebuilt here. init makes one
 * rewarded video available; showing it plays it through to its reward and close, after which no
 * video is available.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource
{
	public enum AD_UNIT
	{
		REWARDED_VIDEO
	}

	private static RewardedVideoListener sRewardedVideoListener;
	private static boolean sRewardedVideoAvailable = false;

	public static void setRewardedVideoListener(RewardedVideoListener listener)
	{
		sRewardedVideoListener = listener;
	}

	public static void init(Activity activity, String appKey, AD_UNIT... adUnits)
	{
		setRewardedVideoAvailable(true);
	}

	public static void onResume(Activity activity)
	{
	}

	public static void onPause(Activity activity)
	{
	}

	public static boolean isRewardedVideoAvailable()
	{
		return sRewardedVideoAvailable;
	}

	public static void showRewardedVideo(String placementName)
	{
		if (!sRewardedVideoAvailable)
		{
			sRewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No video available"));
			return;
		}
		// Callbacks fire at once on this thread; the real SDK sends them later, as the ad plays.
		sRewardedVideoListener.onRewardedVideoAdOpened();
		sRewardedVideoListener.onRewardedVideoAdStarted();
		sRewardedVideoListener.onRewardedVideoAdEnded();
		sRewardedVideoListener.onRewardedVideoAdRewarded(new Placement(placementName));
		sRewardedVideoListener.onRewardedVideoAdClosed();
		setRewardedVideoAvailable(false);
	}

	private static void setRewardedVideoAvailable(boolean available)
	{
		sRewardedVideoAvailable = available;
		sRewardedVideoListener.onRewardedVideoAvailabilityChanged(available);
	}
}

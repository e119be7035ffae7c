/*
 * Sets up the IronSource SDK for rewarded video and passes activity resume and pause events on to
 * it. onCreate installs the listener before init, so that listener receives the SDK's events.
 */
package com.norvolio.ads.ironsrc;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IronSrcAdsManager {

	private static String TAG = IronSrcAdsManager.class.getName();

	private static IronSrcAdsManager sIntance = null;
	private IronSrcRewardedVideoListener mVideoListener;

	public static IronSrcAdsManager getInstance()
	{
		if (sIntance == null)
		{
			sIntance = new IronSrcAdsManager();
		}
		return sIntance;
	}

	public void onCreate(Cocos2dxActivity activity) {
		mVideoListener = new IronSrcRewardedVideoListener();
		IronSource.setRewardedVideoListener(mVideoListener);

		IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
		IntegrationHelper.validateIntegration(activity);
	}

	public void onResume(Cocos2dxActivity activity)
	{
		IronSource.onResume(activity);
	}

	public void onPause(Cocos2dxActivity activity)
	{
		IronSource.onPause(activity);
	}

	public boolean isAdLoaded() {
		return IronSource.isRewardedVideoAvailable();
	}

	public void showVideoAd() {
		// Every show uses this one fixed placement name.
		IronSource.showRewardedVideo("DefaultRewardedVideo");
	}

}

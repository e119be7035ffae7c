/*
 * Passes a native ad's SDK events for one ad unit ID on to the game. A load error posts closeAd to
 * the UI thread. A load or a click is posted to the Cocos2d-x GL thread and reported to native
 * code as onFacebookAdLoad or onFacebookAdClose.
 */
package com.norvolio.ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Facebook listener for NativeAd
*/
public class FacebookAdListener implements AdListener {

	/**
	 * The ID given to the constructor is sent back in every callback; the Ad argument is never
	 * read.
	 */
	private String mAdUnitID;
	
	public FacebookAdListener(String strAdUnitID)
	{
		mAdUnitID = strAdUnitID;
	}

	@Override
	public void onError(Ad ad, AdError error)
	{
		// Cannot Load DeveloperAd, Close it
		FacebookAdsHelper.closeAd(mAdUnitID);
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		((Cocos2dxActivity) Cocos2dxActivity.getContext())
				.runOnGLThread(new Runnable()
				{
					@Override
					public void run()
					{
						FacebookAdsHelper.onFacebookAdLoad(mAdUnitID);
					}
				});
	}

	@Override
	public void onAdClicked(Ad ad)
	{
		((Cocos2dxActivity) Cocos2dxActivity.getContext())
				.runOnGLThread(new Runnable()
				{
					@Override
					public void run()
					{
						FacebookAdsHelper.onFacebookAdClose(mAdUnitID);
					}
				});
	}

	@Override
	public void onLoggingImpression(Ad ad)
	{

	}

}

/*
 * Holds a single Facebook native ad and a full-screen overlay of invisible click views for it.
 * FacebookAdsHelper calls in on the UI thread. onCreate must run first, since the other methods
 * use the overlay or the stored activity. loadAd creates the ad and starts loading it,
 * getAdContent returns its text and image URLs as JSON, addClickArea adds click views and
 * registers them with the ad, and closeAd tears everything down. The ad unit ID arguments select
 * no state: one ad serves every ID.
 */
package com.norvolio.ads.facebook;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norvolio.utils.LogUtil;
import com.norvolio.utils.StringUtil;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookAdsManager {

	private static String TAG = FacebookAdsManager.class.getName();
	private static FacebookAdsManager sIntance = null;
	private Cocos2dxActivity mActivity = null;
	
	public static FacebookAdsManager getInstance()
	{
		if (sIntance == null)
		{
			sIntance = new FacebookAdsManager();
		}
		return sIntance;
	}
	
	public void onCreate(Cocos2dxActivity activity)
	{	
		mActivity = activity;
		
		ViewGroup mainLayout = activity.getContentView();
		
		mAdClickLayout = new RelativeLayout(activity);
		FrameLayout.LayoutParams LLParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mainLayout.addView(mAdClickLayout, LLParams);

		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getSize(size);
		LogUtil.i(TAG, "the screen size is " + size.toString());
	}
	
	public void onResume(Cocos2dxActivity activity)
	{

	}
	
	public void onPause(Cocos2dxActivity activity)
	{

	}

	
	private NativeAd mNativeAd = null;
	private ArrayList<View> mAdClickViewList = new ArrayList<View>();
	private RelativeLayout mAdClickLayout;
	
	
	public boolean isAdLoaded(String strAdUnitID)
	{
		return mNativeAd==null?false:mNativeAd.isAdLoaded();
	}
	
	public String getAdContent(String strAdUnitID)
	{
		String strContent = 
		"{" 
				+ StringUtil.toJsonKeyValue("title", mNativeAd.getAdTitle()) + ","
				+ StringUtil.toJsonKeyValue("body", mNativeAd.getAdBody()) + ","
				+ StringUtil.toJsonKeyValue("icon", mNativeAd.getAdIcon().getUrl()) + ","
				+ StringUtil.toJsonKeyValue("cover", mNativeAd.getAdCoverImage().getUrl()) +
		"}";
		
		return strContent;
	}
	
	public NativeAd loadAd(String strAdUnitID) 
	{	
		// A later call returns the existing ad even for a different ID, and its listener keeps
		// reporting the first ID.
		if (mNativeAd != null)
		{
			return mNativeAd;
		}
		
		//Create Facebook NativeAd
		mNativeAd = new NativeAd(mActivity, FacebookAdsConstants.NATIVE_PLACEMENT_ID);
		
		//Set Listener
		mNativeAd.setAdListener(new FacebookAdListener(strAdUnitID));


		//Load Ad
		mNativeAd.loadAd();
		
		return mNativeAd;
	}
	
	public void showAd(String strAdUnitID)
	{
	}
	
	public void closeAd(String strAdUnitID)
	{
		// Clears the views and releases the ad together, so the next loadAd creates a fresh ad.
		mAdClickLayout.removeAllViews();
		mAdClickViewList.clear();
		if (mNativeAd != null)
		{
			mNativeAd.unregisterView();
			mNativeAd.destroy();
		}
		mNativeAd = null;
	}
	
	/**
	 * The margins are pixels from the overlay's top-left corner. For example, (10, 20, 100, 50)
	 * places a 100x50 view at left 10 and top 20.
	 */
	public void addClickArea(int x, int y, int w, int h)
	{
		View view = new View(mActivity);
		mAdClickLayout.addView(view, w, h);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = y;  
        layoutParams.leftMargin = x; 
        layoutParams.setMargins(x, y, 0, 0);
        view.setLayoutParams(layoutParams);
		
		mAdClickViewList.add(view);
		
		// The whole list is registered again on each call, so views added before the ad exists are
		// registered on the next call after loadAd.
		if (mNativeAd != null)
			mNativeAd.registerViewForInteraction(mAdClickLayout, mAdClickViewList);
	}
	
}

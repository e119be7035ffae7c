/*
 * Stand-in for Audience Network's native ad, an outside ad service that is not rebuilt here.
 * loadAd serves one placeholder ad whose texts and image addresses name the placement; an empty
 * placement id is a load error. A click on a registered view is an ad click until the views are
 * unregistered.
 */
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad
{
	private final String mPlacementId;
	private AdListener mAdListener;
	private boolean mAdLoaded = false;
	private List<View> mClickableViews = new ArrayList<View>();

	public NativeAd(Context context, String placementId)
	{
		mPlacementId = placementId;
	}

	public void setAdListener(AdListener adListener)
	{
		mAdListener = adListener;
	}

	/**
	 * This stub calls back at once with a placeholder ad, while Audience Network loads over the
	 * network and calls back later.
	 */
	public void loadAd()
	{
		if (TextUtils.isEmpty(mPlacementId))
		{
			mAdListener.onError(this, new AdError("No placement id"));
			return;
		}
		mAdLoaded = true;
		mAdListener.onAdLoaded(this);
	}

	public boolean isAdLoaded()
	{
		return mAdLoaded;
	}

	public String getAdTitle()
	{
		return "Ad " + mPlacementId;
	}

	public String getAdBody()
	{
		return "Placeholder ad of placement " + mPlacementId;
	}

	public Image getAdIcon()
	{
		return new Image("https://ads.invalid/" + mPlacementId + "/icon.png");
	}

	public Image getAdCoverImage()
	{
		return new Image("https://ads.invalid/" + mPlacementId + "/cover.png");
	}

	public void registerViewForInteraction(View container, List<View> clickableViews)
	{
		mClickableViews = new ArrayList<View>(clickableViews);
		for (View view : clickableViews)
		{
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mAdListener.onAdClicked(NativeAd.this);
				}
			});
		}
	}

	public void unregisterView()
	{
		for (View view : mClickableViews)
		{
			view.setOnClickListener(null);
		}
		mClickableViews.clear();
	}

	public void destroy()
	{
		mAdLoaded = false;
	}

	public static class Image
	{
		private final String mUrl;

		Image(String url)
		{
			mUrl = url;
		}

		public String getUrl()
		{
			return mUrl;
		}
	}
}

/*
 * Adds a debug button to the activity's content view that shows whether a rewarded video is
 * available and starts the video when tapped. The listener pushes availability in through
 * onAdVideoLoaded, and onCreate checks it once. Text updates are posted to the UI thread.
 */
package com.norvolio.ads.ironsrc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvolio.utils.ViewUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

// A class for test IronSrc Ads
public class IronSrcTester {

	private static String TAG = IronSrcTester.class.getName();

	private static IronSrcTester sIntance = null;

	public static IronSrcTester getInstance()
	{
		if (sIntance == null)
		{
			sIntance = new IronSrcTester();
		}
		return sIntance;
	}

	private Button mVideoButton;
	public void onCreate(Cocos2dxActivity activity) {
		ViewGroup layout = activity.getContentView();

		mVideoButton = new Button(activity);
		mVideoButton.setText("Video is Init");
		mVideoButton.setHeight(100);
		layout.addView(mVideoButton);
		ViewUtil.setPosYOnTestButton(mVideoButton, 100);

		mVideoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				IronSrcAdsHelper.showVideoAd();

				// The button shows not loaded right after the show request, until the next
				// availability event.
				IronSrcTester.sIntance.onAdVideoLoaded(false);
			}
		});

		if (IronSrcAdsHelper.isVideoAdLoaded()) {
			sIntance.onAdVideoLoaded(true);
		}
	}

	public void onAdVideoLoaded(final boolean bAdLoaded) {
		// A call made before onCreate does nothing, since no button exists yet.
		if (mVideoButton != null) {
			((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bAdLoaded) {
						mVideoButton.setText("Video: Ad is Loaded");
					} else {
						mVideoButton.setText("Video: Ad is not Loaded");
					}
				}
			});
		}
	}

}

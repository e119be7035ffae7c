/*
 * Receives IronSource rewarded-video events and sends them to native code on the Cocos2d-x GL
 * thread. An availability change becomes onIronSrcVideoAdLoad and also updates the test button. A
 * close becomes onIronSrcVideoAdClose, carrying whether a reward arrived.
 */
package com.norvolio.ads.ironsrc;

import com.norvolio.utils.LogUtil;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IronSrcRewardedVideoListener implements RewardedVideoListener{

	private static String TAG = IronSrcRewardedVideoListener.class.getName();

	/**
	 * The flag is reset when the video opens and set when the reward arrives. So the close
	 * callback reports true only if a reward came between opening and closing.
	 */
	private boolean m_bIsAdFinish = false;

    @Override
    public void onRewardedVideoAdOpened() {
		m_bIsAdFinish = false;
		LogUtil.d(TAG, "User Open Video Ad!");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LogUtil.d(TAG, "User Close Video Ad!");
		((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// The flag is read when the runnable runs on the GL thread, not when the close
				// event arrives.
				IronSrcAdsHelper.onIronSrcVideoAdClose(m_bIsAdFinish);
			}
		});
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(final boolean available) {
		LogUtil.i(TAG, "Iron Source Video Ad State Change: " + available);
		IronSrcTester.getInstance().onAdVideoLoaded(available);
		((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnGLThread(new Runnable() {
			@Override
			public void run() {
				IronSrcAdsHelper.onIronSrcVideoAdLoad(available);
			}
		});
    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        LogUtil.i(TAG, "User Complete Watch A Video Ad!");
		m_bIsAdFinish = true;

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }
}

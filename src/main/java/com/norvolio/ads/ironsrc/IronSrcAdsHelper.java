package com.norvolio.ads.ironsrc;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IronSrcAdsHelper {

    // check iron source rewarded video is available
    public static boolean isVideoAdLoaded() {
        // Called on the caller's thread, not posted to the UI thread.
        return IronSrcAdsManager.getInstance().isAdLoaded();
    }


    public static void showVideoAd() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IronSrcAdsManager.getInstance().showVideoAd();
            }
        });
    }

    /*
    * Java trigger one of the following method
    * */

    // Video is Loaded
    public static native void onIronSrcVideoAdLoad(boolean bAdLoaded);

    // Close Video Ad and Reward User if bAdFinish is true
    public static native void onIronSrcVideoAdClose(boolean bAdFinish);

}

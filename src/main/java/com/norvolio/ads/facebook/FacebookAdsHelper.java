package com.norvolio.ads.facebook;

import com.norvolio.utils.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookAdsHelper {

    private static String TAG = FacebookAdsHelper.class.getName();

    // Check if AdUnit with strAdUnitID is loaded before get Ad Content
    // Ad Content include title, body, icon, cover
    // return true if loaded or false
    public static boolean isAdLoaded(String strAdUnitID) {
        // Runs on the calling thread, not the UI thread, so it may read state while a queued load
        // or close is still pending.
        return FacebookAdsManager.getInstance().isAdLoaded(strAdUnitID);
    }

    /* Get Ad Content of AdUnit with strAdUnitID ,
     * Call this function only when Ad is loaded(isAdLoaded == true)
     * Ad Context is a json string is look like below
     *
     * {
     * 	"title": "Ad Title", // string
     * 	"body": "Ad Content",  // string
     * 	"icon": "Ad Icon Url",		// string
     * 	"cover": "Ad Content Cover Image Url",   // string
     * }
     *
     * */
    public static String getAdContent(String strAdUnitID) {
        // Fails with a NullPointerException if no ad exists, so check isAdLoaded first.
        return FacebookAdsManager.getInstance().getAdContent(strAdUnitID);
    }

    // Load Facebook NativeAd DeveloperAd of AdUnit with strAdUnitID
    // Leave it un-used if you don't want it
    public static void loadAd(final String strAdUnitID) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // View and ad objects are created here, so the call is posted to the UI thread
                // rather than made from the game thread.
                FacebookAdsManager.getInstance().loadAd(strAdUnitID);
            }
        });
    }

    // Show Facebook NativeAd DeveloperAd of AdUnit with strAdUnitID
    public static void showAd(final String strAdUnitID) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAdsManager.getInstance().showAd(strAdUnitID);
            }
        });
    }

    // Close Facebook NativeAd DeveloperAd of AdUnit with strAdUnitID
    public static void closeAd(final String strAdUnitID) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Queued on the UI thread after any earlier load or click-area call, so those run
                // first and this clears their views.
                FacebookAdsManager.getInstance().closeAd(strAdUnitID);
            }
        });
    }

    // Add a clickable Area on the loaded DeveloperAd
    public static void addClickArea(final int x, final int y, final int w, final int h) {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Coordinates are in pixels of the full-screen overlay, with the origin at the top
                // left.
                LogUtil.i(TAG, " X " + x + " " + y + " " + w + " " + h);
                // Each call adds one more area; they stay until closeAd.
                FacebookAdsManager.getInstance().addClickArea(x, y, w, h);
            }
        });
    }

    /*
    * Java trigger one of the following method
    * */

    // DeveloperAd of AdUnit with strAdUnitID is loaded
    public static native void onFacebookAdLoad(String strAdUnitID);

    // Close DeveloperAd of AdUnit with strAdUnitID
    public static native void onFacebookAdClose(String strAdUnitID);

}

/*
 * Bridges to native code: AFListener calls the two native notifiers on the GL thread once
 * attribution JSON is stored, and purchases are forwarded to AFAnalytics.
 */
package com.norvolio.analytics.appsflyer;

public class AFHelper {

    private static final String TAG = AFHelper.class.getSimpleName();

    // When we receive the install ref from AF
    static public native void onInstallRefGet();
    /**
     * Called by AFListener on the GL thread after open attribution has been stored under
     * AF_OPEN_REF.
     */
    static public native void onOpenRefGet();

    static public void onPurchaseSuccess(String strProductID, String strOrderID, String strCurrency){
        AFAnalytics.onPurchaseSuccess(strProductID, strOrderID, strCurrency);
    }
}

/*
 * Reports AppsFlyer attribution setup and purchase events for a Cocos2d-x activity. onCreate keeps
 * the activity in a static field and starts the SDK with an AFListener that receives conversion
 * data. It must run before onPurchaseSuccess, which passes that stored activity to trackEvent.
 * Each purchase becomes an event map whose revenue comes from a fixed price table that
 * getPriceWithProductID picks by currency.
 */
package com.norvolio.analytics.appsflyer;

import com.norvolio.utils.LogUtil;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AFAnalytics {

    private static final String TAG = AFAnalytics.class.getSimpleName();

    /**
     * Set only by onCreate, so it stays null until onCreate has run.
     */
    static private Cocos2dxActivity mContext = null;

    static public void onCreate(Cocos2dxActivity activity){

        mContext = activity;

        // The SDK is initialised with the key and listener before tracking starts on the
        // application, and deep link data is requested last for this activity.
        AppsFlyerLib.getInstance().init(AFConstants.AF_DEV_KEY, new AFListener());
        AppsFlyerLib.getInstance().startTracking(activity.getApplication());
        AppsFlyerLib.getInstance().sendDeepLinkData(activity);
    }

    static public void onPurchaseSuccess(String strProductID, String strOrderID, String strCurrency){

        // strCurrency should be USD? I really want to know the purchase price....
        String strRevenue = getPriceWithProductID(strProductID, strCurrency);

        LogUtil.e(TAG, String.format("Purchse %s %s %s %s", strProductID,  strOrderID, strRevenue, strCurrency));

        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, strProductID);
        eventValue.put(AFInAppEventParameterName.CONTENT_ID, strOrderID);
        eventValue.put(AFInAppEventParameterName.REVENUE, strRevenue);
        eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");

        AppsFlyerLib.getInstance().trackEvent(mContext, AFInAppEventType.PURCHASE, eventValue);
    }

    /**
     * Builds the price table afresh on each call. The exact, case-sensitive currency "INR" selects
     * the first table, and anything else, including null, selects the second. Example: the id
     * ending in .chips.5000000 gives "0.77" for INR and "0.99" otherwise, and an id found in
     * neither table gives "0.01".
     */
    static public String getPriceWithProductID(String strProductID, String strCurrency) {
        Map<String, String> eventValue = new HashMap<String, String>();
        if("INR".equals(strCurrency)) {
            eventValue.put("com.teenpattipoker.chips.800000", "0.15");
            eventValue.put("com.teenpattipoker.chips.5000000", "0.77");
            eventValue.put("com.teenpattipoker.chips.35000000", "3.86");
            eventValue.put("com.teenpattipoker.chips.80000000", "7.71");
            eventValue.put("com.teenpattipoker.chips.180000000", "15.43");
            eventValue.put("com.teenpattipoker.chips.470000000", "49.99");
            eventValue.put("com.teenpattipoker.chips.1000000000", "77.15");
        }
        else {
            eventValue.put("com.teenpattipoker.chips.800000", "0.15");
            eventValue.put("com.teenpattipoker.chips.5000000", "0.99");
            eventValue.put("com.teenpattipoker.chips.35000000", "4.99");
            eventValue.put("com.teenpattipoker.chips.80000000", "9.99");
            eventValue.put("com.teenpattipoker.chips.180000000", "19.99");
            eventValue.put("com.teenpattipoker.chips.470000000", "49.99");
            eventValue.put("com.teenpattipoker.chips.1000000000", "99.99");
        }

        if(!eventValue.containsKey(strProductID)) {
            return "0.01";
        }
        return eventValue.get(strProductID);
    }
}

/*
 * Tests the AppsFlyer attribution path. Starting the activity makes AppsFlyerLib report install
 * data, and also open data when the intent carries a link. AFListener stores each as JSON text in
 * Cocos2d-x storage under AF_INSTALL_REF or AF_OPEN_REF. It then calls the AFHelper callbacks,
 * which are shadowed here to record "install" and "open". A last test checks purchase revenue and
 * per-currency prices.
 */
package com.norvolio.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.norvolio.AppActivity;
import com.norvolio.analytics.appsflyer.AFAnalytics;
import com.norvolio.analytics.appsflyer.AFConstants;
import com.norvolio.analytics.appsflyer.AFHelper;
import com.norvolio.analytics.appsflyer.AFListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AttributionTest.ShadowAFHelper.class)
public class AttributionTest
{
	static final List<String> heard = new ArrayList<String>();

	@Implements(AFHelper.class)
	public static class ShadowAFHelper
	{
		@Implementation
		protected static void onInstallRefGet()
		{
			heard.add("install");
		}

		@Implementation
		protected static void onOpenRefGet()
		{
			heard.add("open");
		}
	}

	private static void start(Intent intent)
	{
		heard.clear();
		Robolectric.buildActivity(AppActivity.class, intent).setup();
		// Idling runs the main-looper work posted during setup, so the callbacks have reached
		// heard before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static JSONObject stored(String key) throws Exception
	{
		return new JSONObject(Cocos2dxHelper.getStringForKey(key, ""));
	}

	@Test
	public void installDataIsStoredAndHeard() throws Exception
	{
		start(new Intent());
		assertEquals("Organic", stored(AFConstants.AF_INSTALL_REF).getString("af_status"));
		// Only "install" is heard: a plain intent has no data, and sendDeepLinkData returns before
		// calling onAppOpenAttribution.
		assertEquals(List.of("install"), heard);

		// nested JSON goes in raw, any other value quoted
		Map<String, String> conversionData = new HashMap<String, String>();
		conversionData.put("object", "{\"a\":1}");
		conversionData.put("array", "[1,2]");
		// "7" is stored as the string "7", not the number 7.
		conversionData.put("text", "7");
		// A null value is stored as the empty string.
		conversionData.put("media_source", null);
		new AFListener().onInstallConversionDataLoaded(conversionData);
		JSONObject install = stored(AFConstants.AF_INSTALL_REF);
		assertEquals(1, install.getJSONObject("object").getInt("a"));
		assertEquals(2, install.getJSONArray("array").length());
		assertEquals("7", install.get("text"));
		assertEquals("", install.get("media_source"));
	}

	@Test
	public void openFromLinkIsStoredAndHeard() throws Exception
	{
		// Each query parameter becomes its own key in the open data, for example campaign=spring
		// and media=ads; sendDeepLinkData also adds the whole link under "link".
		start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://norvolio.invalid/open?campaign=spring&media=ads")));
		JSONObject open = stored(AFConstants.AF_OPEN_REF);
		assertEquals("spring", open.getString("campaign"));
		assertEquals("ads", open.getString("media"));
		assertTrue(heard.contains("open"));
	}

	@Test
	public void purchaseTracksTheRevenueOfTheCurrencysTable()
	{
		start(new Intent());
		AFHelper.onPurchaseSuccess("com.teenpattipoker.chips.5000000", "order", "INR");
		// The first AppsFlyerLib log line is trackEvent's, whose text is the event name followed
		// by the value map, so it must start with af_purchase.
		String tracked = ShadowLog.getLogsForTag("AppsFlyerLib").get(0).msg;
		// Revenue comes from the currency's own price table: this product tracks 0.77 in INR,
		// while its USD price is 0.99.
		assertTrue(tracked, tracked.startsWith("af_purchase") && tracked.contains("af_revenue=0.77"));

		assertEquals("0.99", AFAnalytics.getPriceWithProductID("com.teenpattipoker.chips.5000000", "USD"));
		// A product missing from the table still returns a price, 0.01.
		assertEquals("0.01", AFAnalytics.getPriceWithProductID("unknown", "INR"));
	}
}

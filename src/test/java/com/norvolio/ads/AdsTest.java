/*
 * Tests the Facebook native-ad and IronSource rewarded-video flows through their static helpers.
 * The two shadows replace the helper callbacks that report to the game, recording each one as a
 * short string in heard, so the tests can check which callbacks fired and in what order. Each test
 * starts a fresh activity through start, and idle runs work posted to the main looper before the
 * assertions that depend on it.
 */
package com.norvolio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ironsource.mediationsdk.IronSource;
import com.norvolio.AppActivity;
import com.norvolio.ads.facebook.FacebookAdsConstants;
import com.norvolio.ads.facebook.FacebookAdsHelper;
import com.norvolio.ads.ironsrc.IronSrcAdsHelper;
import com.norvolio.ads.ironsrc.IronSrcRewardedVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdsTest.ShadowFacebookAdsHelper.class, AdsTest.ShadowIronSrcAdsHelper.class})
public class AdsTest
{
	// heard is shared by both shadows and every test, and only start clears it. Build each
	// activity through start, or callbacks from an earlier test stay in the list and break the
	// exact-list checks.
	static final List<String> heard = new ArrayList<String>();

	@Implements(FacebookAdsHelper.class)
	public static class ShadowFacebookAdsHelper
	{
		/**
		 * This replaces FacebookAdsHelper.onFacebookAdLoad, so a load is recorded here instead of
		 * going to the game.
		 */
		@Implementation
		protected static void onFacebookAdLoad(String strAdUnitID)
		{
			heard.add("load " + strAdUnitID);
		}

		@Implementation
		protected static void onFacebookAdClose(String strAdUnitID)
		{
			heard.add("close " + strAdUnitID);
		}
	}

	@Implements(IronSrcAdsHelper.class)
	public static class ShadowIronSrcAdsHelper
	{
		@Implementation
		protected static void onIronSrcVideoAdLoad(boolean bAdLoaded)
		{
			heard.add("video " + bAdLoaded);
		}

		@Implementation
		protected static void onIronSrcVideoAdClose(boolean bAdFinish)
		{
			heard.add("video close " + bAdFinish);
		}
	}

	// A null tester starts no debug screen, leaving the overlay as the only content child.
	// "ironsrc" adds the tester button after it.
	private static AppActivity start(String tester)
	{
		heard.clear();
		Intent intent = new Intent().putExtra("tester", tester);
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nativeAdLoadsAndAClickAreaClosesIt() throws Exception
	{
		AppActivity activity = start(null);
		ViewGroup overlay = (ViewGroup) activity.getContentView().getChildAt(0);

		FacebookAdsHelper.loadAd("unit");
		idle();
		assertTrue(heard.contains("load unit"));
		assertTrue(FacebookAdsHelper.isAdLoaded("unit"));
		JSONObject content = new JSONObject(FacebookAdsHelper.getAdContent("unit"));
		for (String key : new String[] {"title", "body", "icon", "cover"})
		{
			// Title, body, icon and cover are all built from the placement id by NativeAd, so each
			// one must contain it.
			assertTrue(content.getString(key).contains(FacebookAdsConstants.NATIVE_PLACEMENT_ID));
		}

		FacebookAdsHelper.addClickArea(10, 20, 30, 40);
		FacebookAdsHelper.addClickArea(50, 60, 70, 80);
		assertEquals(2, overlay.getChildCount());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) overlay.getChildAt(1).getLayoutParams();
		// Arguments map in order to leftMargin, topMargin, width and height. For example, the call
		// (50, 60, 70, 80) gives child 1 exactly those four values.
		assertEquals(Arrays.asList(50, 60, 70, 80), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));

		// A click on a registered area goes through NativeAd's click listener, and the helper
		// answers it with its close callback, seen as "close unit".
		overlay.getChildAt(0).performClick();
		idle();
		assertTrue(heard.contains("close unit"));

		FacebookAdsHelper.closeAd("unit");
		// closeAd removes every click area from the overlay and unloads the ad.
		assertEquals(0, overlay.getChildCount());
		assertFalse(FacebookAdsHelper.isAdLoaded("unit"));
	}

	@Test
	public void nativeAdLoadErrorClosesIt()
	{
		AppActivity activity = start(null);
		ViewGroup overlay = (ViewGroup) activity.getContentView().getChildAt(0);
		String placementId = FacebookAdsConstants.NATIVE_PLACEMENT_ID;
		// An empty placement id makes NativeAd.loadAd report onError. The static id is put back in
		// finally so the other tests see the real one.
		FacebookAdsConstants.NATIVE_PLACEMENT_ID = "";
		try
		{
			FacebookAdsHelper.addClickArea(0, 0, 10, 10);
			FacebookAdsHelper.loadAd("unit");
			idle();
		}
		finally
		{
			FacebookAdsConstants.NATIVE_PLACEMENT_ID = placementId;
		}
		assertFalse(heard.contains("load unit"));
		assertFalse(FacebookAdsHelper.isAdLoaded("unit"));
		// The click area added before the failed load is gone, so the error path clears the
		// overlay as well as not reporting a load.
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void rewardedVideoIsRewardedOnlyWhenWatchedToTheEnd()
	{
		start(null);
		// Starting the activity alone yields exactly one callback: IronSource's onCreate already
		// has a video loaded.
		assertEquals(Arrays.asList("video true"), heard);
		assertTrue(IronSrcAdsHelper.isVideoAdLoaded());

		IronSrcAdsHelper.showVideoAd();
		idle();
		// A video played to the end reports close true, then availability false. That is why
		// isVideoAdLoaded is false afterwards.
		assertEquals(Arrays.asList("video true", "video close true", "video false"), heard);
		assertFalse(IronSrcAdsHelper.isVideoAdLoaded());

		// a reward of an earlier video does not carry over to one closed early
		IronSrcRewardedVideoListener listener = new IronSrcRewardedVideoListener();
		// The reward arrives before onRewardedVideoAdOpened, so the false result shows that
		// opening resets the listener's reward flag.
		listener.onRewardedVideoAdRewarded(null);
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoAdClosed();
		idle();
		assertEquals("video close false", heard.get(heard.size() - 1));
	}

	@Test
	public void ironSrcTesterButtonFollowsAvailabilityAndShowsTheVideo()
	{
		AppActivity activity = start("ironsrc");
		Button button = (Button) activity.getContentView().getChildAt(1);
		assertEquals("Video: Ad is Loaded", button.getText().toString());

		button.performClick();
		idle();
		assertEquals("Video: Ad is not Loaded", button.getText().toString());
		assertTrue(heard.contains("video close true"));

		// a video that becomes available after the button was built
		IronSource.init(activity, "key", IronSource.AD_UNIT.REWARDED_VIDEO);
		idle();
		// The label updates without another click, so the tester follows availability changes
		// rather than reading them only when it is built.
		assertEquals("Video: Ad is Loaded", button.getText().toString());
	}
}

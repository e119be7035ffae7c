/*
 * Smoke-tests AppActivity under Robolectric. It builds the activity through create, start and
 * resume, and checks that each helper it starts left a visible result. It then destroys the
 * activity and checks that the SmartFox session and the connectivity receiver were both released.
 */
package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;

import com.norvolio.ads.ironsrc.IronSrcAdsHelper;
import com.norvolio.analytics.appsflyer.AFConstants;
import com.norvolio.network.smartfox.SFSSDKHelper;
import com.norvolio.utils.DeviceUtil;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	@Test
	public void startCreatesEveryPart() throws Exception
	{
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity activity = controller.get();

		// The first content child is the RelativeLayout overlay that Facebook click areas are
		// added to, as AdsTest relies on.
		assertTrue(activity.getContentView().getChildAt(0) instanceof RelativeLayout);
		assertTrue(IronSrcAdsHelper.isVideoAdLoaded());
		assertEquals("1.0", DeviceUtil.getAppVersion());
		// AppsFlyer install data is kept as JSON text in Cocos2d-x storage under AF_INSTALL_REF,
		// so it is parsed back before af_status is read.
		JSONObject install = new JSONObject(Cocos2dxHelper.getStringForKey(AFConstants.AF_INSTALL_REF, ""));
		assertEquals("Organic", install.getString("af_status"));

		// Connecting first gives destroy a live session to close, so the isConnected check after
		// destroy shows onDestroy disconnected it.
		SFSSDKHelper.connect("localhost", 9933);
		controller.destroy();
		assertFalse(SFSSDKHelper.isConnected());
		// An empty list shows onDestroy's unregisterReceiver ran.
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}
}

package com.norvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.norvolio.ads.ironsrc.IronSrcAdsHelper;
import com.norvolio.analytics.appsflyer.AFConstants;
import com.norvolio.utils.DeviceUtil;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	@Test
	public void startCreatesEveryPart() throws Exception
	{
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		assertTrue(activity.getContentView().getChildAt(0) instanceof RelativeLayout);
		assertTrue(IronSrcAdsHelper.isVideoAdLoaded());
		assertEquals("1.0", DeviceUtil.getAppVersion());
		JSONObject install = new JSONObject(Cocos2dxHelper.getStringForKey(AFConstants.AF_INSTALL_REF, ""));
		assertEquals("Organic", install.getString("af_status"));
	}
}

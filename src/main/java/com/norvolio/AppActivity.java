/*
 * Starts the Cocos2d-x activity and ties the app's helper singletons to its lifecycle. On create
 * it initialises DeviceUtil, points the shared network-state receiver at this activity and
 * registers it for connectivity broadcasts, then starts SmartFox, Facebook ads, IronSource ads and
 * AppsFlyer analytics. After that it starts at most one debug tester, chosen by the intent's
 * "tester" extra. Resume and pause go to the two ad managers after the engine's own handling.
 * Destroy unregisters the receiver and closes SmartFox before the engine tears down.
 */
package com.norvolio;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.norvolio.ads.facebook.FacebookAdsManager;
import com.norvolio.ads.ironsrc.IronSrcAdsManager;
import com.norvolio.ads.ironsrc.IronSrcTester;
import com.norvolio.analytics.appsflyer.AFAnalytics;
import com.norvolio.network.smartfox.SFSSDKManager;
import com.norvolio.network.smartfox.SFSSDKTester;
import com.norvolio.utils.DeviceUtil;
import com.norvolio.utils.NetWorkStateReceiver;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The engine sets the context that every helper reads.
		super.onCreate(savedInstanceState);

		DeviceUtil.init(this);
		// DeviceUtil.hasNetwork reads this shared instance, so it is the one registered.
		NetWorkStateReceiver.getInstance().mContext = this;
		// This registration is paired with the unregisterReceiver in onDestroy. AppActivityTest
		// expects no receivers to be left after destroy.
		registerReceiver(NetWorkStateReceiver.getInstance(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		SFSSDKManager.getInstance().onCreate(this);
		FacebookAdsManager.getInstance().onCreate(this);
		IronSrcAdsManager.getInstance().onCreate(this);
		AFAnalytics.onCreate(this);

		// The debug screens overlap, so the launching intent picks one at most.
		String tester = getIntent().getStringExtra("tester");
		// The constant is the receiver of equals, so a missing extra (null) falls through with no
		// tester started.
		if ("ironsrc".equals(tester))
		{
			IronSrcTester.getInstance().onCreate(this);
		}
		else if ("smartfox".equals(tester))
		{
			SFSSDKTester.onCreate(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		IronSrcAdsManager.getInstance().onResume(this);
		FacebookAdsManager.getInstance().onResume(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		IronSrcAdsManager.getInstance().onPause(this);
		FacebookAdsManager.getInstance().onPause(this);
	}

	@Override
	protected void onDestroy()
	{
		// This needs the registration made in onCreate, because Android throws
		// IllegalArgumentException when it unregisters a receiver that is not registered.
		unregisterReceiver(NetWorkStateReceiver.getInstance());
		SFSSDKManager.getInstance().onDestroy(this);
		super.onDestroy();
	}
}

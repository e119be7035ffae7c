/*
 * Tests DeviceUtil against a started AppActivity, with the system services faked through
 * Robolectric shadows. It covers network tracking through the registered connectivity receiver and
 * its effect on SmartFox and the JS bridge. It also covers the device model string, the stored
 * device id, Play Store detection and market links, vibration and WhatsApp sharing.
 */
package com.norvolio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.norvolio.AppActivity;
import com.norvolio.network.smartfox.SFSSDKHelper;
import com.norvolio.network.smartfox.SFSSDKManager;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest
{
	private AppActivity activity;

	@Before
	public void start()
	{
		// Each test gets a fresh activity, so DeviceUtil.init and the receiver registration run
		// again.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Adding a PackageInfo to the shadow package manager is enough for DeviceUtil's
	 * installed-package checks.
	 */
	private void install(String packageName)
	{
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	private Intent nextStarted()
	{
		return shadowOf(activity).getNextStartedActivity();
	}

	// one more network connected, named by its type as Android does
	private void connectivityChanged(ShadowConnectivityManager connectivity, int type, String typeName)
	{
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		// ShadowNetworkInfo.newInstance takes no type name, so the field is set by reflection and
		// getTypeName returns it.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		// Offsetting the id by 100 gives each network type its own distinct network.
		connectivity.addNetwork(ShadowNetwork.newInstance(type + 100), info);
		// Clearing the logs first means the later bridge-log checks see only what this broadcast
		// caused.
		ShadowLog.clear();
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void networkChanges()
	{
		ShadowConnectivityManager connectivity = shadowOf(activity.getSystemService(ConnectivityManager.class));
		connectivity.clearAllNetworks();
		// The broadcast lets the registered receiver see the emptied network list before
		// hasNetwork is asked.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(DeviceUtil.hasNetwork());

		// a Wi-Fi change drops SmartFox and tells JS
		SFSSDKHelper.connect("localhost", 9933);
		connectivityChanged(connectivity, ConnectivityManager.TYPE_WIFI, "WIFI");
		assertTrue(DeviceUtil.hasNetwork());
		assertFalse(SFSSDKManager.getInstance().isSFSInit());
		// The first bridge log since the clear is the JS call made for the Wi-Fi change.
		assertEquals("njb.onWIFIDisconnected()", ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);

		// a mobile change under Wi-Fi does nothing
		SFSSDKHelper.connect("localhost", 9933);
		connectivityChanged(connectivity, ConnectivityManager.TYPE_MOBILE, "MOBILE");
		assertTrue(SFSSDKHelper.isConnected());
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
	}

	@Test
	public void deviceModelAndOpenUdid()
	{
		ShadowBuild.setBrand("brand");
		ShadowBuild.setDevice("device");
		ShadowBuild.setVersionRelease("15");
		// The model is brand and device joined, then a space, a number and a hyphen before the
		// release set here.
		assertEquals("branddevice 35-15", DeviceUtil.getDeviceModel());

		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "first");
		assertEquals("first", DeviceUtil.getOpenUDID());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "second");
		// The first id read is stored under "NorvoLio_Device_ID" and returned again even after
		// ANDROID_ID changes.
		assertEquals("first", DeviceUtil.getOpenUDID());
		assertEquals("first", Cocos2dxHelper.getStringForKey("NorvoLio_Device_ID", ""));
	}

	@Test
	public void googlePlayCheckAndStore()
	{
		assertFalse(DeviceUtil.checkGooglePlayExist());
		DeviceUtil.openMarket();
		// Without com.android.vending installed, openMarket opens the web store page. Once it is
		// installed, openMarket opens a market-scheme link aimed at that package.
		assertEquals("https://play.google.com/store/apps/details?id=com.norvolio", nextStarted().getDataString());

		install("com.android.vending");
		assertTrue(DeviceUtil.checkGooglePlayExist());
		DeviceUtil.openMarket();
		Intent store = nextStarted();
		assertEquals("market://details?id=com.norvolio", store.getDataString());
		assertEquals("com.android.vending", store.getComponent().getPackageName());
	}

	@Test
	public void vibrate()
	{
		DeviceUtil.vibrate(300);
		// The duration reaches the vibrator unchanged, in milliseconds.
		assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void whatsAppShare() throws Exception
	{
		DeviceUtil.sendWhatsAppMessage("win #1 now", "");
		Intent share = nextStarted();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The text is form-encoded: spaces become '+' and '#' becomes %23.
		assertEquals("win+%231+now", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("text/plain", share.getType());
		// No package is set while WhatsApp is not installed. After com.whatsapp is installed, the
		// share intent targets it.
		assertNull(share.getPackage());

		install("com.whatsapp");
		DeviceUtil.sendWhatsAppMessage("hi", "");
		assertEquals("com.whatsapp", nextStarted().getPackage());
	}
}

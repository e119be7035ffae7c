/*
 * Tracks whether WiFi and mobile data are connected as connectivity broadcasts arrive. On a
 * relevant change it forces the SmartFox client to disconnect and notifies the JavaScript layer
 * through its bridge. The shared instance from getInstance holds the last seen states that
 * hasNetwork and DeviceUtil read. Its mContext must be set for the disconnect step to run.
 */
package com.norvolio.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.norvolio.network.smartfox.SFSSDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NetWorkStateReceiver extends BroadcastReceiver {
	private static NetWorkStateReceiver sInstance;
	/**
	 * Public and set from outside; while it is null, onWIFIDisconnected does nothing.
	 */
	public Cocos2dxActivity mContext = null;
	private boolean lastWIFIStatus = false;
	private boolean lastMobileStatus = false;
	
	public NetWorkStateReceiver() {

	}

	public static NetWorkStateReceiver getInstance() {			
		if (sInstance == null) {				
			sInstance = new NetWorkStateReceiver();				
		}			
		return sInstance;		
	}

	public boolean hasNetwork() {
		return lastWIFIStatus || lastMobileStatus;
	}
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		 System.out.println("网络状态发生变化");

		boolean curWifiStatus = false;
		boolean curMobileStatus = false;
		// Older releases ask for each network type directly. Newer ones walk every network and
		// match by type name, and a later match of the same type overwrites an earlier one.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
		{
			ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(wifiNetworkInfo != null)
				curWifiStatus = wifiNetworkInfo.isConnected();
			NetworkInfo dataNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if(dataNetworkInfo != null)
				curMobileStatus = dataNetworkInfo.isConnected();
		}
		else
		{
			System.out.println("API level 大于23");
			ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network[] networks = connMgr.getAllNetworks();
			for (int i = 0; i < networks.length; i++)
			{
				NetworkInfo networkInfo = connMgr.getNetworkInfo(networks[i]);

				if(networkInfo == null)
					continue;

				if(networkInfo.getTypeName().equals("WIFI"))
				{
					curWifiStatus = networkInfo.isConnected();
				}
				else if(networkInfo.getTypeName().equals("MOBILE"))
				{
					curMobileStatus = networkInfo.isConnected();
				}
			}
		}

		System.out.println("lastWifi:"+lastWIFIStatus+"-curWifi:"+curWifiStatus+"-lastMobile:"+lastMobileStatus+"-curMobile:"+curMobileStatus+"-smartfoxConnected:"+SFSSDKManager.getInstance().isConnected());

		// Fires when WiFi changes, or when WiFi is down and mobile changes: WiFi going true to
		// false fires, but mobile changing while WiFi stays up does not. The first broadcast
		// compares against false, so a connection that is up counts as a change.
		if(curWifiStatus != lastWIFIStatus || (!curWifiStatus && curMobileStatus != lastMobileStatus))
		{
			if(SFSSDKManager.getInstance().isSFSInit())
			{
				//网络状态变化时断开smartfox连接
				onWIFIDisconnected();
			}
		}
		
		// Updated after the comparison, so the next broadcast compares against this one.
		lastWIFIStatus = curWifiStatus;
		lastMobileStatus = curMobileStatus;
	}
	
	private void updateNetworkType(boolean wifi, boolean mobile)
	{
		
	}
	
	private void onWIFIDisconnected(){
		System.out.println("onWIFIDisconnected");
		if(mContext != null)
		{
			SFSSDKManager.getInstance().forceDisconnect();
			System.out.println("onWIFIDisconnected runOnGLThread");
			// The script call is queued onto the GL thread, where the engine runs JavaScript.
			mContext.runOnGLThread(new Runnable() {
				// 通知JS网络已断开
				@Override
				public void run() {
					System.out.println("onWIFIDisconnected run");
					Cocos2dxJavascriptJavaBridge.evalString("njb.onWIFIDisconnected()");
				}
			});
		}
	}
}

/*
 * Static helpers that give the engine's Java side device facts and platform actions: network
 * state, installed-package checks, sharing text or a screenshot, vibration, opening the store
 * page, model and version strings, and a stored device ID. init must run first, because most
 * helpers read the activity or the services it caches in static fields. Network state comes from
 * the NetWorkStateReceiver singleton rather than from a query here.
 */
package com.norvolio.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class DeviceUtil
{
	/**
	 * Set only by init, and null until then.
	 */
	static Cocos2dxActivity mContext = null;
	static TelephonyManager mTelephonyManager = null;
	static Vibrator mVibrator = null;
	/**
	 * Filled by init from getOpenUDID, so it holds the same value that was persisted.
	 */
	static String mOpenUDID = "";
	static String TAG = "DeviceUtil";
	
	public static void init(Cocos2dxActivity context)
	{
		mContext = context;
		mTelephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
		mOpenUDID = getOpenUDID();
	}
	
	public static boolean hasNetwork()
	{
		// Reports the receiver's last recorded WiFi or mobile state, so it is false until the
		// receiver has handled a broadcast.
		return NetWorkStateReceiver.getInstance().hasNetwork();
	}
	 
	private static boolean checkApkExist(String packageName)
	{
		// An empty or null name gives false with no lookup; otherwise a found package gives true
		// and NameNotFoundException gives false.
		boolean bl = false;
		if (!TextUtils.isEmpty(packageName)) {
			try {
				ApplicationInfo info = mContext.getPackageManager()
						.getApplicationInfo(packageName,
								PackageManager.GET_UNINSTALLED_PACKAGES);

				Log.d(TAG, info.toString());
				bl = true;
			} catch (PackageManager.NameNotFoundException e) {
				Log.d(TAG, e.toString());
			}
		}
		return bl;
	}

	public static void sendWhatsAppMessage(String msg, String screenShotFilePath) throws UnsupportedEncodingException
	{
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
        // If the target package is absent, the intent stays untargeted and any app handling
        // ACTION_SEND text can take it.
        if(checkApkExist("com.whatsapp"))
        {
            sendIntent.setPackage("com.whatsapp");
        }
        // Spaces become '+' and '#' becomes "%23", so "hi #1" is sent as "hi+%231".
        sendIntent.putExtra(Intent.EXTRA_TEXT,msg.replaceAll(" ", "+").replaceAll("#", "%23"));
        sendIntent.setType("text/plain");

		if(screenShotFilePath.equals("") == false)
		{
			File picFile = new File(screenShotFilePath);
			String targetFileName = "ScreenShoot"+new Date().getTime()+".png";


			int bytesum = 0;
			int byteread = 0;
			try
			{
				// A missing, non-regular or unreadable file returns before startActivity, so
				// nothing is shared at all.
				if(!picFile.exists() || !picFile.isFile())
				{
					return;
				}
				if(!picFile.canRead())
				{
					return;
				}
				// Each share copies to a new timestamped name on shared storage, and both streams
				// close when the block ends, even on error.
				try (InputStream inStream = new FileInputStream(screenShotFilePath); //读入原文件
					FileOutputStream fs = new FileOutputStream("/sdcard/" + targetFileName)) {
					byte[] buffer = new byte[1444];
					while ( (byteread = inStream.read(buffer)) != -1) {
						bytesum += byteread; //字节数 文件大小
						System.out.println(bytesum);
						fs.write(buffer, 0, byteread);
					}
				}
				// Attaching the copy switches the type to image/png, and setFlags replaces any
				// earlier flags with the read grant.
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File("/sdcard/" + targetFileName)));
				sendIntent.setType("image/png");
				sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			catch (Exception e)
			{
				// A failed copy shares the text alone, as an empty path does.
				System.out.println("复制WhatsApp分享图出错");
				e.printStackTrace();
			}
		}
		mContext.startActivity(sendIntent);
	}

	public static boolean checkGooglePlayExist()
	{
		return checkApkExist("com.android.vending");
	}
	 
	/**
	 * Duration is in milliseconds, and init must have set the vibrator.
	 */
	public static void vibrate(int duration)
	{
		mVibrator.vibrate(duration);
	}

	public static void openMarket()
	{
		String strAddress = "market://details?id=" + mContext.getPackageName();
		try
		{
			// Throws NameNotFoundException when the store app is absent; that, or a failed launch
			// of the store activity, drops into the catch, which opens the web store page.
			mContext.getPackageManager().getPackageInfo("com.android.vending", 0);
			Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strAddress));
			ComponentName comp = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
			launchIntent.setComponent(comp);
			mContext.startActivity(launchIntent);
		}
		catch(Exception e)
		{
			mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
		}
	}
	
	public static String getDeviceModel()
	{
		// Brand and device are joined with no separator, so brand "acme", device "x1", SDK 30 and
		// release "11" give "acmex1 30-11".
		return Build.BRAND + Build.DEVICE + " " + Build.VERSION.SDK_INT+"-"+Build.VERSION.RELEASE;
	}

    //获取Apk版本信息
    public static String getAppVersion()
    {
        String versionname = "unknown version";
        try
        {
            PackageManager packageManager = mContext.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(mContext.getPackageName(),0);
            // Any failure keeps the "unknown version" default.
            versionname = packInfo.versionName;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return versionname;
    }
    
    /**
     * The first non-empty ID is saved under "NorvoLio_Device_ID" and returned on later calls; the
     * check runs again only while the stored value is empty.
     */
    public static String getOpenUDID()
    {
    	String strDeviceID = Cocos2dxHelper.getStringForKey("NorvoLio_Device_ID", "");
    	// The empty default on a first run fails this check, so the ID is read once and then
    	// stored.
    	if(strDeviceID.length() < 1)
    	{
    		strDeviceID = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    		Cocos2dxHelper.setStringForKey("NorvoLio_Device_ID", strDeviceID);
    	}
    	return strDeviceID;
    }
    
    // 获取MAC ID
    private static String getMacAddress()
    {
    	WifiManager wifi = (WifiManager)mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
 		WifiInfo info = wifi.getConnectionInfo();
        // Null when the WiFi service has no connection info.
        return (info==null)?null:info.getMacAddress();
    }

}

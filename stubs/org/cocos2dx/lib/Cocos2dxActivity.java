/*
 * Stand-in for the Cocos2d-x engine's activity. The engine, its GL view and renderer are not part
 * of this code: the content view is a plain FrameLayout and there is no GL thread, so work meant
 * for it is posted to the main looper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity
{
	private static Context sContext = null;
	private FrameLayout mFrameLayout = null;

	public static Context getContext()
	{
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
	}

	public FrameLayout getContentView()
	{
		return mFrameLayout;
	}

	public void runOnGLThread(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}

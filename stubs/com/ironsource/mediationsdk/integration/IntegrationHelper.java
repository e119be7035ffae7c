/*
 * Stand-in for the ironSource integration check: there is no SDK to check, so it only logs.
 */
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper
{
	public static void validateIntegration(Activity activity)
	{
		Log.i("IntegrationHelper", "Integration check skipped: ironSource stand-in");
	}
}

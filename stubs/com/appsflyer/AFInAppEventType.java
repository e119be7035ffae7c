/*
 * Stand-in for the AppsFlyer event names, an outside attribution service that is not rebuilt here.
 */
package com.appsflyer;

public interface AFInAppEventType
{
	String PURCHASE = "af_purchase";
}

/*
 * Stand-in for the AppsFlyer event parameter names, an outside attribution service that is not
 * rebuilt here.
 */
package com.appsflyer;

public interface AFInAppEventParameterName
{
	String CONTENT_TYPE = "af_content_type";
	String CONTENT_ID = "af_content_id";
	String REVENUE = "af_revenue";
	String CURRENCY = "af_currency";
}

/*
 * Holds the AppsFlyer key used by AFAnalytics and the keys under which AFListener stores
 * attribution JSON.
 */
package com.norvolio.analytics.appsflyer;

public interface AFConstants {

    static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    // key of the SharedPreference
    static final String AF_INSTALL_REF = "AF_INSTALL_REF";
    static final String AF_OPEN_REF = "AF_OPEN_REF";

}

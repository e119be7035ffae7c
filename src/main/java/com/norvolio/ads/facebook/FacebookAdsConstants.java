package com.norvolio.ads.facebook;

public class FacebookAdsConstants {
	/*
	 * Placement ID: Placement IDs are keys to your visibility into earnings, setting up flexible ad rotations, and targeting specific ad types to different placements in the same app. 
	 * */
	
	public static String NATIVE_PLACEMENT_ID = "YOUR_FACEBOOK_PLACEMENT_ID";
}

/*
 * Stand-in for the ironSource placement, an outside ad service that is not rebuilt here.
 */
package com.ironsource.mediationsdk.model;

public class Placement
{
	private final String mPlacementName;

	public Placement(String placementName)
	{
		mPlacementName = placementName;
	}

	@Override
	public String toString()
	{
		return mPlacementName;
	}
}

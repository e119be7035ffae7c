/*
 * Stand-in for Audience Network's load error, an outside ad service that is not rebuilt here.
 */
package com.facebook.ads;

public class AdError
{
	private final String mErrorMessage;

	public AdError(String errorMessage)
	{
		mErrorMessage = errorMessage;
	}

	@Override
	public String toString()
	{
		return mErrorMessage;
	}
}

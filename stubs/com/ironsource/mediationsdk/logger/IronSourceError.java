/*
 * Stand-in for the ironSource error, an outside ad service that is not rebuilt here.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError
{
	private final int mErrorCode;
	private final String mErrorMessage;

	public IronSourceError(int errorCode, String errorMessage)
	{
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	@Override
	public String toString()
	{
		return mErrorCode + ": " + mErrorMessage;
	}
}

/*
 * Moves a view inside a FrameLayout by setting its top margin, and fixes its height at 100 pixels.
 */
package com.norvolio.utils;

import android.view.View;
import android.widget.FrameLayout;

public class ViewUtil {
	public static void setPosYOnTestButton(final View button,int nPosY)
	{
		FrameLayout.LayoutParams mParam = (FrameLayout.LayoutParams)button.getLayoutParams();
		mParam.height = 100;
		mParam.topMargin = nPosY;
		button.setLayoutParams(mParam);
	}

}

/*
 * Debug helper that stacks three buttons on the activity's content view to drive the SmartFox
 * bridge by hand. Connect opens a connection, Login sends a login request and Logout sends a
 * logout request. Press Connect first, because sendMsg drops requests while no client exists.
 */
package com.norvolio.network.smartfox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvolio.utils.EncodeUtil;
import com.norvolio.utils.LogUtil;
import com.norvolio.utils.ViewUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SFSSDKTester
{
	private final static String	TAG	= SFSSDKTester.class.getSimpleName();

	public static void onCreate(Cocos2dxActivity activity)
	{
		Button btnConnect = createButton(activity, "Connect", 100);
		btnConnect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				SFSSDKHelper.connect("10.122.81.243", 9872);
			}
		});

		Button btnLogin = createButton(activity, "Login", 200);
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				String strData = "0800120567756573741a184e6d5a6c4d475a6a4f4751334d7a6379593251774f513d3d20034a0648312e302e3050415a006a0f343039353633363532353638363639";
				// The payload goes out as hex; its decoded text is only logged.
				LogUtil.i(TAG, " ----------------------------------- ");
				LogUtil.i(TAG, EncodeUtil.FromHexString(strData));

				// The user name is given to the encoder before the login request is encoded.
				SFSSDKHelper.setUserName("1234567");
				SFSSDKHelper.sendMsg("login", "LoginRequest", strData);
			}
		});

		Button btnLogout = createButton(activity, "Logout", 300);
		btnLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				String strData = "";
				// Logout sends an empty payload string, so only the command and request name
				// matter here.
				SFSSDKHelper.sendMsg("logout", "LogoutRequest", strData);
			}
		});
	}

	public static Button createButton(Cocos2dxActivity activity, String strTitle, int nPosY)
	{
		// Adds each button to the activity's content view at a fixed height of 100 and leaves its
		// vertical placement to ViewUtil; onCreate passes 100, 200 and 300.
		ViewGroup layout = activity.getContentView();
		Button button = new Button(activity);
		button.setText(strTitle);
		button.setHeight(100);
		layout.addView(button);
		ViewUtil.setPosYOnTestButton(button, nPosY);
		return button;
	}
}

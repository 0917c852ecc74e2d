/*
 * Shows the trends pad as a full-screen, non-focusable overlay window when any message arrives,
 * and records this in passwdFlag. The message content is never read.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import cn.com.soldedex.mper.R;

class SendSecondHandler extends Handler {
	
	final SysClientJsImpl sysClientJSIMpl;
	
	SendSecondHandler(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}


	@Override
	public void handleMessage(Message msg) {
		WindowManager windowManager = (WindowManager) sysClientJSIMpl.context
				.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams viewLayoutParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, 1000,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.RGBA_8888);
		viewLayoutParams.gravity = Gravity.BOTTOM;
		View v = sysClientJSIMpl.trendsPad
				.findViewById(R.id.transpwdpdpanel);
		// 140 of 255 is about 55% opacity, so the transpwdpdpanel background dims the screen
		// behind it instead of covering it.
		v.getBackground().setAlpha(140); 
		windowManager.addView(sysClientJSIMpl.trendsPad,
				viewLayoutParams);
		// passwdFlag marks the pad as attached. It is set after addView, so a failed add leaves it
		// unchanged.
		sysClientJSIMpl.passwdFlag = true;
	}

}

/*
 * Attaches the content pad to the window manager as an overlay when a message arrives. The
 * message's what and data are never read, so each message tries to add the pad again.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.com.soldedex.mper.R;

/**
 * On any message, adds jsImpl.contentPad as a full-screen, non-focusable overlay window and
 * sets contentFlag.
 */
class SendFirstHandler extends Handler {
    final SysClientJsImpl jsImpl;

    SendFirstHandler(SysClientJsImpl jsImpl) {
        this.jsImpl = jsImpl;
    }

    @Override
    public void handleMessage(Message msg) {
        // The service name "window" is the same string as Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) jsImpl.context.getSystemService("window");
        // Full-width, full-height window that does not take key focus, so focus stays with the
        // window below. RGBA_8888 gives the window an alpha channel, so translucent pixels blend
        // with what lies under it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1000,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.BOTTOM;

        View pop = jsImpl.contentPad.findViewById(R.id.contentpdpanel);
        // Alpha 140 of 255 makes the panel background about 55% opaque, dimming the screen below
        // rather than hiding it.
        pop.getBackground().setAlpha(140);
        windowManager.addView(jsImpl.contentPad, layoutParams);
        // Set only after addView returns, so if addView throws, the flag stays false.
        jsImpl.contentFlag = true;
    }
}

// Stand-in for ShareSDK's UI-thread handler: hands messages to a Handler.Callback on the main thread.
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;

public class UIHandler {

	public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
	}

	public static boolean sendEmptyMessageDelayed(int what, long delayMillis, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendEmptyMessageDelayed(what, delayMillis);
	}
}

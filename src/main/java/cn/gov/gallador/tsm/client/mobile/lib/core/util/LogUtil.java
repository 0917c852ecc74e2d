package cn.gov.gallador.tsm.client.mobile.lib.core.util;

import android.util.Log;

/**
 * Logging of the card component through android.util.Log.
 */
public class LogUtil {

	/**
	 * Tag of the calls that give only a message.
	 */
	private static final String TAG = "CardComponent";

	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void v(String msg) {
		// Messages without a tag all go under CardComponent, so filtering logcat by that tag shows
		// all of them.
		Log.v(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}

// Stand-in for ShareSDK's resource helper: finds the app's resources by name and converts dip to pixels.
package cn.sharesdk.framework.utils;

import android.content.Context;

public class R {

	/**
	 * 0 when the app has no drawable of that name.
	 */
	public static int getBitmapRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 0 when the app has no string of that name.
	 */
	public static int getStringRes(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}

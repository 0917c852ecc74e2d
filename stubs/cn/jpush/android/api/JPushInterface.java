// Stand-in for JPush's push service interface: the push service is not rebuilt, so no push arrives and these calls do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}

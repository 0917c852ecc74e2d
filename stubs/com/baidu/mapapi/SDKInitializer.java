// Stand-in for the Baidu map SDK's initializer: the stand-in map needs no key, engine or set-up, so this does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}

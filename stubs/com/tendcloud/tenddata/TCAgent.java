// Stand-in for TalkingData's analytics agent: the analytics service is not rebuilt, so events and page visits are dropped.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public class TCAgent {

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}
}

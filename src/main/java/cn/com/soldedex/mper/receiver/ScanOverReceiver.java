package cn.com.soldedex.mper.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.soldedex.mper.activity.ThirdpartyActivity;

/**
 * Told when a code scan is over (action cn.com.soldedex.mper.sacnCodeReceiver): a scanned web
 * address (extra "result") is opened as a page over the screen that registered this receiver.
 */
public class ScanOverReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String result = intent.getStringExtra("result");
		// startsWith("http") lets https through too. Only an Activity context can start a page
		// here without a new-task flag.
		if (result != null && result.startsWith("http") && context instanceof Activity) {
			Intent page = new Intent(context, ThirdpartyActivity.class);
			page.putExtra("url", result);
			((Activity) context).startActivity(page);
		}
	}
}

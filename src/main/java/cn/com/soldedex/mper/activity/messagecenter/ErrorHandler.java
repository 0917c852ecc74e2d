/*
 * On any message, posts HideLoadingAfterToast to hide the loading dialog on the UI thread. It then
 * shows a long toast with the gis_remark string.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class ErrorHandler extends Handler {

	final MessageCenterListBaseActivity activity;

	ErrorHandler(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.host.runOnUiThread(new HideLoadingAfterToast(this));
		Toast.makeText(activity.context,
				activity.getResources().getString(R.string.gis_remark),
				Toast.LENGTH_LONG).show();

	}
}

/*
 * Chrome client for the third-party web view: it shows JavaScript alerts as native dialogs and,
 * once loading reaches 100, hides the loading indicator one second later through the activity's
 * handler.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ThirdpartyChromeClient extends WebChromeClient {

	final ThirdpartyActivity activity;
	
	ThirdpartyChromeClient(ThirdpartyActivity thirdpartyActivity) {
		activity = thirdpartyActivity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// The dialog is built on the parent activity when there is one, and otherwise on the
		// activity itself.
		AlertDialog.Builder br = new AlertDialog.Builder(activity.getParent() != null ? activity.getParent() : activity)
				.setTitle("提示：")
				.setMessage(message)
				.setPositiveButton("确定",
						new JsAlertConfirmListener(this, result));
		br.setCancelable(false);
		br.create();
		br.show();
		// Returning true tells the WebView that this dialog handles the alert; because the dialog
		// cannot be cancelled, only its button confirms the result.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, final int newProgress) {
		if (newProgress == 100) {
			Log.d("WLTEST", "newProgress == 100");
			activity.handler8.postDelayed(new DismissProgressRunnable(this), 1000);
		}
	}
}

/*
 * Confirm-button handler for a JavaScript alert shown by the chrome client: confirming the held
 * JsResult lets the page's alert call return.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {
	final ThirdpartyChromeClient outer;
	private final JsResult result;
	JsAlertConfirmListener(ThirdpartyChromeClient thirdpartyChromeClient, JsResult result) {
		outer = thirdpartyChromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}

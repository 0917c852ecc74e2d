/*
 * Runs the JavaScript stored at the clicked index of the bridge's selectValues in the page, then
 * dismisses the dialog; the index must lie within that array.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class SelectItemClickListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	SelectItemClickListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		final String wjs = jsImpl.selectValues[which];
		jsImpl.webView.loadUrl("javascript:" + wjs);
		dialog.dismiss();
	}
}

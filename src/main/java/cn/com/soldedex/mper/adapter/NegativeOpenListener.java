/*
 * Handles the confirm button of the two-button dialog in HcbUnloginHandler. A non-empty URL suffix
 * opens NewBBarActivity with radio "2" on the server page URL. With an empty suffix, result codes
 * "020" and "005" navigate to the default screen, and other codes do nothing beyond the usual
 * close.
 */
package cn.com.soldedex.mper.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

class NegativeOpenListener implements DialogInterface.OnClickListener {

	final HcbUnloginHandler owner;
	private final String urlSuffix;
	private final String resultCode;

	NegativeOpenListener(HcbUnloginHandler owner, String urlSuffix, String resultCode) {
		this.owner = owner;
		this.urlSuffix = urlSuffix;
		this.resultCode = resultCode;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = null;
		// Example: the suffix "x.html" gives serverUrl + serverPath + "/" + pagePath + "x.html".
		// The URL is built every time but used only when the suffix is non-empty.
		String url = AppConfig.serverUrl + AppConfig.serverPath + "/" + AppConfig.pagePath + urlSuffix;
		if ("".equalsIgnoreCase(urlSuffix) == false) {
			Bundle bundle = new Bundle();
			bundle.putString("radio", "2");
			bundle.putString("url", url);
			intent = new Intent(owner.owner.activity2, NewBBarActivity.class);
			intent.putExtras(bundle);
			// The dialog is dismissed before the page starts, so it is gone when the user comes
			// back.
			dialog.dismiss();
			owner.owner.activity2.startActivity(intent);
		} else if ("020".equals(resultCode) || "005".equals(resultCode)) {
			NavigationUtil.navigateToDefault(owner.owner.activity2);
		}
	}

}

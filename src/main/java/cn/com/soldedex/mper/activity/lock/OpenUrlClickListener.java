/*
 * Opens the dialog's url in NewBBarActivity after making it absolute, finishing the owner's
 * activity first. A url that AppUtils.isEmpty rejects makes the click do nothing here.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.config.AppUtils;

class OpenUrlClickListener implements DialogInterface.OnClickListener {
	
	final ResetConfirmDialogTask owner;
	private final String url;

	OpenUrlClickListener(ResetConfirmDialogTask owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent;
		if (!AppUtils.isEmpty(url)) {
			intent = new Intent(owner.activity, NewBBarActivity.class);
			intent.putExtra("url", UrlConfig.getAbsoluteUrl(url));
			owner.activity.finish();
			owner.activity.startActivity(intent);
		}
	}

}

/*
 * Handles the negative button of the two-button reset dialog. When the configured url is
 * non-empty, it dismisses the dialog and opens NewBBarActivity with the absolute url and the
 * activity's radio value. When the url is empty, it may fall back to the default screen, then
 * dismisses.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * 取消对话框点击监听器
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final ShowResetDialogRunnable owner;
	private final String url;
	private final String code;

	CancelDialogListener(ShowResetDialogRunnable owner, String url, String code) {
		this.owner = owner;
		this.url = url;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url1 = UrlConfig.getAbsoluteUrl(url);
		// A null url is not equal to "", so a null url also takes this navigation branch.
		if (!"".equalsIgnoreCase(url)) {
			Bundle b = new Bundle();
			b.putString("url", url1);
			Intent intent4 = new Intent(owner.activity, NewBBarActivity.class);
			intent4.putExtra("radio", owner.activity.radio);
			intent4.putExtras(b);
			dialog.dismiss();
			owner.activity.startActivity(intent4);
		} else {
			// 消息配置URL为空
			if ("020".equals(code) || "005".equals(code)) {
				// Only status codes "020" and "005" go to the default screen; any other code just
				// closes the dialog.
				NavigationUtil.navigateToDefault(owner.activity);
			}
			dialog.dismiss();
		}
	}

}

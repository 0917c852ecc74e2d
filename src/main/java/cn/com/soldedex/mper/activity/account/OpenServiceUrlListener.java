package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.AlertInfo;

/**
 * @classDescription： 打开业务URL
 */
class OpenServiceUrlListener implements DialogInterface.OnClickListener {
	/**
	 * 返回警告信息
	 */
	private final AlertInfo result;

	/**
	 * 外部提示任务
	 */
	final AlertInfoDialogRunnable host;

	/**
	 * 构造方法
	 * @param pHost
	 * @param pResult
	 */
	OpenServiceUrlListener(AlertInfoDialogRunnable pHost, AlertInfo pResult) {
		host = pHost;
		result = pResult;
	}

	/**
	 * 跳转到绝对url地址
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		
		// Any non-null url, even an empty one, opens NewBBarActivity. The dialog is dismissed
		// whether or not a page opens.
		if(result.getUrl() != null) {
			String url = result.getUrl();
			// The absolute URL is also kept in dialogTitle on the activity.
			host.activity.loginUrl = UrlConfig.getAbsoluteUrl(url);
			Bundle b = new Bundle();
			b.putString("url", host.activity.loginUrl);
			Intent i = new Intent(host.activity,
					NewBBarActivity.class);
			i.putExtras(b);
			host.activity.startActivity(i);
		}

		pDialog.dismiss();
	}
}

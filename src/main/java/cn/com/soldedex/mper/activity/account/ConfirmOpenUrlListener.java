/*
 * Handler for the single button of the dialog that ShowLoginDialogTask builds. A non-empty url is
 * made absolute and opened in NewBBarActivity together with the page's radioValue. An empty url
 * with code "020" or "005" sends the user to the default page instead.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * @classDescription： 确定打开Url页面
 */
class ConfirmOpenUrlListener implements DialogInterface.OnClickListener {
	/**
	 * url
	 */
	private final String url;
	/**
	 * 代码
	 */
	private final String code;

	/**
	 * 显示登录
	 */
	final ShowLoginDialogTask task;

	/**
	 * 构造方法
	 * @param pTask
	 * @param pUrl
	 * @param pCode
	 */
	ConfirmOpenUrlListener(ShowLoginDialogTask pTask, String pUrl,
			String pCode) {
		task = pTask;
		url = pUrl;
		code = pCode;
	}

	/**
	 * 跳转url
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		
		String fullUrl = UrlConfig.getAbsoluteUrl(url);
		
		//判断URL是否合法
		if(!"".equalsIgnoreCase(url)) {
			Bundle b = new Bundle();
			b.putString("url", fullUrl);
			Intent i = new Intent(task.activity,
					NewBBarActivity.class);
			// radio is added directly to the Intent, and putExtras then merges the url Bundle into
			// the same extras.
			i.putExtra("radio", task.activity.radioValue);
			i.putExtras(b);
			pDialog.dismiss();
			task.activity.startActivity(i);
		} else {
			if("020".equals(code) || "005".equals(code)) {
				NavigationUtil.navigateToDefault(task.activity);
			}
		}
	}
}

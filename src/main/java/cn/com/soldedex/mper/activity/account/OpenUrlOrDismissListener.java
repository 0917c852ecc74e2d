/*
 * Negative-button handler of ShowLoginDialogTask's two-button dialog. A non-empty url is made
 * absolute and opened in NewBBarActivity with the page's radioValue. Otherwise, code "020" or
 * "005" sends the user to the default page. The dialog is closed on both paths.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * @classDescription： 打开地址或关闭对话框
 */
class OpenUrlOrDismissListener implements DialogInterface.OnClickListener {
	/**
	 * 地址
	 */
	private final String url;
	/**
	 * 代码
	 */
	private final String code;

	/**
	 * 显示登录页面
	 */
	final ShowLoginDialogTask task;

	/**
	 * 构造方法
	 * @param pTask
	 * @param pUrl
	 * @param pCode
	 */
	OpenUrlOrDismissListener(ShowLoginDialogTask pTask, String pUrl,
			String pCode) {
		task = pTask;
		url = pUrl;
		code = pCode;
	}

	/**
	 * 确定点击事件
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		
		// getAbsoluteUrl runs even for an empty url, but its result is used only in the non-empty
		// branch.
		String fullUrl = UrlConfig.getAbsoluteUrl(url);
		
		//判断URL是否合法
		if(!"".equalsIgnoreCase(url)) {
			Bundle b = new Bundle();
			b.putString("url", fullUrl);
			Intent i = new Intent(task.activity,
					NewBBarActivity.class);
			i.putExtra("radio", task.activity.radioValue); 
			i.putExtras(b);
			pDialog.dismiss();
			task.activity.startActivity(i);
		} else {
			//取消事件
			if("020".equals(code) || "005".equals(code)) {
				NavigationUtil.navigateToDefault(task.activity);
			}
			
			pDialog.dismiss();
		}
	}
}

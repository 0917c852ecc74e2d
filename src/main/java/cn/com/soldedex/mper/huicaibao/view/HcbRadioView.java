/*
 * Holds the activity, the radio value and the current dialog; showExtendDialog posts a
 * DialogShowTask to the UI thread, and each run replaces dialog.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.app.Activity;
import android.app.AlertDialog;

import cn.com.soldedex.mper.util.Logger;

public class HcbRadioView{
	String radio;
	Activity activity;
	AlertDialog dialog;
	
	public HcbRadioView(Activity activity,String radio) {
		super();
		this.radio = radio;
		this.activity = activity;
	}

	public void showExtendDialog(final String title, final String content,
			final String url1, final String url2, final String btn1Text,
			final String btn2Text) {
		Logger.logInfo("showExtendInfo", url2 + "/n" + url1);
		// Arguments are reordered here because DialogShowTask takes each URL before its button
		// text.
		activity.runOnUiThread(new DialogShowTask(this, title, content, url1, btn1Text, url2, btn2Text));
	}
	
}

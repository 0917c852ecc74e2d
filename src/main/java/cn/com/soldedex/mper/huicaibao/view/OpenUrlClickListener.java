/*
 * Handles the dialog's first button by starting NewBBarActivity with the URL resolved through
 * UrlConfig.getAbsoluteUrl and the owner's radio value as extras. It dismisses owner.dialog after
 * the start request.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class OpenUrlClickListener implements View.OnClickListener {
	final DialogShowTask task;
	private final String url;

	OpenUrlClickListener(DialogShowTask task, String url) {
		this.task = task;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(task.owner.activity, NewBBarActivity.class);
		intent.putExtra("url", UrlConfig.getAbsoluteUrl(url));
		intent.putExtra("radio", task.owner.radio);
		task.owner.activity.startActivity(intent);
		task.owner.dialog.dismiss();
	}
}

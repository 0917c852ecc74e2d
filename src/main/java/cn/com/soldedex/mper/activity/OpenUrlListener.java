/*
 * Opens the model page's second tip URL in NewBBarActivity. The address joins the server URL,
 * server path, "/", page path and getTipUrl2(); it is stored in model.radioTag and passed as the
 * "url" extra.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.config.AppConfig;

/**
 * 打开链接页面
 */
class OpenUrlListener implements View.OnClickListener
{
	final NewModel model;

	OpenUrlListener(NewModel model)
	{
		super();
		this.model = model;
	}

	public void onClick(View v)
	{
		model.radioTag = AppConfig.serverUrl + AppConfig.serverPath + "/" + AppConfig.pagePath
				+ model.modelPage.getTipUrl2();

		Bundle bd = new Bundle();
		bd.putString("url", model.radioTag);
		Intent intent = new Intent(model, NewBBarActivity.class);
		intent.putExtras(bd);
		model.startActivity(intent);
	}
}

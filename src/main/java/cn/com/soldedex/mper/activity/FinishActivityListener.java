/*
 * Closes the NewModel activity by calling finish() when the attached view is clicked.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 关闭界面监听器
 */
class FinishActivityListener implements View.OnClickListener
{
	final NewModel model;

	FinishActivityListener(NewModel model)
	{
		super();
		this.model = model;
	}

	public void onClick(View v)
	{
		model.finish();
	}
}

/*
 * Connects a view in SettingActivity to that activity's saveServerSettings method, so clicking the
 * view runs its save logic.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 设置界面点击监听器
 */
class SettingActionListener implements View.OnClickListener
{
	final SettingActivity owner;

	SettingActionListener(SettingActivity owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * Saves the server settings.
	 */
	public void onClick(View v)
	{
		owner.saveServerSettings();
	}
}

/*
 * Click handler that calls finish() on SelfRegistration, closing the registration screen from
 * whatever view it is attached to.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 关闭注册界面
 */
class FinishRegistrationListener implements View.OnClickListener
{
	final SelfRegistration owner;

	FinishRegistrationListener(SelfRegistration owner)
	{
		super();
		this.owner = owner;
	}

	public void onClick(View v)
	{
		owner.finish();
	}
}

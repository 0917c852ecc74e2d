package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 生活界面点击事件
 */
class ShengHuoRefreshListener implements View.OnClickListener
{
	final ShengHuoActivity activity;

    ShengHuoRefreshListener(ShengHuoActivity activity)
	{
		super();
		this.activity = activity;
	}

	/**
	 * The click only opens the customer service chat.
	 */
	@Override
	public void onClick(View view)
	{
		activity.openCustomerServiceChat();
	}
}

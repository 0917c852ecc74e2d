/*
 * Handler that, on a message whose code is 0, moves its activity's tab indicator to tab 1.
 */
package cn.com.soldedex.mper.views;

import android.os.Handler;
import android.os.Message;

class DelayedTabHandler extends Handler
{
	final BaseTabActivity activity;

	DelayedTabHandler(BaseTabActivity service)
	{
		this.activity = service;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			this.activity.moveTabIndicator(1);
		}
		super.handleMessage(msg);
	}
}

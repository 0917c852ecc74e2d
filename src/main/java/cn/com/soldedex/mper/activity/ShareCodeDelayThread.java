/*
 * Posts message 1 to ShareCodeActivity through ShareSDK's UIHandler with a 100 ms delay; the
 * thread does nothing else.
 */
package cn.com.soldedex.mper.activity;

import cn.sharesdk.framework.utils.UIHandler;

/**
 * 分享码延时处理
 */
class ShareCodeDelayThread extends Thread
{
	final ShareCodeActivity activity;
	ShareCodeDelayThread(ShareCodeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void run()
	{
		UIHandler.sendEmptyMessageDelayed(1, 100L,
				activity);
	}
}

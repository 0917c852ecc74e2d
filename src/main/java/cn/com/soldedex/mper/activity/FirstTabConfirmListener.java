/*
 * Dialog button handler that calls logout on the held FirstTab for any button it is attached to,
 * ignoring which one.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * 第一个tab确认对话框事件监听器
 * 
 * 
 */
class FirstTabConfirmListener implements DialogInterface.OnClickListener {
	private final FirstTab tab;

	FirstTabConfirmListener(FirstTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.tab.logout();
	}
}

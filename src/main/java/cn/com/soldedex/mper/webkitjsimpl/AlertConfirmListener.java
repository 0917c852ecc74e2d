/*
 * Dialog button listener bound to a SysClientJsImpl; its click handler runs no code of its own.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class AlertConfirmListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	AlertConfirmListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

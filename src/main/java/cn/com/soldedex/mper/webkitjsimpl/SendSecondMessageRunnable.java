/*
 * Posts an empty Message, with what 0, to the handler held in sendSecondFlag, where all the
 * behavior lives.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.os.Message;

class SendSecondMessageRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	SendSecondMessageRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		Message msg = new Message();

		sysClientJSIMpl.sendSecondFlag.sendMessage(msg);

	}

}

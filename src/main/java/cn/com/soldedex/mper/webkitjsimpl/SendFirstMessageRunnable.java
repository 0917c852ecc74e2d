/*
 * Posts an empty Message, with what 0, to sendFirstHandler, and that handler decides what happens.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.os.Message;

class SendFirstMessageRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;
	
	SendFirstMessageRunnable(SysClientJsImpl asysclientjsimpl) {
		sysClientJSIMpl = asysclientjsimpl;
	}

	@Override
	public void run() {
		Message message = new Message();
		sysClientJSIMpl.sendFirstHandler.sendMessage(message);

	}

}

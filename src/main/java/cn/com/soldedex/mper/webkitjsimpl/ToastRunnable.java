/*
 * Shows the stored message as a short toast, using the message bridge's window as context.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.widget.Toast;

class ToastRunnable implements Runnable {
	private final String message;
	final MsgClientJsImpl msgImpl;

	ToastRunnable(MsgClientJsImpl self, String msg) {
		this.msgImpl = self;
		this.message = msg;
	}

	@Override
	public void run() {
		Toast.makeText(msgImpl.window, message, Toast.LENGTH_SHORT).show();
	}
}

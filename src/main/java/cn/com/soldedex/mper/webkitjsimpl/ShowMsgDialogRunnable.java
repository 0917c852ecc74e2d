package cn.com.soldedex.mper.webkitjsimpl;

import android.os.Message;

class ShowMsgDialogRunnable implements Runnable {
	final MsgClientJsImpl msgImpl;

	ShowMsgDialogRunnable(MsgClientJsImpl self) {
		this.msgImpl = self;
	}

	@Override
	public void run() {
		// The page's keyboard is hidden here, on the UI thread, before the panel shows.
		if (SysClientJsImpl.keyboard != null) {
			SysClientJsImpl.keyboard.hide();
		}
		msgImpl.loadingDialog.show();
		// Message 1 is sent only after the loading dialog is shown.
		Message i = new Message();
		i.what = 1;
		msgImpl.handler.sendMessage(i);
	}
}

/*
 * Shows a message from page script as an alert with a single button, built on the web activity's
 * parent.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class AlertInfoRunnable implements Runnable {
	private final String message;
	final SysClientJsImpl jsImpl;

	AlertInfoRunnable(SysClientJsImpl self, String msg) {
		this.jsImpl = self;
		this.message = msg;
	}

	@Override
	public void run() {
		// The builder is given the parent activity rather than the embedded web activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(jsImpl.activity.getParent());
		// The button label is taken from the seed-password submit string resource.
		String noResultOk = jsImpl.context.getResources().getString(R.string.setseedpwd_btn_submit);
		builder.setMessage(message)
				.setNegativeButton(noResultOk, new ErrorDialogClickListener(this));
		AlertDialog dlg = builder.create();
		// Touches outside the dialog leave it open.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
}

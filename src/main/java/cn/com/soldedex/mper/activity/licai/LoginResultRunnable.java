/*
 * Builds and shows a non-cancelable alert from the parsed AlertInfo, on the UI thread where the
 * login thread posts it. It sets the title and message, wires the right button to the status-aware
 * positive listener, and adds an optional left button that only closes the dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

class LoginResultRunnable implements Runnable {
	private final AlertInfo alert;
	private final String status;

	final ProductLoginThread thread;

	LoginResultRunnable(ProductLoginThread thread, AlertInfo alertInfo, String s) {
		super();
		this.thread = thread;

		alert = alertInfo;
		status = s;
	}

	@Override
	public void run() {
		String title = alert.getTitle();
		String msg;
		msg = alert.getBtnLeft();
		String rightBtn = alert.getBtnRight();
		String message = alert.getMessage();

		AlertDialog.Builder builder = new AlertDialog.Builder(
				thread.activity.host.getParent());
		builder.setCancelable(false);
		builder.setMessage(message);

		builder.setTitle(title);
		builder.setPositiveButton(rightBtn,
				new LoginResultPositiveListener(this, status, alert)).create();
		// The left button is added only when the alert supplies its text.
		if (msg != null) {

			builder.setNegativeButton(msg, new LoginResultDismissListener(this))
					.create();
		}
		builder.show();
	}

}

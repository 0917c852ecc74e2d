/*
 * Closes the login-result dialog when its left button is pressed and does nothing else; it keeps
 * the runnable that built the dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class LoginResultDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final LoginResultRunnable runnable;

	LoginResultDismissListener(LoginResultRunnable runnable) {
		super();
		this.runnable = runnable;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}

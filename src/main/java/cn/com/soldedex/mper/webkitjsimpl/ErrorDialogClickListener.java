/*
 * Dialog button handler that only dismisses the clicked dialog, whatever button index was pressed.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	final AlertInfoRunnable owner;

	ErrorDialogClickListener(AlertInfoRunnable runnable) {
		this.owner = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

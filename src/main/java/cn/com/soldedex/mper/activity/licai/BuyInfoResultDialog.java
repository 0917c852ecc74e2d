/*
 * Runnable that builds and shows a non-cancelable alert with the title, message and optional left
 * button from an AlertInfo. BuyInfoCheckThread posts it to the UI thread when the status is not
 * "1".
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

/**
 * 错误提示
 */
class BuyInfoResultDialog implements Runnable {
	private final String code;

	private final AlertInfo result;

	final BuyInfoCheckThread owner;

	BuyInfoResultDialog(BuyInfoCheckThread owner, AlertInfo info, String code) {
		this.owner = owner;
		this.result = info;
		this.code = code;
	}

	public void run() {
		String negative = result.getBtnLeft();
		String title = result.getTitle();
		String message = result
				.getMessage();
		
		// The dialog's context is the parent of the owning activity's host.
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.owner.host
				.getParent());
		// Create the AlertDialog
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setTitle(title);
		
		builder.setPositiveButton("确定",
				new BuyInfoConfirmClickListener(this, code,result)).create();
		// The negative button is set only when the response names one; a null label clears it.
		if (negative != null) {
			builder.setNegativeButton(negative,new BuyInfoDismissListener(this))
					.create();
		} else {
			builder.setNegativeButton(null, null);
		}
		builder.show();
	}
}

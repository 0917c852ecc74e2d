/*
 * Runnable that builds and shows a non-cancelable alert from an AlertInfo, using its title and
 * message and an optional left button. The status code passed in goes to the confirm listener,
 * which decides what the fixed positive button does.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

/**
 * 保本保益错误提示
 */
class BaoBenResultDialog implements Runnable {
	private final String code;

	private final AlertInfo result;

	final BaoBenLoginThread host;

	BaoBenResultDialog(BaoBenLoginThread host, AlertInfo info, String code) {
		this.host = host;
		this.result = info;
		this.code = code;
	}

	public void run() {
		String negative = result.getBtnLeft();
		String title = result.getTitle();
		String message = result.getMessage();
		
		// The builder's context is the parent of the host activity's host, not the activity
		// itself.
		AlertDialog.Builder builder = new AlertDialog.Builder(host.activity.host
				.getParent());
		// Create the AlertDialog
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setTitle(title);
		
		builder.setPositiveButton("确定",
				new BaoBenConfirmClickListener(this, code,result)).create();
		// A negative button appears only when the response supplies a left-button label; otherwise
		// the label and listener are both cleared.
		if (negative != null) {
			builder.setNegativeButton(negative,new BaoBenDismissListener(this))
					.create();
		} else {
			builder.setNegativeButton(null, null);
		}
		builder.show();
	}
}

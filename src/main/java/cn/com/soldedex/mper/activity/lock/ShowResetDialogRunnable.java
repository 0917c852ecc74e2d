/*
 * Shows the server's reset result held in activity.resultBean. A non-empty url1 goes to fundView's
 * extended dialog. Otherwise an AlertDialog on the host's parent is shown that ignores outside
 * touches and uses a default title when none is given. If either button text is empty, one
 * positive button goes to ConfirmDialogListener. If both are present, positive just dismisses and
 * negative follows the url through CancelDialogListener.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

/**
 * 显示重置对话框
 */
class ShowResetDialogRunnable implements Runnable {

	@Override
	public void run() {
		String title = activity.resultBean.getTitle();
		String message = activity.resultBean.getMsg();
		String url = activity.resultBean.getUrl();
		String displayUrl = activity.resultBean.getUrl1();
		String negativeText = activity.resultBean.getBtnLeft();
		String positiveText = activity.resultBean.getBtnRight();
		String code = activity.resultBean.getStatus();
		if (displayUrl != null && !displayUrl.equalsIgnoreCase("")) {
			activity.fundView.showExtendDialog(title, message, url, displayUrl,
					positiveText, negativeText);
		} else {
			if ("".equals(title) || title == null) {
				title = "温馨提示";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity.host.getParent());
			// Null button texts are not equal to "", so they lead to the two-button branch.
			if ("".equals(negativeText) || "".equals(positiveText)) {
				// 消息配置显示处理
				if ("".equals(negativeText) && "".equals(positiveText)) {
					// Both empty gives "确定"; only a left text moves it to the positive button,
					// e.g. left "OK" and right "" show "OK"; only a right text keeps it.
					positiveText = "确定";
				} else if (!"".equals(negativeText) || "".equals(positiveText)) {
					positiveText = negativeText;
				}
				builder.setMessage(message)
						.setTitle(title)
						.setPositiveButton(positiveText,
								new ConfirmDialogListener(this, url, code));
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else {

				// 根据消息配置显示不同按钮
				builder.setMessage(message)
						.setTitle(title)
						.setPositiveButton(positiveText,
								new DismissClickListener(this))
						.setNegativeButton(negativeText,
								new CancelDialogListener(this, url, code));
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}
	}

	ShowResetDialogRunnable(final NewLockResetActivity activity) {
		this.activity = activity;
	}

	final NewLockResetActivity activity;

}

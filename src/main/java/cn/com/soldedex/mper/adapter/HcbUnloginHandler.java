/*
 * Turns message what=1 from HcbQueryThread into a dialog built from queryResult's title, message,
 * button labels, URL suffix and status. When both labels are non-empty, it shows two buttons: a
 * cancel that dismisses and a confirm that runs NegativeOpenListener. Otherwise it shows one
 * button handled by BuyDialogListener. Other message codes are ignored.
 */
package cn.com.soldedex.mper.adapter;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.R;

class HcbUnloginHandler extends Handler {
	final HcbUnloginAdapter owner;

	HcbUnloginHandler(HcbUnloginAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// 通过msg传入的消息，分别进行不同的操作。
		switch (msg.what) {
		case 1:
			final String title = owner.queryResult.getTitle();
			final String msgStr = owner.queryResult.getMsg();
			final String urlSuffix = owner.queryResult.getUrl();
			String positiveButton = owner.queryResult.getBtnRight();
			String negativeButton = owner.queryResult.getBtnLeft();
			final String resultCode = owner.queryResult.getStatus();
			// The dialog is built on activity2's parent, which must exist.
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity2.getParent());
			if ("".equals(positiveButton) == false && "".equals(negativeButton) == false) {
				// The server's labels only choose this layout. The button texts come from string
				// resources, with cancel placed in the positive slot.
				builder.setMessage(msgStr).setTitle(title).setPositiveButton(R.string.cancel, new DismissListener(this))
						.setNegativeButton(R.string.setseedpwd_btn_submit, new NegativeOpenListener(this, urlSuffix, resultCode));
				AlertDialog dialog = builder.create();
				// Touching outside does not close the dialog; only a button or back does.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			} else {
				// When both labels are empty, a fixed label is used. Example: left "Buy" and right
				// empty shows "Buy". Left empty and right set keeps the right label.
				if ("".equals(positiveButton) && "".equals(negativeButton)) {
					//没有按钮还是显示确定
					positiveButton = "确定";
				} else {
					if ("".equals(positiveButton) && "".equals(negativeButton) == false) {
						positiveButton = negativeButton;
					}
				}
				
				builder.setMessage(msgStr).setTitle(title).setPositiveButton(positiveButton, new BuyDialogListener(this, urlSuffix, resultCode));
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}

			break;
		}
	}
}

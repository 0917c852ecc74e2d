/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 outer;
		CancelDismissListener(MenuItemClickListener2 menuItemClickListener) {
			outer = menuItemClickListener;
		}

		@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}  

}

/*
 * Dialog button handler that only dismisses the dialog it belongs to, for whichever button index
 * is passed.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissClickListener3  implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 outer;
	DismissClickListener3(MenuItemClickListener2 menuItemClickListener) {
		outer = menuItemClickListener;
	}

	@Override
public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}
}

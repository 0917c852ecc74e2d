/*
 * Dialog button handler that opens a fixed download page in a viewer when the user agrees to
 * install the missing app.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UnionPayDownloadListener2 implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 outer;
	UnionPayDownloadListener2(MenuItemClickListener2 menuItemClickListener) {
		outer = menuItemClickListener;
	}

	@Override
public void onClick(DialogInterface dialog, int which) {
	//打开银联下载页面
	Uri uri = Uri.parse("https://mpay.unionpay.com/aMbqMz");
	Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
	// Started for a result with request code 0, through the menu activity reached via the listener
	// chain.
	outer.outer.activity.startActivityForResult(intent1, 0);
}
}

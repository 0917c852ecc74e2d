/*
 * Dialog button handler that parses the activity's appDownloadUrl and starts an ACTION_VIEW intent
 * for it, reached through two outer links, so the system picks an app to open it.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final MenuItemClickListener2 outer;
	DownloadClickListener(MenuItemClickListener2 menuItemClickListener) {
		outer = menuItemClickListener;
	}

	@Override
public void onClick(DialogInterface dialog, int which) {
	Uri uri = Uri.parse(outer.outer.activity.appDownloadUrl);
	Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
	outer.outer.activity.startActivityForResult(intent1, 0);
}

}

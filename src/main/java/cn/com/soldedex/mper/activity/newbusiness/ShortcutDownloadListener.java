/*
 * Positive-button handler for the shortcut download prompt. It starts an ACTION_VIEW intent for a
 * fixed download address from the owning BusinessActivity, with request code 0.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ShortcutDownloadListener implements DialogInterface.OnClickListener {
    final ShortcutItemClickListener owner;

    ShortcutDownloadListener(ShortcutItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://download.10jqka.com.cn/index/download/id/121/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.owner.startActivityForResult(intent, 0);
    }
}

/*
 * Positive-button handler for that download prompt. It opens a fixed download address with
 * ACTION_VIEW through the menu listener's activity, using request code 0.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MenuDownloadListener implements DialogInterface.OnClickListener {
    final MenuItemClickListener owner;

    MenuDownloadListener(MenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://download.10jqka.com.cn/index/download/id/121/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        owner.activity.startActivityForResult(intent, 0);
    }
}

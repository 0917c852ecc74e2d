/*
 * Positive-button handler of the missing-app dialog for key "2016": it ignores the dialog and
 * button index, then views a fixed download address with ACTION_VIEW, started for result with
 * request code 0 on the owning listener's activity.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DzhDownloadListener implements DialogInterface.OnClickListener {

    final MyLoveItemClickListener parent;

    DzhDownloadListener(MyLoveItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://d.wapgw.cn/down/dzh/dzh.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        parent.activity.startActivityForResult(intent, 0);
    }

}

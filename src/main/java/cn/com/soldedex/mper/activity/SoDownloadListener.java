/*
 * Positive-button handler of the missing-app dialog for key "2017": it ignores the dialog and
 * button index, then views a fixed download page with ACTION_VIEW, started for result with request
 * code 0 on the owning listener's activity.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SoDownloadListener implements DialogInterface.OnClickListener {

    final MyLoveItemClickListener parent;

    SoDownloadListener( MyLoveItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("https://m.app.so.com/detail/index?pname=com.bankofshanghai.chsp&id=1763151");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        parent.activity.startActivityForResult(intent, 0);
    }

}

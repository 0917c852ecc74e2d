/*
 * Handles the confirm button of a server alert on the reset screen. If the alert carries a url, it
 * is made absolute, stored on the activity and opened in NewBBarActivity. The dialog is dismissed
 * either way.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.AlertInfo;

class ResetDialogActionListener implements DialogInterface.OnClickListener {
    final ResetDialogTask task;
    private final AlertInfo info;

    ResetDialogActionListener(ResetDialogTask task, AlertInfo info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An alert without a url just closes, and the activity's url field keeps its earlier
        // value.
        if (info.getUrl() != null) {
            String url = info.getUrl();
            task.activity.url = UrlConfig.getAbsoluteUrl(url);
            Bundle bundle = new Bundle();
            bundle.putString("url", task.activity.url);
            Intent intent = new Intent(task.activity, NewBBarActivity.class);
            intent.putExtras(bundle);
            task.activity.startActivity(intent);
        }
        dialog.dismiss();
    }
}

/*
 * Right-button handler for the notice dialog. It opens the notice URL, if any, in NewBBarActivity,
 * then closes the dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.AlertInfo;

class NoticeOpenListener  implements DialogInterface.OnClickListener{
    final NoticeDialogTask task;
    private final AlertInfo notice;
    NoticeOpenListener(NoticeDialogTask task,AlertInfo notice){
        this.task=task;
        this.notice = notice;
    }
    /**
     * 公告对话框中的确定按钮
     */
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        if (notice.getUrl() != null) {
            String url = notice.getUrl();
            // The absolute URL is kept in activity.targetUrl, which both login redirects later
            // pass on under the "url" key.
            task.activity.targetUrl = UrlConfig.getAbsoluteUrl(url);
            Bundle bundle = new Bundle();
            bundle.putString("url", task.activity.targetUrl);
            Intent intent = new Intent(task.activity, NewBBarActivity.class);
            intent.putExtras(bundle);
            task.activity.startActivity(intent);
        }
        // Runs on both paths, so a notice without a URL just closes.
        arg0.dismiss();
    }

}

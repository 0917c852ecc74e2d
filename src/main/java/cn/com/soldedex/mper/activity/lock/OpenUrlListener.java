/*
 * Positive-button handler for ErrorDialogTask. When a URL is present, it finishes the lock screen
 * and opens NewBBarActivity with that URL made absolute.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.config.AppUtils;

class OpenUrlListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask task;
    private final String url;

    OpenUrlListener(ErrorDialogTask task, String url) {
        this.task=task;
        this.url = url;
    }

    /**
     * 框体的url不为空时定义跳转的页面
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With an empty url the click does nothing here, and the dialog cannot be cancelled
        // another way.
        if (!AppUtils.isEmpty(url)) {
            Intent intent = new Intent(task.activity, NewBBarActivity.class);
            // The URL goes straight into the intent extras, with no Bundle and no radio value.
            intent.putExtra("url", UrlConfig.getAbsoluteUrl(url));
            task.activity.finish();
            task.activity.startActivity(intent);
        }
    }

}

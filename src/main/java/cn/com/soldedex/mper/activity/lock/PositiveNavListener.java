/*
 * Handler for the single button of LockPromptTask's one-button dialog. With a URL, it opens
 * NewBBarActivity with the activity's radio value. Without one, it may go to the default page.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

class PositiveNavListener  implements DialogInterface.OnClickListener{
    final LockPromptTask task;
    private final String url;
    private final String code;

    PositiveNavListener(LockPromptTask task, String url, String code){
        this.task=task;
        this.url = url;
        this.code = code;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        String absoluteUrl = UrlConfig.getAbsoluteUrl(url);
        // A null url also takes this branch, because "".equalsIgnoreCase(null) is false.
        if (!"".equalsIgnoreCase(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", absoluteUrl);
            Intent intent = new Intent(task.activity, NewBBarActivity.class);
            intent.putExtra("radio", task.activity.radio);
            intent.putExtras(bundle);
            arg0.dismiss();
            task.activity.startActivity(intent);
        } else {
            // Only status 020 or 005 triggers default navigation. Unlike NegativeNavListener, this
            // branch does not call dismiss().
            if ("020".equals(code) || "005".equals(code)) {
                NavigationUtil.navigateToDefault(task.activity);
            }
        }
    }

}

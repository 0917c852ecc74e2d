/*
 * Handler for the left button of LockPromptTask's two-button dialog. With a URL, it opens that
 * page in NewBBarActivity and passes the activity's radio value. Without one, it may send the user
 * to the default page.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

class NegativeNavListener  implements DialogInterface.OnClickListener {
    final LockPromptTask task;
    private final String url;
    private final String code;

    NegativeNavListener(LockPromptTask task, String url, String code){
        this.task=task;
        this.url = url;
        this.code = code;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        String absoluteUrl = UrlConfig.getAbsoluteUrl(url);
        // Only the empty string takes the else branch. A null url goes to the first branch,
        // because "".equalsIgnoreCase(null) is false.
        if (!"".equalsIgnoreCase(url)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", absoluteUrl);
            Intent intent = new Intent(task.activity, NewBBarActivity.class);
            intent.putExtra("radio",task.activity.radio);
            intent.putExtras(bundle);
            arg0.dismiss();
            task.activity.startActivity(intent);
        } else {
            // Default navigation happens only for status 020 or 005; any other code just closes
            // the dialog.
            if ("020".equals(code) || "005".equals(code)) {
                NavigationUtil.navigateToDefault(task.activity);
            }
            arg0.dismiss();
        }
    }

}

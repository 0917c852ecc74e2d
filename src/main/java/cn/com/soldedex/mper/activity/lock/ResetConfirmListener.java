/*
 * Positive-button handler for the ShowDialogTask alert. It finishes the LockActivity and opens
 * NewBBarActivity at the login-reset address, filling the @version placeholder from appVersion and
 * @CheckState from the activity's loginResult.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

import org.json.JSONException;

class ResetConfirmListener
        implements android.content.DialogInterface.OnClickListener
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        // Stays empty when loginResult has no CheckState or reading it throws, so the placeholder
        // is then replaced by nothing; CheckState 2 puts 2 where @CheckState was.
        String loginView = "";
        if (task.activity.loginResult.has("CheckState"))
        {
            try
            {
                loginView = task.activity.loginResult.getString("CheckState");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // The activity is finished before the new screen starts, and it is still used as the
        // intent's context and to start it.
        task.activity.finish();

        Intent intent = new Intent(task.activity, NewBBarActivity.class);
        Bundle extras = new Bundle();

        String url = UrlConfig.getBankUrl("LOGIN_RESET_URL")
                .replace("@version", task.activity.appVersion)
                .replace("@CheckState", loginView);
        extras.putString("url", url);
        intent.putExtras(extras);
        task.activity.startActivity(intent);
    }

    ResetConfirmListener(ShowDialogTask task1)
    {
        task = task1;
    }

    final ShowDialogTask task;
}

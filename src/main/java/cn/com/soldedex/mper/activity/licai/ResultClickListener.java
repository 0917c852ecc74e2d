/*
 * Confirm-button action for the dialog that ResultDialogRunnable shows after LoginStatusThread
 * gets a non-success status; it acts on the BuyInfoActivity reached through that runnable's
 * thread.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.AlertInfo;

/**
 * Handles the confirm button: statuses "020" and "005" log out and reset the login buttons, and
 * any other status opens the server's URL if one came back.
 */
class ResultClickListener implements DialogInterface.OnClickListener {
    /**
     * owner.owner.activity walks from this runnable to its LoginStatusThread and on to the
     * BuyInfoActivity.
     */
    final ResultDialogRunnable owner;
    private final String status;
    private final AlertInfo result;

    ResultClickListener(ResultDialogRunnable owner, String status, AlertInfo result) {
      this.owner = owner;
      this.status = status;
      this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      if ("020".equalsIgnoreCase(status)) {
        owner.owner.activity.logoutAndResetLoginButtons();
      } else if ("005".equalsIgnoreCase(status)) {
        owner.owner.activity.logoutAndResetLoginButtons();
      } else {
        if (result.getUrl() != null) {
          String url = result.getUrl();
          // The page URL is the server prefix plus the reply's path, stored on the activity as
          // quoteUrl before NewBBarActivity starts with it; with no URL in the reply nothing
          // opens.
          owner.owner.activity.quoteUrl = AppConfig.serverUrl
                  + AppConfig.serverPath + "/" + AppConfig.pagePath + url;
          Bundle bundle = new Bundle();
          bundle.putString("url", owner.owner.activity.quoteUrl);
          Intent intent = new Intent(
                  owner.owner.activity, NewBBarActivity.class);
          intent.putExtras(bundle);
          owner.owner.activity.startActivity(intent);
        }
      }
      // Dismissal comes last and happens on every branch.
      dialog.dismiss();
    }

  }

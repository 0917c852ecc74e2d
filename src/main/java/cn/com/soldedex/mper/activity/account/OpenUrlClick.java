/*
 * Positive-button handler for the confirm dialog. With a non-empty url, it finishes the login
 * activity and opens NewBBarActivity at that url, made absolute by UrlConfig; with an empty url,
 * it only finishes the activity.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.config.AppUtils;

class OpenUrlClick implements DialogInterface.OnClickListener {
  final ConfirmDialogRunnable parent;
  private final String url;

  OpenUrlClick(ConfirmDialogRunnable runnable, String url) {
    this.parent = runnable;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (!AppUtils.isEmpty(url)) {
      Intent goHomeIntent = new Intent(parent.activity, NewBBarActivity.class);
      goHomeIntent.putExtra("url", UrlConfig.getAbsoluteUrl(url));
      // The login screen is finished in both branches, so it closes however the button press is
      // handled.
      parent.activity.finish();
      parent.activity.startActivity(goHomeIntent);
    } else {
      parent.activity.finish();
    }
  }
}

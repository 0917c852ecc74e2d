/*
 * Confirm handler for the status-"034" dialog. It reads CheckState from the activity's current
 * responseJson, finishes the login activity and opens NewBBarActivity at LOGIN_RESET_URL with
 * @version and @CheckState filled in.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

import org.json.JSONException;

class ResetPasswordClick implements DialogInterface.OnClickListener {
  final ShowMessageDialog parent;

  ResetPasswordClick(ShowMessageDialog dialog) {
    this.parent = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // CheckState stays empty when the reply lacks it or reading it fails, so @CheckState is then
    // replaced by an empty string.
    String CheckState = "";
    if (parent.task.activity.responseJson.has("CheckState")) {
      try {
        CheckState = parent.task.activity.responseJson.getString("CheckState");
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    parent.task.activity.finish();
    Intent intent = new Intent(parent.task.activity, NewBBarActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("url", UrlConfig.getBankUrl("LOGIN_RESET_URL")
      .replace("@version", parent.task.activity.appVersion).replace("@CheckState",
          CheckState));
    intent.putExtras(bundle);
    parent.task.activity.startActivity(intent);
  }


}

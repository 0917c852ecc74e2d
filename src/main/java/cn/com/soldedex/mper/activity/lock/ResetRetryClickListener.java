/*
 * Confirm handler for the setup-success dialog. When the activity holds saved device JSON, it is
 * parsed and passed to handleResponse; otherwise LockResetNavigator runs on a new thread.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.soldedex.mper.config.AppUtils;

class ResetRetryClickListener implements DialogInterface.OnClickListener {
    final ResetLockHandler handler;

    ResetRetryClickListener(ResetLockHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (!AppUtils.isEmpty(handler.activity.deviceJson)) {
            try {
                JSONObject targetJson = new JSONObject(handler.activity.deviceJson);
                handler.activity.handleResponse(targetJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new Thread(new LockResetNavigator(handler.activity)).start();
        }
    }
}

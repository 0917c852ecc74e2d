/*
 * Negative-button handler for ErrorDialogTask: when clearDevice is set it stores false under the
 * displayed phone plus "device", then posts FinishLockTask to the UI thread.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class ClearDeviceListener implements DialogInterface.OnClickListener {
    final ErrorDialogTask listener;
    private final boolean clearDevice;

    ClearDeviceListener(ErrorDialogTask listener, boolean clearDevice) {
        this.listener=listener;
        this.clearDevice = clearDevice;
    }

    /**
     * 错误信息中的否定按钮点击事件处理方法
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clearDevice) {
            listener.activity.prefs.edit().putBoolean(listener.activity.displayedPhone + "device", false).commit();
        }
        // Runs after commit(), which writes synchronously, so the flag is saved before the next
        // page runs.
        listener.activity.runOnUiThread(new FinishLockTask(this));
    }


}

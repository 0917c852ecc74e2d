/*
 * Runnable that shows the stored message in an alert on the parent of the owner's host, titled
 * with the system-message string. A tap outside does not close it, and its positive button's
 * handler gets this runnable and the message.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class ShowMessageRunnable implements Runnable {
    private final String message;
    final AssetliabilityActivity owner;

    ShowMessageRunnable(AssetliabilityActivity activity, String str) {
        owner = activity;
        message = str;
    }

    @Override
    public void run() {
        String title = owner.getResources().getString(R.string.systemMSG);
        String s = message;
        String buttonText = owner.getResources().getString(R.string.setseedpwd_btn_submit);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.host.getParent());
        builder.setMessage(s).setTitle(title).setPositiveButton(buttonText, new SessionTimeoutListener(this, s));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}

/*
 * Takes the dialog entry the user picked and runs it as JavaScript in the BusinessActivity's page
 * WebView by loading it as a javascript: URL, then dismisses the dialog.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

class ScriptRunListener implements DialogInterface.OnClickListener {
    final BusinessActivity activity;

    ScriptRunListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String script = activity.dialogOptions[which];
        activity.pageView.getWebkit().loadUrl("javascript:" + script);
        dialog.dismiss();
    }
}

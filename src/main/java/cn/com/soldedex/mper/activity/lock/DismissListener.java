/*
 * Handler for the right-hand button of LockPromptTask's two-button dialog; it only dismisses the
 * dialog, without navigating.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final LockPromptTask task;
    DismissListener(LockPromptTask task){
        this.task=task;
    }
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        arg0.dismiss();
    }

}

/*
 * Dialog item listener that runs, in the BBarActivity's web view, the script string stored for the
 * item the user picked.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * 执行所选项对应的脚本
 */
class BBarItemClickListener implements DialogInterface.OnClickListener {
    final BBarActivity activity;

    BBarItemClickListener(BBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes choiceValues directly, so the array must line up one-to-one with the
        // dialog's items.
        String historyOperational = activity.choiceValues[which];
        // The "javascript:" prefix makes loadUrl evaluate the string as script in the current page
        // instead of navigating.
        activity.navigationPanel.getWebkit().loadUrl("javascript:" + historyOperational);
        dialog.dismiss();
    }
}

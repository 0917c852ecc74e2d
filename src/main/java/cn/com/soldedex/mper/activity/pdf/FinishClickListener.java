/*
 * Dialog button handler that closes the DownloadPDFActivity it was built with, whichever button
 * was pressed.
 */
package cn.com.soldedex.mper.activity.pdf;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    final DownloadPDFActivity activity;

    FinishClickListener(DownloadPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}

/*
 * Dialog button handler that hides the loading indicator of the HuiCaiBaoDetailActivity reached
 * through its handler; HuiCaiBaoDetailHandler attaches it to the fixed notice dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DialogOkListener implements android.content.DialogInterface.OnClickListener {
    final HuiCaiBaoDetailHandler handler;

    DialogOkListener(HuiCaiBaoDetailHandler huicaibaodetailhandler) {
        super();
        handler = huicaibaodetailhandler;
    }

    public void onClick(DialogInterface dialog, int which) {
        handler.activity.hideLoading();
    }
}

/*
 * Dismisses the dialog whose button was pressed and does nothing else. It holds the detail handler
 * that created it.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

 class DismissClickListener2 implements DialogInterface.OnClickListener {
   final HuiCaiBaoDetailHandler owner;
     DismissClickListener2(HuiCaiBaoDetailHandler paramHcbDetailHandle) {
       this.owner = paramHcbDetailHandle;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}

/*
 * Dialog click handler that passes the index of the chosen list entry to the owning activity's web
 * client and then closes the choice dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class BankChoiceListener implements DialogInterface.OnClickListener {
    final NewBBarActivity owner;

    BankChoiceListener(NewBBarActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        owner.webClient.sysClient.setOpenBankCallBack(pos);
        owner.choiceDialog.dismiss();
    }
}

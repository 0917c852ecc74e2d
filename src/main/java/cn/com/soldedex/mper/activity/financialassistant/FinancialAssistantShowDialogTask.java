/*
 * Runnable that shows the FinancialAssistant loading dialog and then sends code 5, so that the
 * handler starts the loading animation on the main thread once the dialog is visible.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

class FinancialAssistantShowDialogTask implements Runnable {

    private final FinancialAssistant financialAssistant;

    FinancialAssistantShowDialogTask(FinancialAssistant financialAssistant) {
        this.financialAssistant = financialAssistant;
    }

    public void run() {
        this.financialAssistant.loadingDialog.show();
        Message msg = new Message();
        msg.what = 5;
        this.financialAssistant.handler.sendMessage(msg);
    }
}

/*
 * Passes the status code from each message's what field to BankingActivity.showResult on the
 * thread that owns this handler.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.os.Handler;
import android.os.Message;

//线程提交完成后调用
class BankingHandler extends Handler {
	final BankingActivity activity;
	
	BankingHandler(BankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showResult(msg.what);
	}
}

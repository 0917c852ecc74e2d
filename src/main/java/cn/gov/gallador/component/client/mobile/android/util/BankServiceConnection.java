/*
 * Receives Android service-binding callbacks for a CardUtil and writes the result straight into
 * that object's fields. On connect it stores the bank service interface. When nothing comes back,
 * or the service drops, it sets continueFlag to false and records a failure reason.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gov.gallador.apptsm.client.mobile.android.bank.service.IServiceForBank$Stub;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

class BankServiceConnection implements ServiceConnection {
	final CardUtil cardUtil;
	BankServiceConnection(CardUtil cardUtil) {
		this.cardUtil = cardUtil;
	}
	@Override
	public void onServiceConnected(ComponentName className,
                                   IBinder service) {
		// asInterface wraps the binder; a null result is handled as a failed bind, with the same
		// flag and reason as a disconnect.
		cardUtil.serviceForBankApp = IServiceForBank$Stub.asInterface(service);
		if(cardUtil.serviceForBankApp == null){
			LogUtil.v("CardUtil", "插件绑定服务失败");
			cardUtil.continueFlag = false;
			cardUtil.failReasion="插件绑定服务失败。";
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
		LogUtil.v("CardUtil", "插件绑定服务失败");
		cardUtil.continueFlag = false;
		cardUtil.failReasion="插件绑定服务失败。";
		// Clearing the reference keeps later code from calling a service that has gone away.
		cardUtil.serviceForBankApp = null;
	}
}

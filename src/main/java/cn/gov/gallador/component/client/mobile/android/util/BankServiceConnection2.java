/*
 * Receives the Android bind callbacks for the bank service and records the outcome in the CardUtil
 * it was built with. A connected binder becomes the serviceForBankTsm interface. A null interface
 * or a disconnect clears continueFlag and sets failReasion, so CardUtil's later card steps stop.
 */
package cn.gov.gallador.component.client.mobile.android.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.gov.gallador.tsm.client.mobile.android.bank.service.IServiceForBank$Stub;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.LogUtil;

/**
 *  绑定服务连接
 */
class BankServiceConnection2 implements ServiceConnection{
	final CardUtil cardUtil;
	BankServiceConnection2(CardUtil ceUtil) {
		this.cardUtil = ceUtil;
	}
	@Override
	public void onServiceConnected(ComponentName name,
			IBinder service) {
		cardUtil.serviceForBankTsm = IServiceForBank$Stub.asInterface(service);
		// asInterface gives null when the binder passed in is null, so this catches a bind that
		// delivered no binder.
		if (cardUtil.serviceForBankTsm == null) {
			LogUtil.v("CardUtil", "插件绑定服务失败");
			cardUtil.continueFlag = false;
			cardUtil.failReasion = "插件绑定服务失败。";
		}
		LogUtil.v("CardUtil", "插件绑定服务成功");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		LogUtil.v("CardUtil", "插件绑定服务失败");
		cardUtil.continueFlag = false;
		cardUtil.failReasion = "插件绑定服务失败。";
		cardUtil.serviceForBankTsm = null;
	}
	
}

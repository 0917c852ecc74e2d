/*
 * On message 0, unless the bridge's flag is 1, opens a login screen for the number held in
 * lastPath. It opens the gesture lock screen when a lock is enabled for that number, and the
 * password login screen otherwise. Any other message code does nothing.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.data.GestureDao;

class LockRedirectHandler extends Handler {
	final SysClientJsImpl jsImpl;

	LockRedirectHandler(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				if (jsImpl.flag != 1) {
					Bundle bundle = new Bundle();
	                // Either target screen receives lastPath under the extra key phonenum.
	                bundle.putString("phonenum", jsImpl.lastPath);
	                Intent intent = null;
	                if(!GestureDao.getInstance().isLockEnabled(jsImpl.lastPath)) {
	                    intent = new Intent(jsImpl.loginActivity, LoginMBankActivityNew.class);
	                } else {
	                    intent = new Intent(jsImpl.loginActivity, LockActivity.class);
	                }
	                intent.putExtras(bundle);
	                jsImpl.activity.startActivity(intent);
				}
				break;
		}
	}
}

/*
 * Takes a key string from a message. A non-empty key is joined to the bridge's download URL, saved
 * in private preferences under a hash of the download host, and then handed to invokeCallback. An
 * empty key, or any exception raised while saving, is only logged.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.crypto.HashUtil;

class KeyStoreHandler extends Handler {
	final SysClientJsImpl jsImpl;

	KeyStoreHandler(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void handleMessage(Message msg) {
		String key = (String)msg.obj;
		if (AppUtils.isNotEmpty(key)) {
			try {
				StringBuffer sb = new StringBuffer();
				// For example, URL u, separator | and key k give u|k.
				sb.append(jsImpl.downLoadUrl).append(jsImpl.cacheSeparator).append(key);
				String realSavePath = sb.toString();
				SharedPreferences sp = jsImpl.activity.getSharedPreferences("APP_KEYS_STORE", Context.MODE_PRIVATE);
				sp.edit().putString(
						HashUtil.hash(jsImpl.downloadHost), 
						realSavePath).commit();
				jsImpl.invokeCallback(key);
			} catch (Exception e) {
				Logger.warn(jsImpl.tag, "key加密失败");
				e.printStackTrace();
			}
		} else {
			Logger.warn(jsImpl.tag, "key读取失败");
		}
	}
}

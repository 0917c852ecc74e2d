/*
 * Encrypts the page's "data" field with DesCipher under the CipherKeys key and IV and passes the
 * result to the page's callback through a javascript: URL. A comma-separated value is split, and
 * each piece is encrypted on its own and rejoined with commas, so "a,b" yields enc(a),enc(b). A
 * null request does nothing; errors are logged and the callback is not called.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.config.CipherKeys;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.DesCipher;

import org.json.JSONObject;

class EncryptDataRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	private final String json;

	/**
	 * 构造函数,保存页面传过来的数据
	 * 
	 * @param json
	 *            页面传入的数据
	 */
	EncryptDataRunnable(SysClientJsImpl asysclientjsimpl, String json) {
		sysClientJSIMpl = asysclientjsimpl;
		this.json = json;
	}

	@Override
	public void run() {

		String encryptData = this.json;
		String plainData = "";
		try {
			if (encryptData != null) {

				JSONObject jsonObject = new JSONObject(this.json);
				String data = jsonObject.getString("data");

				// 以逗号分隔的多项数据逐项处理
				if (data.indexOf(",") != -1) {
					// split drops trailing empty pieces, so "a,b," encrypts only a and b.
					String[] strs = data.split(",");
					for (int i = 0, len = strs.length; i < len; i++) {
						plainData += DesCipher.getInstance(
								CipherKeys.getKey(), CipherKeys.getIv()).encrypt(strs[i]);
						if (i != len - 1) {
							plainData += ",";
						}
					}
				} else {
					plainData = DesCipher.getInstance(
							CipherKeys.getKey(), CipherKeys.getIv()).encrypt(data);
				}
				// 取得页面的callback方法
				String callback = jsonObject.optString("callback");
				// 调用页面的callback方法将加密后的数据传给页面
				sysClientJSIMpl.webView.loadUrl("javascript:" + callback
						+ "('" + plainData + "')");

			}

		} catch (Exception e) {
			Logger.logError(sysClientJSIMpl.tag, "sysclientJSIMpl"
					+ e.toString());
		}
	}

}

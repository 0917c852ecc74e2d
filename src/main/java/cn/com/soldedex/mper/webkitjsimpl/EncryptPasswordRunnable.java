/*
 * Encrypts the password fields in a page request, then the whole payload, and returns the result
 * to the page's callback. The "data" string is parsed as a nested JSON object, and each non-empty
 * TrsPassword, OldPassword and Password is replaced by RsaHelper.rsaEncrypt output. Its input
 * encoding depends on PwdFlag: 1 uses hexEncodePadded, 2 uses hexEncodeWithPrefix, and other
 * values leave the fields as they are. If reading the flag or any of those steps throws, the catch
 * block applies prefixLengthAndHex instead. The result is serialized, encrypted with AppEncryptor
 * and sent to the callback; any other failure closes the wait panel and is logged.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.AppEncryptor;
import cn.com.soldedex.mper.util.crypto.RsaHelper;

import org.json.JSONObject;

class EncryptPasswordRunnable implements Runnable {
	
	final SysClientJsImpl sysClientJSIMpl;

	private final String json;

	/**
	 * 构造函数,保存页面传过来的数据
	 * 
	 * @param json
	 *            页面传入的数据
	 */
	EncryptPasswordRunnable(SysClientJsImpl asysclientjsimpl, String json) {
		sysClientJSIMpl = asysclientjsimpl;
		this.json = json;
	}

	/**
	 * 对页面传入数据中的密码字段进行加密
	 */
	@Override
	public void run() {

		if (json != null) {
			try {
				JSONObject jsonObject = new JSONObject(this.json);
				String data = jsonObject.getString("data");
				
				// data is itself a JSON string and is parsed a second time; a value that is not an
				// object throws to the outer catch.
				JSONObject dataJSON = new JSONObject(data);
				
				try{
					// getInt throws when PwdFlag is absent or not numeric, which sends control to
					// the catch block below as a third encoding path.
					int pwdFlag = dataJSON.getInt("PwdFlag");
					if(pwdFlag == 1){
						// A field is replaced in place only when it is present and non-empty;
						// absent or empty fields pass through unchanged.
						if(dataJSON.has("TrsPassword")){
							String trsPassword = dataJSON.getString("TrsPassword");
							boolean flag1 = trsPassword != null;
							boolean flag2 = trsPassword.length() != 0;
							//判断是否存在交易密码
							if(flag1 & flag2){
								String encryptTrsPassword = RsaHelper.rsaEncrypt(RsaHelper
										.hexEncodePadded(trsPassword),
										sysClientJSIMpl.activity);
								dataJSON.put("TrsPassword", encryptTrsPassword);
							}
						}
						if(dataJSON.has("OldPassword")){
							String oldPassword = dataJSON.getString("OldPassword");
							boolean flag1 = oldPassword != null;
							boolean flag2 = oldPassword.length() != 0;
							//判断是否存在旧密码
							if(flag1 & flag2){
								String encryptTrsPassword = RsaHelper.rsaEncrypt(RsaHelper
										.hexEncodePadded(oldPassword),
										sysClientJSIMpl.activity);
								dataJSON.put("OldPassword", encryptTrsPassword);
							}
						}
						if(dataJSON.has("Password")){
							String password = dataJSON.getString("Password");
							boolean flag1 = password != null;
							boolean flag2 = password.length() != 0;
							//判断是否存在登录密码
							if(flag1 & flag2){
								String encryptTrsPassword = RsaHelper.rsaEncrypt(RsaHelper
										.hexEncodePadded(password),
										sysClientJSIMpl.activity);
								dataJSON.put("Password", encryptTrsPassword);
							}
						}
					}else if(pwdFlag == 2){
						if(dataJSON.has("TrsPassword")){
						String trsPassword = dataJSON.getString("TrsPassword");
						boolean flag1 = trsPassword != null;
						boolean flag2 = trsPassword.length() != 0;
						if(flag1 & flag2){
							String casTrsPassword = RsaHelper.rsaEncrypt(
									RsaHelper.hexEncodeWithPrefix(trsPassword),
									sysClientJSIMpl.activity);
							dataJSON.put("TrsPassword", casTrsPassword);
						}
						}
						if(dataJSON.has("OldPassword")){
							String oldPassword = dataJSON.getString("OldPassword");
							boolean flag1 = oldPassword != null;
							boolean flag2 = oldPassword.length() != 0;
							
							if(flag1&flag2){
								String casOldPassword = RsaHelper.rsaEncrypt(
										RsaHelper.hexEncodeWithPrefix(oldPassword),
										sysClientJSIMpl.activity);
								dataJSON.put("OldPassword", casOldPassword);
							}
						}
						if(dataJSON.has("Password")){
							String password = dataJSON.getString("Password");
							boolean flag1 = password != null;
							boolean flag2 = password.length() != 0;
							if(flag1&flag2){
								String casPassword = RsaHelper.rsaEncrypt(
										RsaHelper.hexEncodeWithPrefix(password),
										sysClientJSIMpl.activity);
								dataJSON.put("Password", casPassword);
							}
						}
					}
				}catch(Exception e){
					// Fallback encoding path; the JSON calls here can still throw, and that lands
					// in the outer catch.
					if(dataJSON.has("TrsPassword")){
						String trsPassword = dataJSON.getString("TrsPassword");
						boolean flag1 = trsPassword != null;
						boolean flag2 = trsPassword.length() != 0;
						if(flag1 & flag2){
							String originalTrsPassword = RsaHelper.rsaEncrypt(
									RsaHelper.prefixLengthAndHex(trsPassword),
									sysClientJSIMpl.activity);
							dataJSON.put("TrsPassword", originalTrsPassword);
						}
					}
					
					if(dataJSON.has("OldPassword")){
						String oldPassword = dataJSON.getString("OldPassword");
						boolean flag1 = oldPassword != null;
						boolean flag2 = oldPassword.length() != 0;
						if(flag1&flag2){
							String originalOldPassword = RsaHelper.rsaEncrypt(
									RsaHelper.prefixLengthAndHex(oldPassword),
									sysClientJSIMpl.activity);
							dataJSON.put("OldPassword", originalOldPassword);
						}
					}
					
					if(dataJSON.has("Password")){
						String password = dataJSON.getString("Password");
						boolean flag1 = password != null;
						boolean flag2 = password.length() != 0;
						if(flag1&flag2){
							String originalPassword = RsaHelper.rsaEncrypt(
									RsaHelper.prefixLengthAndHex(password),
									sysClientJSIMpl.activity);
							dataJSON.put("Password", originalPassword);
						}
					}
				}
				
				// The whole object, with whatever fields were replaced, is serialized and
				// encrypted as one string using the Application context.
				data = dataJSON.toString();
				String encryptData = null;
				
				encryptData = AppEncryptor.encrypt(
						sysClientJSIMpl.activity.getApplication(), data);

				// 取得页面的callback方法
				String callback = jsonObject.getString("callback");
				// 调用页面的callback方法将加密后的数据传给页面
				sysClientJSIMpl.webView.loadUrl("javascript:" + callback
						+ "('" + encryptData + "')");

			} catch (Exception e) {
				// 关闭等待模态对话框
				sysClientJSIMpl.activity
						.runOnUiThread(new CloseWaitPanelRunnable(this));
                Logger.logError("Encrypt Data Error!", e.toString());
            }
		}

	}

}

/*
 * Sends the new gesture password to the server and records the result. It posts an encrypted JSON
 * body with the pattern length and encoded pattern to the setLockPsw URL, reusing or lazily
 * creating the application's shared HttpClient. On HTTP 200 with STATUS "1", it stores one lock
 * record per saved phone and sends message 1 to uiHandler. Other replies send 2 when they contain
 * MSG and 3 otherwise. A non-200 status or any exception hides loading and shows an error dialog;
 * the request blocks the calling thread.
 */
package cn.com.soldedex.mper.activity.lock;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.AppEncryptor;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class SetGestureLockRunnable implements Runnable {
	
	final NewLockResetActivity activity;

	SetGestureLockRunnable(final NewLockResetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String msg = null;
		try {
			final JSONObject postData = new JSONObject();
			// PwdLen is the digit count of hint, so "12369" gives "5".
			postData.put("PwdLen", String.valueOf(activity.hint.length()));
			postData.put("SignPWD", activity.encodeText(activity.hint));
			String encodedData = AppEncryptor.encrypt(
					(MobileBankApplication) activity.getApplication(),
					postData.toString());
			String url = UrlConfig.getUrl("setLockPsw");
			final HttpPost post = new HttpPost(url);
			post.setEntity(new StringEntity(encodedData, "UTF-8"));
			HttpResponse response = null;
			// The first request stores the new client on the application, so later requests share
			// it.
			if (activity.app.getHttpClient() == null) {
				final HttpClient client = HttpClientFactory.getInstance()
						.newClient();
				activity.app.setHttpClient(client);
				response = client.execute(post);
			} else {
				response = activity.app.getHttpClient().execute(post);
			}
			final StatusLine statusLine = response.getStatusLine();
			if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
				String resultString = EntityUtils
						.toString(response.getEntity());
				activity.jsonData = new JSONObject(resultString);
				if (activity.jsonData.optString("STATUS").equalsIgnoreCase("1")) {
					
					// SkipClickListener serves as the record here: its title is the saved phone
					// and its content "1".
					final SkipClickListener listener = new SkipClickListener();
					listener.setTitle(activity.savedPhone);
					listener.setContent("1");
					// 已有记录时先删除再保存
					if (activity.manager.exists(activity.savedPhone)) {
						// Deleting an existing row first keeps a single record per phone.
						activity.manager.deleteByPhone(activity.savedPhone);
					}
					activity.manager.insertLock(listener);
					activity.hideLoading();
					activity.uiHandler.sendEmptyMessage(1);
				} else {
					if (activity.jsonData.has("MSG")) {
						activity.hideLoading();
						activity.uiHandler.sendEmptyMessage(2);
					} else {
						activity.hideLoading();
						activity.uiHandler.sendEmptyMessage(3);
					}
				}
			} else {
				Logger.logInfo("psw", "手势密码设置失败");
				msg = activity.getResources().getString(
						R.string.login_faill_services_erroecode);
			}
		} catch (final Exception e) {
			Logger.logInfo("psw", "手势密码设置错误" + e.toString());
			e.printStackTrace();
			msg = activity.getResources().getString(
					R.string.system_exception_please_login_agin);
		}

		// msg is set only on the non-200 and exception paths; replies that were parsed skip this
		// dialog.
		if (msg != null) {
			activity.hideLoading();
			activity.showDialog(msg, null);
		}

	}

}

/*
 * Posts to the fund buy URL off the main thread and parses the reply with HcbDataManager.parse
 * into the adapter's queryResult. Status "1" opens NewBBarActivity on the server page built from
 * the reply's URL suffix. Any other status sends what=1 to the adapter's handler, which reads the
 * same queryResult to build a dialog. Any exception is printed, and then nothing is shown.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.util.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

class HcbQueryThread extends Thread {
	final HcbUnloginAdapter owner;
	private final String url;

	HcbQueryThread(HcbUnloginAdapter owner, String urlStr) {
		super();
		this.owner = owner;
		this.url = urlStr;

	}

	@Override
	public void run() {
		Message msg = new Message();
		try {

			Bundle bundle = new Bundle();
			bundle.putString("radio", "2");
			bundle.putString("url", url);
			HttpPost request = new HttpPost(url);
			HttpClient client = null;

			// The application's HttpClient is used when present. The factory supplies a fresh
			// client only when the application has none.
			if (owner.app.getHttpClient() == null) {
				client = HttpClientFactory.getInstance().newClient();
			} else {
				client = owner.app.getHttpClient();
			}

			HttpResponse response = client.execute(request);

			// The response body is decoded as UTF-8 before parsing.
			String responseStr = EntityUtils.toString(response.getEntity(), "UTF-8");
			// queryResult is assigned before the handler message is sent, so the handler reads the
			// reply from this request.
			owner.queryResult = HcbDataManager.parse(responseStr);
			if ("1".equalsIgnoreCase(owner.queryResult.getStatus())) {
				Intent intent = null;
				String urlSuffix = owner.queryResult.getUrl();
				String strUrl = AppConfig.serverUrl + AppConfig.serverPath + "/" + AppConfig.pagePath + urlSuffix;
				// This replaces the "url" put earlier with the server page address, while radio
				// stays "2".
				bundle.putString("url", strUrl);
				intent = new Intent(owner.activity2, NewBBarActivity.class);
				intent.putExtras(bundle);
				owner.activity2.startActivity(intent);
			} else {
				msg.what = 1;
				owner.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}

/*
 * Background thread that posts ProductCode and Product_Flag to the given URL and parses the reply
 * with ResponseParser into an AlertInfo. A status of "1" opens the reply's relative URL in
 * NewBBarActivity; any other status posts a BuyInfoResultDialog to the host's UI thread, carrying
 * that status as its code. Any exception is printed and the loading view is hidden.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

class BuyInfoCheckThread extends Thread {
	private final String url;

	final BuyInfoEnclosed owner;

	BuyInfoCheckThread(BuyInfoEnclosed owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public void run() {
		try {
			// The product code and flag travel in the query string; no request body is set.
			HttpPost post = new HttpPost(url + "?ProductCode="
					+ owner.productCode + "&Product_Flag="
					+ owner.productFlag);
			HttpResponse response = null;
			// The application's shared HttpClient is used when one exists; otherwise a new client
			// from HttpClientFactory serves this request.
			if (owner.app.getHttpClient() != null) {
				response = owner.app.getHttpClient().execute(post);
			} else {
				HttpClient newClient = HttpClientFactory.getInstance()
						.newClient();
				response = newClient.execute(post);
			}
			HttpEntity entity = response.getEntity();
			String value = EntityUtils.toString(entity, "UTF-8");
			ResponseParser parser = new ResponseParser();
			AlertInfo info = parser.parseDialog(value);
			String code = info.getStatus();

			if ("1".equalsIgnoreCase(info.getStatus())) {
				String urlpost = info.getUrl();
				// The loading dialog is hidden on both branches before the next screen or dialog
				// appears.
				owner.hideLoading();
				// The address joins the server URL, server path, a slash, the page path and the
				// relative URL, and is also kept in the owner's pendingUrl.
				owner.pendingUrl = AppConfig.serverUrl + AppConfig.serverPath
						+ "/" + AppConfig.pagePath + urlpost;
				Bundle bundle = new Bundle();
				bundle.putString("url", owner.pendingUrl);
				Intent intent = new Intent(owner,
						NewBBarActivity.class);
				intent.putExtras(bundle);
				owner.startActivity(intent);
			} else {
				owner.host.runOnUiThread(new BuyInfoResultDialog(this, info,
						code));
				owner.hideLoading();
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.hideLoading();
		}
	}
}

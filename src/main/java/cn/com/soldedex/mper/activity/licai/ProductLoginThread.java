/*
 * Requests a login for the first product of the hot-product list in the background and acts on the
 * reply. It appends that product's code and flag as query parameters to the login service URL, and
 * posts it with the app's shared client when there is one, or a new client otherwise. It reads
 * STATUS and an alert from the JSON reply. On STATUS "1" it opens the returned page URL in a
 * NewBBarActivity; otherwise it posts a LoginResultRunnable to the handler so the alert is shown
 * on the UI thread. Every outcome, exceptions included, ends by stopping the loading indicator.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class ProductLoginThread extends Thread {

	final HotActivity activity;

	ProductLoginThread(HotActivity hotactivity) {
		activity = hotactivity;
	}

	public void run() {

		StringBuffer url = new StringBuffer(
		String.valueOf(AppConfig.buildServiceUrl("HCLC_LOGIN_URL")));

		url.append("?ProductCode=").append(
				(this.activity.productList.getProducts().get(0)
						.getBankName()));
		url.append("&Product_Flag=").append(
				(this.activity.productList.getProducts().get(0)
						.getIncome()));
		try {
			HttpPost post = new HttpPost(url.toString());

			HttpResponse resp = null;
			if (activity.app.getHttpClient() != null) {
				resp = activity.app.getHttpClient().execute(post);
			} else {
				resp = HttpClientFactory.getInstance().newClient().execute(post);
			}

			String jsonResult = EntityUtils.toString(resp.getEntity(), "UTF-8");

			// The alert is parsed from every reply, though only the failure branch passes it on.
			JSONObject json = new JSONObject(jsonResult);
			ResponseParser r = new ResponseParser();
			AlertInfo alert = r
					.parseDialog(jsonResult);
			if ("1".equalsIgnoreCase(json.getString("STATUS"))) {
				String returnUrl = json.getString("url");
				// 重新配置URL
				
				activity.productType = new StringBuilder()
						.append(AppConfig.serverUrl)
						.append(AppConfig.serverPath)
						.append("/")
						.append(AppConfig.pagePath)
						.append(returnUrl)
						.toString();
				// 跳转
				Bundle bundle = new Bundle();
				bundle.putString("url", activity.productType);
				
				Intent mIntent = new Intent(activity,
						NewBBarActivity.class);
				mIntent.putExtras(bundle);
				activity.startActivity(mIntent);

				// 关闭loading状态图
				stopLoading();

			} else {
				activity.handler.post(new LoginResultRunnable(this,alert, json
						.getString("STATUS")));
				stopLoading();
				
			}

		} catch (Exception e) {

			e.printStackTrace();
			stopLoading();
		}

	}

	// 停止 Animation和loading动画
	private void stopLoading() {
		// Both null checks let this run before the loading animation or dialog exists.
		if (activity.mLoadingAnimationDrawable != null) {
			activity.mLoadingAnimationDrawable.stop();
			
		}

		if (activity.mLoadingDialog != null) {
			activity.mLoadingDialog.dismiss();
		}

	}

}

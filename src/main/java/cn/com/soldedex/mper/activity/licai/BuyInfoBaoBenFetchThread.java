/*
 * Background thread that posts a JSON body holding the product code and a Flag of "3" to the bank
 * URL registered under HCLC_FDF_URL. The raw response text is stored in the owner's pendingUrl,
 * then owner.handler16 gets what 1 if that text is non-empty and what 2 if it is empty. Because
 * the field is written before the message is sent, pendingUrl is already set when the handler sees
 * what 1.
 */
package cn.com.soldedex.mper.activity.licai;

import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

class BuyInfoBaoBenFetchThread extends Thread {
	private final String productCode;

	final BuyInfoBaoBenEnclosed owner;

	BuyInfoBaoBenFetchThread(BuyInfoBaoBenEnclosed owner,
			String productCode) {
		this.owner = owner;
		this.productCode = productCode;
	}

	public void run() {
		HttpResponse response = null;
		// This Message object is used only on the success path; the catch blocks send empty
		// messages instead.
		Message message = new Message();
		HttpPost post = null;
		StringEntity stringEntity = null;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("ProfolioProductCode", productCode);
			jsonObject.put("Flag", "3");
			final String url = UrlConfig.getBankUrl("HCLC_FDF_URL");
			// The request body is encoded as UTF-8, and the response is decoded as UTF-8 below.
			stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
			post = new HttpPost(url);
			post.setEntity(stringEntity);
			// Each run builds a fresh client from HttpClientFactory rather than reusing a shared
			// one.
			HttpClient newClient = HttpClientFactory.getInstance().newClient();
			response = newClient.execute(post);
			owner.pendingUrl = EntityUtils.toString(response.getEntity(), "UTF-8");

			Logger.logInfo("hclcURL", "返回json结果  ：" + owner.pendingUrl);

			if (!"".equalsIgnoreCase(owner.pendingUrl)) {
				message.what = 1;
				owner.handler16.sendMessage(message);
			} else {
				message.what = 2;
				owner.handler16.sendMessage(message);
			}

		} catch (ClientProtocolException e) {
			// A failed request or a bad response is reported to the handler as what 2.
			Logger.logWarn("TAG", "解析失败", e);
			owner.handler16.sendEmptyMessage(2);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logWarn("TAG", "解析失败", e);
			owner.handler16.sendEmptyMessage(2);
		} finally {
			// The loading dialog is hidden on every path, including failures.
			owner.hideLoading();
		}
	}
}

/*
 * Fetches the product list for a product flag in the background for the enclosed-product screen,
 * posting a JSON body with the flag to the configured product-info URL. The reply must carry
 * STATUS "1", ignoring case, and a non-empty body. It is then parsed into the activity's
 * dataManager and the handler gets message 1. Any other status, an empty body, a null parse result
 * or any exception sends message 2. The list is stored before the message is sent, so the handler
 * sees it.
 */
package cn.com.soldedex.mper.activity.licai;

import android.os.Message;

import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class ProductInfoThread extends Thread {
	final EnclosedActivity activity;

	private final String productFlag;

	ProductInfoThread(EnclosedActivity enclosedactivity, String flag) {
		activity = enclosedactivity;

		productFlag = flag;
	}

	@Override
	public void run() {
		// Every path, the two catches included, sets what to 1 or 2 on this one Message before
		// sending it.
		Message message = new Message();
		HttpPost post = null;
		StringEntity stringEntity = null;
		HttpResponse response = null;
		String entityResult = null;
		JSONObject json = null;

		try {
			json = new JSONObject();
			json.put("ProductFlag", productFlag);

			String url = UrlConfig.getBankUrl("HCLC_PRODUCT_INFO_URL");
			Logger.logInfo("hclcURL", url);

			// 创建HttpPost对象。传入目标url
			
			stringEntity = new StringEntity(json.toString(), "UTF-8");
			post = new HttpPost(url);
			// json结果存于httpentity中
			post.setEntity(stringEntity);
			response = HttpClientFactory.getInstance().newClient().execute(post);
			// 输出到json
			entityResult = EntityUtils.toString(response.getEntity(), "UTF-8");
			Logger.logInfo("hclcURL", "返回json结果  ："
					+ entityResult);
			// STATUS is read before the empty-body check, so an empty or non-JSON body throws and
			// the catch below sends message 2.
			if (new JSONObject(entityResult).getString("STATUS")
					.equalsIgnoreCase("1")) {
				if (!"".equalsIgnoreCase(entityResult.trim())) {
					ResponseParser responseParser = new ResponseParser();
					activity.dataManager = responseParser
							.parseProductList(entityResult);

					Logger.logError(
							"hclcURL",
							"输出结果：    "
									+ activity.dataManager
											.getProducts()
											.size());
					// Unlike the hot-product thread, an empty but non-null product list still
					// sends code 1.
					if (activity.dataManager != null) {
						message.what = 1;
						activity.handler.sendMessage(message);
					} else {// 底层产品列表为空， 跳过 初始化list
						message.what = 2;
						activity.handler.sendMessage(message);
					}

				} else {
					// 初始化list
					message.what = 2;
					activity.handler.sendMessage(message);
				}

			} else {
				// 初始化list
				message.what = 2;
				activity.handler.sendMessage(message);

			}

		} catch (ClientProtocolException e) {
			Logger.logWarn("TAG", "解析失败", e);
			message.what = 2;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();

			Logger.logWarn("TAG", "解析失败", e);
			message.what = 2;
			activity.handler.sendMessage(message);
		}
	}

}

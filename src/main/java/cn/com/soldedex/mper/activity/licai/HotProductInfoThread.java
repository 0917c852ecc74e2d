/*
 * Fetches product details for one product flag in the background and reports the result to the
 * hot-product screen through its handler. It posts a JSON body holding the flag to the configured
 * product-info URL and parses the reply into the activity's product list. It sends message 1 when
 * that list has products, and message 2 on an empty body, an empty list or any exception. The list
 * is written from this thread before the message is sent, so the handler reads it only after it is
 * set.
 */
package cn.com.soldedex.mper.activity.licai;

import android.os.Message;
import android.util.Log;

import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class HotProductInfoThread extends Thread {

	final HotActivity activity;

	private final String productFlag;

	HotProductInfoThread(HotActivity hotactivity, String flag) {
		activity = hotactivity;
		productFlag = flag;
	}

	@Override
	public void run() {

		// Every branch, the two catches included, sets what on this one Message before sending it.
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
			Log.e("anl", "url11111111111111==============" + url);
			Log.d("hclcURL",url);

			// 创建HttpPost对象。传入目标url
			stringEntity = new StringEntity(json.toString(), "UTF-8");
			post = new HttpPost(url);
			// json结果存于httpentity中
			post.setEntity(stringEntity);

			response = HttpClientFactory.getInstance().newClient().execute(post);
			// 输出到json
			entityResult = EntityUtils.toString(response.getEntity(), "UTF-8");

			// An empty body sends message 2; a null body from the entity throws first and the
			// catch below sends 2.
			if (!"".equalsIgnoreCase(entityResult.trim())) {
				ResponseParser responseParser = new ResponseParser();
				activity.productList = responseParser.parseProductList(entityResult);
				// Reads the size before the null check, so a null parse throws and the catch
				// sends 2.
				Log.e("hclcURL",
						"输出结果：    "
								+ activity.productList.getProducts().size());
				// A parsed list with zero products takes the code 2 branch, so the handler never
				// reads element 0 of an empty list.
				if (activity.productList != null
						&& activity.productList.getProducts().size() > 0) {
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

		} catch (ClientProtocolException e) {
			Log.e("TAG", "解析失败", e);
			message.what = 2;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("TAG", "解析失败", e);
			message.what = 2;
			activity.handler.sendMessage(message);
		}
	}

}

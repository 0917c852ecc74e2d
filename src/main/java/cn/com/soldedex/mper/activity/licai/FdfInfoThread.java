/*
 * Background request for one product's document on behalf of BuyInfoActivity. It posts a JSON body
 * with the product code to the configured HCLC_FDF_URL endpoint on a new client, and stores the
 * raw reply on the activity as quoteTitle. It then signals the outcome through the activity's
 * messageHandler.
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

/**
 * Fetches the document for one product code and posts to messageHandler: 1 for a non-empty body, 2
 * for an empty one or a failed request.
 */
class FdfInfoThread extends Thread {
    private final String productCode;
    final BuyInfoActivity activity;


    FdfInfoThread(BuyInfoActivity activity, String productCode) {
      this.activity = activity;
      this.productCode = productCode;
    }

    @Override
    public void run() {

      Message message = new Message();
      StringEntity entity = null;
      HttpPost httpPost = null;
      HttpResponse response = null;
      JSONObject jsonObject = null;
        try {
        // The request body is {"ProfolioProductCode": code, "Flag": "3"}, encoded as UTF-8.
        jsonObject = new JSONObject();
        jsonObject.put("ProfolioProductCode", productCode);
        jsonObject.put("Flag", "3");
        String url = UrlConfig.getBankUrl("HCLC_FDF_URL");
        entity = new StringEntity(jsonObject.toString(), "UTF-8");
        httpPost = new HttpPost(url);
          httpPost.setEntity(entity);
          HttpClient hClient = HttpClientFactory.getInstance().newClient();
          response = hClient.execute(httpPost);
          // The reply is written to the shared quoteTitle field before any message is sent, so the
          // handler of message 1 can read it from the activity.
          activity.quoteTitle = EntityUtils.toString(response.getEntity(), "UTF-8");
          Logger.logInfo("hclcURL", "返回json结果  ：" + activity.quoteTitle);
          // Only an exactly empty body counts as empty; a body of spaces still sends 1.
          if (!"".equalsIgnoreCase(activity.quoteTitle)) {
            message.what = 1;
            activity.messageHandler.sendMessage(message);
          } else {
            message.what = 2;
            activity.messageHandler.sendMessage(message);
          }
        } catch (ClientProtocolException e) {
          Logger.logWarn("TAG", "解析失败", e);
          // Failures send code 2 just like an empty reply, and quoteTitle keeps its earlier value
          // when the request itself failed.
          activity.messageHandler.sendEmptyMessage(2);
        } catch (Exception e) {
          e.printStackTrace();
          Logger.logWarn("TAG", "解析失败", e);
          activity.messageHandler.sendEmptyMessage(2);
        }finally{
          // The loading dialog is hidden whether the request succeeds or fails.
          activity.hideLoading();
        }
    }


  }

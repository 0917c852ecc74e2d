/*
 * Background load of the product list shown by MoreActivity. It posts a JSON body with the product
 * flag to the HCLC_PRODUCT_INFO_URL endpoint on a new client. ResponseParser turns the reply into
 * the activity's productList field, and the activity's handler is told the outcome, with exactly
 * one Message sent on each path.
 */
package cn.com.soldedex.mper.activity.licai;

import android.os.Message;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.ProductDataManager;
import cn.com.soldedex.mper.util.HttpClientFactory;

/**
 * Fetches the product list for one product flag and reports to handler: 1 when a list was
 * parsed, 2 when the body is blank or parsing returns null.
 */
class ProductInfoThread2 extends Thread {
    private final String productFlag;
    final MoreActivity activity;

    ProductInfoThread2(MoreActivity activity, String productFlag) {
      this.activity = activity;
      this.productFlag = productFlag;
    }

    @Override
    public void run() {
      Message message = new Message();
      String url;
      JSONObject jsonObject = new JSONObject();
      HttpEntity httpEntity = null;
      StringEntity entity = null;
      HttpPost httpPost = null;
      HttpResponse response = null;
      try {
        // Body is {"ProductFlag": flag}, sent as UTF-8 JSON.
        jsonObject.put("ProductFlag",productFlag);
        url = UrlConfig.getBankUrl("HCLC_PRODUCT_INFO_URL");
        entity = new StringEntity(jsonObject.toString(),"UTF-8");
        httpPost = new HttpPost(url);
        httpPost.setEntity(entity);
        HttpClient hClient = HttpClientFactory.getInstance().newClient();
        response = hClient.execute(httpPost);
        httpEntity = response.getEntity();

        String returnString = EntityUtils.toString(httpEntity, "UTF-8");
        // The body is trimmed before the check, so a reply of only whitespace counts as empty and
        // sends 2 without parsing.
        if(!"".equalsIgnoreCase(returnString.trim())){
          ResponseParser handler = new ResponseParser();
          // productList is replaced before the null check, so a reply that parses to null also
          // clears any earlier list on the activity.
          activity.productList = handler.parseProductList(returnString);
          ProductDataManager data=activity.productList;
          if(activity.productList != null){
            message.what = 1;
            activity.handler.sendMessage(message);
          }else{
            message.what = 2;
            activity.handler.sendMessage(message);
          }
        }else{
          message.what = 2;
          activity.handler.sendMessage(message);
        }
      } catch (ClientProtocolException e) {
        // Any exception, from the request or from parsing, sends 2; productList keeps its earlier
        // value if the failure came before it was assigned.
        e.printStackTrace();
        message.what = 2;
        activity.handler.sendMessage(message);
      } catch (Exception e) {
        e.printStackTrace();
        message.what = 2;
        activity.handler.sendMessage(message);
      }
    }
  }

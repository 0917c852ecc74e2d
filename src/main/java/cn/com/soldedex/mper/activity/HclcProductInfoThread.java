/*
 * Requests product information for one product flag on a worker thread and signals the activity's
 * handler5 with a code. The flag is sent as the JSON body {"ProductFlag": flag} in a UTF-8 POST to
 * the URL configured under HCLC_PRODUCT_INFO_URL, using a new DefaultHttpClient for each request.
 * A blank body sends 4. Otherwise the flag, ignoring case, picks 1 for "hot", 2 for "fine" and 3
 * for any other value. Any exception is logged and no message is sent.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.Logger;

class HclcProductInfoThread extends Thread {

    final HuiCaiLiCaiActivity activity;
    private final String productFlag;

    HclcProductInfoThread(HuiCaiLiCaiActivity activity, String flag) {
        super();
        this.activity = activity;
        productFlag = flag;
    }

    public void run() {
        HttpResponse response = null;
        String result = null;
        Message msg = new Message();
        JSONObject json = new JSONObject();

        try {
            json.put("ProductFlag", productFlag);
            String finalUrl = UrlConfig.getBankUrl("HCLC_PRODUCT_INFO_URL");

            Logger.logInfo("hclcURL", finalUrl);

            StringEntity param = new StringEntity(json.toString(), "UTF-8");
            HttpPost request = new HttpPost(finalUrl);

            request.setEntity(param);
            response = new DefaultHttpClient().execute(request);
            result = EntityUtils.toString(response.getEntity(), "UTF-8");
            Logger.logInfo("hclcURL", "返回json结果  ：" + result);

            // trim means a body made only of whitespace also counts as empty.
            if ("".equalsIgnoreCase(result.trim())) {
                msg.what = 4;
                activity.handler5.sendMessage(msg);
                return;
            }

            ResponseParser parser = new ResponseParser();

            Logger.logError("hclcURL", "输出结果：    " + activity.productList.size());

            if (activity.productList != null) {
                // Only the code travels in the message; the handler reads the product list from
                // the activity itself.
                if ("hot".equalsIgnoreCase(productFlag)) {
                    msg.what = 1;
                } else if ("fine".equalsIgnoreCase(productFlag)) {
                    msg.what = 2;
                } else {
                    msg.what = 3;
                }

                activity.handler5.sendMessage(msg);
            } else {
                msg.what = 4;
                activity.handler5.sendMessage(msg);

            }
        } catch (org.apache.http.client.ClientProtocolException e) {
            Logger.logWarn("TAG", "解析失败", e);
        } catch (Exception e) {

            e.printStackTrace();
            Logger.logWarn("TAG", "解析失败", e);
        }
    }
}

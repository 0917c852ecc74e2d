/*
 * Posts a product code, type and flag as a UTF-8 JSON body to the URL configured under
 * HCLC_FDF_URL, on a background thread. The response text goes into the activity's pendingData,
 * and the result is reported through the activity's handler. The handler gets code 1 when the
 * reply has text and 2 otherwise, and the loading indicator is hidden after either outcome.
 */
package cn.com.soldedex.mper.activity.licai;

import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

/**
 * 发送数据子线程
 */
class BuyInfoRequestThread extends Thread {
    /**
     * Receives pendingData and supplies the handler and hideLoading; pendingData is written on
     * this thread before message 1 is sent.
     */
    final BuyInfoEnclosed activity;
    private final String profolioCode;
    private final String profolioType;
    private final String flag;

    BuyInfoRequestThread(BuyInfoEnclosed activity, String profolioCode, String profolioType, String flag) {
        this.activity = activity;
        this.profolioCode = profolioCode;
        this.profolioType = profolioType;
        this.flag = flag;
    }

    @Override
    public void run() {
        Message msg = new Message();
        HttpPost httpPost = null;
        StringEntity postEntity = null;
        HttpResponse httpResponse = null;
        JSONObject json = null;
        try {
            json = new JSONObject();
            // 发送三个值
            json.put("ProfolioProductCode", profolioCode);
            json.put("ProfolioProductType", profolioType);
            json.put("Flag", flag);
            String resURL = UrlConfig.getBankUrl("HCLC_FDF_URL");
            postEntity = new StringEntity(json.toString(), "UTF-8");
            httpPost = new HttpPost(resURL);
            httpPost.setEntity(postEntity);
            // A new client is made for every request; any exception here or while reading the body
            // lands in the catch blocks and sends 2.
            httpResponse = HttpClientFactory.getInstance().newClient().execute(httpPost);
            activity.pendingData = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            Logger.logInfo("hclcURL", "返回json结果  ：" + activity.pendingData);
            // A non-empty reply sends 1 and an empty one sends 2, as does a request that throws.
            if(!"".equalsIgnoreCase(activity.pendingData)){
                msg.what = 1;
                activity.handler.sendMessage(msg);
            }else{
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        } catch (ClientProtocolException e) {
            Logger.logWarn("TAG", "解析失败", e);
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logWarn("TAG", "解析失败", e);
            activity.handler.sendEmptyMessage(2);
        } finally {
            // Runs last on every path, after the result message has been sent.
            activity.hideLoading();
        }
    }
}

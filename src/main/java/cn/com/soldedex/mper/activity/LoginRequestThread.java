/*
 * Fetches the fund summary on a worker thread from the URL that UrlConfig holds for
 * "HuiCaiBaoCC_URL" and reports to uiHandler. With status 200, a non-empty body and status "1", it
 * parses fundInfo and sends 1. Any other non-empty status sets initialized and sends 4, an empty
 * body sends 2, and an I/O failure sends 0. A non-200 reply or an empty status sends nothing, so
 * this thread then leaves the loading dialog open.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.huicaibao.model.FundSummary;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.util.HttpClientFactory;

class LoginRequestThread extends Thread {
    final HuiCaiBaoLoginActivity activity;
    LoginRequestThread( HuiCaiBaoLoginActivity loginActivity) {
      activity = loginActivity;
    }

    @Override
    public void run() {
        Message localMessage = new Message();
        String Url= UrlConfig.getBankUrl("HuiCaiBaoCC_URL");
       try {
            HttpPost localHttpPost = new HttpPost(Url);
            HttpResponse localHttpResponse;
            // Prefers the application's shared HTTP client and only falls back to a new client
            // when there is none.
            if (activity.app5.getHttpClient() != null) {
                localHttpResponse = activity.app5.getHttpClient().execute(
                        localHttpPost);
            } else {
                localHttpResponse = HttpClientFactory.getInstance()
                        .newClient().execute(localHttpPost);
            }
            if (localHttpResponse.getStatusLine().getStatusCode() == 200) {
                String str = EntityUtils.toString(
                        localHttpResponse.getEntity(), "UTF-8");
                if (!"".equalsIgnoreCase(str.trim()) && str != null) {

                    activity.dataManager = HcbDataManager.parse(str);
                    String str2 = activity.dataManager.getStatus();
                    // A status that is empty after parsing sends no message at all.
                    if (!"".equalsIgnoreCase(str2) && str2 != null) {

                        if ("1".equals(str2)) { // 请求数据接口成功
                            activity.fundInfo = FundSummary.parse(str);
                            localMessage.what = 1;
                            activity.uiHandler.sendMessage(localMessage);
                        // 接口报信息
                        } else {
                            // Setting initialized makes LoginResultHandler fill the figures from
                            // dataManager before it shows the notice. LoginRedirectThread clears
                            // the same flag to skip that step.
                            activity.initialized = true;
                            localMessage.what = 4;
                            activity.uiHandler
                                    .sendMessage(localMessage);
                        }
                    }

                } else {
                    // 请求UI当数据为空时
                    localMessage.what = 2;
                    activity.uiHandler.sendMessage(localMessage);
                }
            }

        } catch (SocketTimeoutException localSocketTimeoutException) {
            localSocketTimeoutException.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (ProtocolException localProtocolException) {
            localProtocolException.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (IOException localIOException) {
            localIOException.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        }
    }
}

/*
 * Fetches fund data on a worker thread for HuiCaiBaoUnLoginActivity and reports to its handler4.
 * The POST goes to the given URL through the application's shared client, or through a new factory
 * client when none is set. A 200 body that is empty after trimming sends 2. Otherwise the body is
 * parsed into activity.productModel and its status decides the next step. Status "1" sends 1. Any
 * other non-empty status also parses the body into activity.sessionModel and sends 4.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.huicaibao.model.FundSummary;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

class HuiCaiBaoRequestThread extends Thread {

    final HuiCaiBaoUnLoginActivity activity;
    private final String requestUrl;

    HuiCaiBaoRequestThread(HuiCaiBaoUnLoginActivity activity, String url) {
        super();
        this.activity = activity;
        requestUrl = url;
    }

    public void run() {
        HttpResponse response = null;
        String result = null;
        String status = null;
        Message msg = new Message();

        try {
            HttpPost request = new HttpPost(requestUrl);

            response = activity.app6.getHttpClient() !=
                null ? activity.app6.getHttpClient().execute(request) : HttpClientFactory
                    .getInstance().newClient().execute(request);

            // Non-200 responses send no message; network exceptions send 0, which closes the
            // loading dialog.
            if (200 == response.getStatusLine().getStatusCode()) {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");

                if ("".equalsIgnoreCase(result.trim()) || result == null) {
                    msg.what = 2;
                    activity.handler4.sendMessage(msg);
                } else {
                    Logger.logError("anl", "result==" + result);
                    activity.productModel =  FundSummary.parse(result);
                    status = activity.productModel.getStatus();

                    // An empty or null status ends the run with no message sent to handler4.
                    if ("".equalsIgnoreCase(status) || status == null)
                        return;
                    if ("1".equals(status)) {
                        msg.what = 1;
                        activity.handler4.sendMessage(msg);
                    } else {
                        // The same body is parsed a second time as session data before code 4 is
                        // sent, so the handler finds sessionModel already filled.
                        activity.sessionModel =  HcbDataManager.parse(result);
                        msg.what = 4;
                        activity.handler4.sendMessage(msg);
                    }

                }
            }

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.handler4.sendEmptyMessage(0);

        } catch (ProtocolException e) {
            e.printStackTrace();
            activity.handler4.sendEmptyMessage(0);

        } catch (IOException e) {
            e.printStackTrace();
            activity.handler4.sendEmptyMessage(0);

        }
    }
}

/*
 * Background thread that fetches interest-rate data over HTTP and reports exactly one code to
 * FinancialAssistantHandler for each branch it takes. It sends 1 after parsing a non-blank 200
 * body into the activity's items, 2 for a blank body or an I/O error, and 3 for any other HTTP
 * status. The items field is written on this thread before the message is sent, and the handler
 * reads it only when it handles code 1.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model2.InterestRateParser;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * Posts to FINANCE_LOAN_URL, stores the parsed rates in items and reports the result to handler.
 */
class FinancialAssistantLoadThread extends Thread {

    private final FinancialAssistant financialAssistant;

    FinancialAssistantLoadThread(FinancialAssistant financialAssistant) {
        this.financialAssistant = financialAssistant;
    }

    public void run() {
        // One Message per run; each branch below sets its code and sends it once.
        Message msg = new Message();
        String url = UrlConfig.getUrl("FINANCE_LOAN_URL");
        try {
            HttpPost post = new HttpPost(url);
            HttpResponse response =
                    HttpClientFactory.getInstance().newClient().execute(post);
            // Only status 200 counts as success; any other status, other 2xx codes included, sends
            // code 3 without reading the body.
            int status = response.getStatusLine().getStatusCode();
            if (status == 200) {
                String result = EntityUtils.toString(response.getEntity(),
                        "UTF-8");

                Logger.logInfo("WL<<<<", "result==" + result);

                // A blank body sends code 2, which only closes the loading dialog.
                if (!("").equalsIgnoreCase(result.trim()) && result != null) {
                    this.financialAssistant.items = InterestRateParser
                            .parseInterestRates(result);
                    msg.what = 1;
                } else {
                    msg.what = 2;
                }
                this.financialAssistant.handler.sendMessage(msg);

            } else {
                msg.what = 3;
                this.financialAssistant.handler.sendMessage(msg);
            }
        } catch (SocketTimeoutException e1) {
            // SocketTimeoutException is an IOException, so timeouts reach the handler as code 2,
            // the same code as other network failures and as a blank body.
            e1.printStackTrace();
            msg.what = 2;
            this.financialAssistant.handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            msg.what = 2;
            this.financialAssistant.handler.sendMessage(msg);
        }
    }
}

/*
 * Posts to the given URL on a worker thread, using the activity's shared HTTP client when there is
 * one and a new client otherwise, and reports the outcome to loadingHandler as a code. It stores
 * dataManager and detailModel on the activity before it sends, so the handler can read them once
 * the message arrives. Codes: 1 is status "1" with a parsed list, 4 is any other status, 2 is a
 * parse that returned null, and 0 is a failed request or an empty reply.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.model.TransferListResult;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

class DetailRequestThread extends Thread {
    private final String url;
    final HuiCaiBaoDetailActivity activity;
    DetailRequestThread(HuiCaiBaoDetailActivity detailActivity, String paramString) {
       this.activity = detailActivity;
        this.url = paramString;
    }

    @Override
    public void run() {
        try {
            // One Message serves all parsed-reply branches. Each path sends it at most once,
            // because a Message cannot be queued twice.
            Message localMessage = new Message();
            HttpPost localHttpPost = new HttpPost(url);
            HttpResponse localHttpResponse;
            if (activity.app4.getHttpClient() != null)
                localHttpResponse = activity.app4.getHttpClient().execute(localHttpPost);
            else {
                localHttpResponse = HttpClientFactory.getInstance()
                        .newClient().execute(localHttpPost);
            }
            // A status other than 200, an empty body or an I/O error sends 0, which closes the
            // loading dialog.
            if (localHttpResponse.getStatusLine().getStatusCode() == 200) {
                String str = EntityUtils.toString(localHttpResponse.getEntity(),
                        "UTF-8");
                // Logs the whole reply body at error level under the tag "anl".
                Logger.logError("anl", "result=" + str);
                // The body is trimmed first, so a reply made only of whitespace counts as empty.
                if (!"".equalsIgnoreCase(str.trim())) {
                    activity.dataManager = HcbDataManager.parse(str);
                    // If parse returns null, the status check is skipped and the final else
                    // branch sends 2.
                    if (activity.dataManager != null && "1".equalsIgnoreCase(activity.dataManager
                            .getStatus()))
                        if ((activity.detailModel = TransferListResult.parse(str)) != null) {
                            localMessage.what = 1;
                            activity.loadingHandler
                                    .sendMessage(localMessage);
                        } else {
                            localMessage.what = 2;
                            activity.loadingHandler
                                    .sendMessage(localMessage);
                        }
                    else if (activity.dataManager != null) {
                        localMessage.what = 4;
                        activity.loadingHandler
                                .sendMessage(localMessage);
                    } else {
                        localMessage.what = 2;
                        activity.loadingHandler
                                .sendMessage(localMessage);
                    }
                } else {
                    activity.loadingHandler.sendEmptyMessage(0);
                }
            } else {
                activity.loadingHandler.sendEmptyMessage(0);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.loadingHandler.sendEmptyMessage(0);
        } catch (ProtocolException e) {
            e.printStackTrace();
            activity.loadingHandler.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            activity.loadingHandler.sendEmptyMessage(0);
        }
    }
}

/*
 * Runs one POST to a stored URL on a worker thread, turns the response into an account summary on
 * the activity and reports the outcome. The shared client from the activity's application object
 * is used when it exists; otherwise a new client comes from the factory. A 200 response with a
 * body is parsed into activity.assetInfo and activity.errorText, and then message 2 (status "1")
 * or 3 (any other status, including null) goes to uiHandler. An empty body or a non-200 status
 * shows the no-message error dialog instead. Network, protocol and JSON failures send empty
 * message 0.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;
import android.util.Log;

import cn.com.soldedex.mper.R;

import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

import cn.com.soldedex.mper.model.AccountSummary;
import cn.com.soldedex.mper.util.HttpClientFactory;

class AssetliabilityRequestThread extends Thread {

    final AssetliabilityActivity activity;
    private final String requestUrl;

    /**
     * The URL is posted exactly as given; no parameters or body are added to the request.
     */
    AssetliabilityRequestThread(AssetliabilityActivity activity, String url) {
        this.activity = activity;
        requestUrl = url;
    }

    public void run() {
        HttpResponse response = null;
        String result = null;
        Message msg = new Message();

        try {
            HttpPost request = new HttpPost(requestUrl);

            response = activity.app2.getHttpClient() != null ? activity.app2.getHttpClient().execute(request)
                    : HttpClientFactory.getInstance().newClient().execute(request);

            if (200 == response.getStatusLine().getStatusCode()) {
                result = EntityUtils.toString(response.getEntity(), "UTF-8");
                // Logs only the body length, or 0 when the body is null, never the body itself.
                Log.e("anl", "result==========" + (result == null ? 0 : result.length()));

                if (result == null || "".equals(result)) {
                    activity.showErrorDialog(
                            activity.getResources().getString(R.string.noMessage), null);
                } else {
                    // assetInfo and errorText are replaced before the message is sent, so the
                    // handler for 2 or 3 reads the freshly parsed summary.
                    activity.assetInfo = AccountSummary
                            .parse(result);
                    activity.errorText = activity.assetInfo.getStatus();

                    if (activity.errorText == null || !"1".equals(activity.errorText)) {
                        msg.what = 3;
                        activity.uiHandler.sendMessage(msg);
                    } else {
                        msg.what = 2;
                        activity.uiHandler.sendMessage(msg);
                    }
                }

            } else {
                activity.showErrorDialog(
                        activity.getResources().getString(R.string.noMessage), null);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (ProtocolException e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);

        } catch (IOException e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.uiHandler.sendEmptyMessage(0);
        }

    }
}

/*
 * Posts to a given URL on a worker thread and parses the reply into the activity's dataManager. On
 * status "1" it opens NewBBarActivity at the absolute form of the URL the server returned, tagged
 * with the "fromhcb_buy" extra. Any other status clears initialized and sends code 4, so
 * LoginResultHandler shows only the notice dialog and skips the figures. The finally block hides
 * the loading dialog on every path.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.util.HttpClientFactory;

class LoginRedirectThread extends Thread {
    private final String url;
    final HuiCaiBaoLoginActivity activity;
   LoginRedirectThread( HuiCaiBaoLoginActivity loginActivity, String paramString) {
       activity= loginActivity;
        this.url = paramString;
    }

    @Override
    public void run() {
       Message message =new Message();
       try {
            Bundle localBundle = new Bundle();
            localBundle.putString("radio", activity.radioType);
            // The request URL is stored first. On success it is replaced by the URL from the
            // reply.
            localBundle.putString("url", url);
            HttpPost headTitle = new HttpPost(url);
            HttpResponse headTitle1;
            if (activity.app5.getHttpClient() != null)
                headTitle1 = activity.app5.getHttpClient().execute(headTitle);
            else {
                headTitle1 = HttpClientFactory.getInstance().newClient()
                        .execute(headTitle);
            }
            // The body is parsed whatever the HTTP status code is.
            String title = EntityUtils.toString(headTitle1.getEntity(), "UTF-8");
            activity.dataManager = HcbDataManager.parse(title);
            // The status is compared without regard to case. If parse returned null, the exception
            // is caught below and the loading dialog is still hidden by finally.
            if ("1".equalsIgnoreCase(activity.dataManager.getStatus())) {
                localBundle.putString("url",
                        UrlConfig.getAbsoluteUrl(activity.dataManager.getUrl()));
                Intent headTitle2 = new Intent(activity,
                        NewBBarActivity.class);
                headTitle2.putExtra("fromhcb_buy", "fromhcb_buy");
                headTitle2.putExtras(localBundle);
                activity.startActivity(headTitle2);
            } else {
                activity.initialized = false;
                message.what = 4;
                activity.uiHandler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning from the catch still runs finally, so the loading dialog is hidden even
            // when the request fails.
            return;
        } finally {
            activity.hideLoading();
        }
    }
}

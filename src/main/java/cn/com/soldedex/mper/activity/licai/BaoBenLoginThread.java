/*
 * Background check run for the BuyInfoBaoBenEnclosed activity: it posts the activity's product
 * code and flag to the given URL and parses the reply into an AlertInfo. It then either opens
 * NewBBarActivity on the returned page or hands the reply to BaoBenResultDialog on the UI thread.
 * The loading animation and dialog are stopped in each outcome, including a thrown exception.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.ResponseParser;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

class BaoBenLoginThread extends Thread {
    private final String url;
    final BuyInfoBaoBenEnclosed activity;

    BaoBenLoginThread(BuyInfoBaoBenEnclosed activity, String url) {
      this.activity = activity;
      this.url = url;
    }

    private void dismissLoading() {
      if (activity.loadingAnimation != null) {
        activity.loadingAnimation.stop();
      }
      if (activity.loadingDialog != null) {
        activity.loadingDialog.dismiss();
      }
    }

    @Override
    public void run() {
      try {
        // Code and flag go out as query parameters on a POST with no body, e.g.
        // url?ProductCode=X&Product_Flag=Y.
        HttpPost httpPost = new HttpPost(url
                + "?ProductCode=" + activity.productCode
                + "&Product_Flag=" + activity.productFlag);
        String statusBack = "";
        HttpResponse loginStatuts = null;
        // Uses the application's shared HttpClient when one exists, so this request goes through
        // the same client as the rest of the app; otherwise a new client comes from the factory.
        if(activity.application.getHttpClient()!=null){
          loginStatuts = activity.application.getHttpClient().execute(httpPost);
        }else{
          HttpClient hClient = HttpClientFactory.getInstance().newClient();
          loginStatuts = hClient.execute(httpPost);
        }
        HttpEntity httpEntity = loginStatuts.getEntity();
        statusBack = EntityUtils.toString(httpEntity, "UTF-8");
        ResponseParser responseParser = new ResponseParser();
        AlertInfo info = responseParser.parseDialog(statusBack);
        String status = info.getStatus();
        Bundle mbundle;
        // The status is compared ignoring case, so only "1" counts as success; any other value,
        // including null, takes the dialog branch.
        if ("1".equalsIgnoreCase(info.getStatus())) {
          String temp = info.getUrl();

          // The page URL is the configured server prefix plus the relative path from the reply:
          // for "a.html" it becomes serverUrl + serverPath + "/" + pagePath + "a.html", also kept
          // on the activity as pendingCode.
          activity.pendingCode = AppConfig.serverUrl + AppConfig.serverPath + "/" + AppConfig.pagePath + temp;
          dismissLoading();
          mbundle = new Bundle();
          mbundle.putString("url",
                  activity.pendingCode);
          Intent intent = new Intent(activity, NewBBarActivity.class);
          intent.putExtras(mbundle);
          activity.startActivity(intent);
        } else {
          // Runs on the host's UI thread because the dialog can't be built from this background
          // thread; it receives this thread, the parsed reply and its status.
          activity.host.runOnUiThread(new BaoBenResultDialog(
                  this, info, status));
          dismissLoading();
        }
      } catch (Exception e) {
        // Any failure, from the network call to parsing, only prints the trace and hides the
        // loading UI; the user sees no message or dialog.
        e.printStackTrace();
        dismissLoading();
      }
    }


  }

/*
 * Background check against the HCLC_LOGIN_URL service for BuyInfoActivity's product. It posts the
 * product code and flag, reads the reply as JSON, and on status "1" opens NewBBarActivity on the
 * returned page. Any other status is shown as a dialog built by ResultDialogRunnable. The loading
 * animation and dialog are stopped afterwards on every path, including failures.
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
import org.json.JSONObject;

class LoginStatusThread extends Thread {
    final BuyInfoActivity activity;

    LoginStatusThread(BuyInfoActivity activity) {
      this.activity = activity;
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
      // Code and flag travel as query parameters on a POST with no body, e.g.
      // base?ProductCode=X&Product_Flag=Y.
      String statusUrl = AppConfig.buildServiceUrl("HCLC_LOGIN_URL")
              + "?ProductCode=" + activity.productCode
              + "&Product_Flag=" + activity.productFlag;
      try {
        HttpPost httpPost = new HttpPost(statusUrl);
        String statusBack = "";
        HttpResponse loginStatuts;
        // Prefers the application's shared HttpClient and only builds a new one from the factory
        // when none is set.
        if (activity.app.getHttpClient() != null) {
          loginStatuts = activity.app.getHttpClient().execute(httpPost);
        } else {
          HttpClient hClient = HttpClientFactory.getInstance().newClient();
          loginStatuts = hClient.execute(httpPost);
        }

        HttpEntity httpEntity = loginStatuts.getEntity();
        statusBack = EntityUtils.toString(httpEntity, "UTF-8");
        // The reply is parsed twice: as a JSONObject for STATUS and url, and into an AlertInfo
        // used only for the dialog. A body that isn't a JSON object, or has no STATUS, throws and
        // ends in the catch.
        JSONObject jsonResult = new JSONObject(statusBack);
        ResponseParser responseParser = new ResponseParser();
        AlertInfo info = responseParser.parseDialog(statusBack);
        String status = jsonResult.getString("STATUS");
        if ("1".equalsIgnoreCase(jsonResult.getString("STATUS"))) {
          String url = jsonResult.getString("url");
          // The opened page is the configured server prefix plus the reply's relative url, and is
          // kept on the activity as quoteUrl.
          activity.quoteUrl = AppConfig.serverUrl + AppConfig.serverPath + "/" + AppConfig.pagePath + url;
          Bundle bundle = new Bundle();
          bundle.putString("url", activity.quoteUrl);
          Intent intent = new Intent(activity, NewBBarActivity.class);
          intent.putExtras(bundle);
          activity.startActivity(intent);
          // Here the loading UI is hidden only after the new activity has been started.
          dismissLoading();
        } else {
          // The dialog is built on the UI thread through handler, since this runs on a
          // background thread.
          activity.handler.post(new ResultDialogRunnable(this, info, status));
          dismissLoading();
        }
      } catch (Exception e) {
        // Network, JSON and parse failures are only logged and hide the loading UI; no dialog is
        // shown.
        e.printStackTrace();
        dismissLoading();
      }
    }


  }

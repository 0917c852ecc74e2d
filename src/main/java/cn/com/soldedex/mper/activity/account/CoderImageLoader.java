/*
 * Background task that fetches the captcha image over HTTP, decodes it and hands it to the UI.
 * FetchCoderTask and PostCoderFetchTask each run it on a new Thread. It stores the bitmap in
 * captchaBitmap, posts SetCoderBitmapTask through handler to display it, and sends 2001 to
 * stepHandler, which makes LoginHandler hide loadingBar. If any step throws, it shows a wait
 * message instead.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.HttpClientFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * @classDescription： 验证码的加载
 */
class CoderImageLoader implements Runnable {

	/**
	 * 登录页面
	 */
	final LoginMBankActivityNew activity;

	CoderImageLoader(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 请求验证码
	 */
	public void run() {
		ByteArrayInputStream inputStream = null;

		try {
			//请求url
			HttpGet httpGet = new HttpGet(UrlConfig.getBankUrl("ImageCoder"));

			HttpResponse response = null;
			// The client is created on the first fetch and kept on the activity, so later captcha
			// requests reuse it.
			if(activity.httpClient == null) {
				HttpClientFactory factory = HttpClientFactory.getInstance();
				activity.httpClient = factory.newClient();
				response = activity.httpClient.execute(httpGet);
			} else {
				//执行GET
				response = activity.httpClient.execute(httpGet);
			}

			HttpEntity entity = response.getEntity();
			// The whole response body is read into memory first, so decoding works on a byte array
			// that the finally block can close.
			inputStream = new ByteArrayInputStream(EntityUtils
					.toByteArray(entity));
			BitmapFactory.Options options = new BitmapFactory.Options();
			//设定采样率
			options.inSampleSize = DeviceInfo.dipToPx(
					activity, 40.0F);
			
			//处理图片验证码
			activity.captchaBitmap = BitmapFactory
					.decodeStream(inputStream);
			// decodeStream returns null for bytes that are not an image. In that case nothing is
			// posted and the loading bar is not hidden.
			if(activity.captchaBitmap != null) {
				activity.captchaBitmap.setDensity(1);
				activity.handler.post(new SetCoderBitmapTask(this));
				activity.stepHandler
						.sendEmptyMessage(2001);
			}
		} catch(Exception pE) {
			pE.printStackTrace();
			activity.showMessage(activity.getResources().getString(
					R.string.login_wait_name),(DialogInterface.OnClickListener) null);
		}finally {
			if(inputStream != null) {
				try {
					inputStream.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

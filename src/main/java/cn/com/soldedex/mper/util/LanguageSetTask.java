/*
 * Sends the chosen language to the server on its own thread. Once a response body has been read,
 * it sets AppConfig.countryCode for the two Chinese locale names. The request uses the
 * application's shared HttpClient when one exists, and otherwise a new client from
 * HttpClientFactory.
 */
package cn.com.soldedex.mper.util;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;

/**
 * LanguageSetTask
 * 语言设定线程<br>
 */
class  LanguageSetTask extends Thread {
	private final String languageKey;
	private final String languageName;

	LanguageSetTask(String lKey,String lName){
		languageKey = lKey;
		languageName = lName;
	}
	
	@Override
	public void run() {
		// Only the key's last two characters are used, so "zh_TW" adds "TW". A key shorter than
		// two characters makes substring throw, and run does not catch that.
		String url = AppConfig.buildServiceUrl("LANGUAGESET_TATION_URL")
				+ languageKey.substring(languageKey.length() - 2,
						languageKey.length());
		Logger.logInfo("language", url);  // 往服务器发送手机设置所选语言  zh_CN,zh_TW
		Logger.logInfo("语言设置地址", url);
		HttpPost httpRequest = new HttpPost(url);
		try {
			HttpResponse response;
			if (MobileBankApplication.getInstance().getHttpClient() != null) { 
				response = MobileBankApplication.getInstance().getHttpClient().execute(httpRequest);
			} else { 
				HttpClient httpclient = HttpClientFactory.getInstance().newClient();
				response = httpclient.execute(httpRequest);
			}
			// Reading the entity as UTF-8 consumes the response. A network or protocol failure
			// before this point skips the countryCode update.
			String res = EntityUtils.toString(response.getEntity(), "UTF-8");// 拿到的结果
			// countryCode is updated only after the server answers; a name other than zh_TW or
			// zh_CN leaves it as it was.
			if (languageName.equals("zh_TW")) {
				AppConfig.countryCode = "TW";
			} else {
				if (languageName.equals("zh_CN")) {
					AppConfig.countryCode = "CN";
				}
			}
			Logger.logError("TAG", "设置结果是：" + res);
		} catch (ClientProtocolException e) {
			Logger.logWarn("TAG", "向服务器端设置语言出错", e);
		} catch (IOException e) {
			e.printStackTrace();
			Logger.logWarn("TAG", "向服务器端设置语言出错", e);
		}
	}
};

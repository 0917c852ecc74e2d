/*
 * Sends the app's language to the server on a background thread, sharing the HTTP client, the
 * response and the cookies through the Splash it is given. A missing client is created and also
 * handed to the application, so later requests reuse it. After the request, the country code in
 * AppConfig is set for the two Chinese locales.
 */
package cn.com.soldedex.mper;

import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.HttpClientFactory;
import cn.com.soldedex.mper.util.Logger;

class LanguageSetThread extends Thread {
	
	private final String language;
	final Splash splash; 
	LanguageSetThread(Splash pSp,String pLanguage){
		splash=pSp;
		language = pLanguage;
	}
	
	@Override
	public void run() {
		// The last two characters of the language form the suffix, so "zh_TW" appends "TW"; a
		// value shorter than two characters throws and is logged by the catch below.
		String url = AppConfig.buildServiceUrl("LANGUAGESET_TATION_URL") + language.substring(language.length() - 2, language.length());
		HttpPost httpPost = new HttpPost(url);
		try {
			httpPost.setEntity(new StringEntity("UTF-8"));
			if (splash.httpClient == null) {
				splash.httpClient = HttpClientFactory.getInstance().newClient();
				splash.app.setHttpClient(splash.httpClient);
				Logger.logInfo("Client", "Login的client对象  ：" + splash.httpClient.toString());
				splash.httpResponse = splash.httpClient.execute(httpPost);
			} else {
				splash.httpResponse = splash.httpClient.execute(httpPost);
				if (splash.httpClient == null) {
					splash.httpClient = HttpClientFactory.getInstance().newClient();
					splash.app.setHttpClient(splash.httpClient);
					Logger.logInfo("Client", "Login的client对象  ：" + splash.httpClient.toString());
					splash.httpResponse = splash.httpClient.execute(httpPost);
				} else {
					splash.httpResponse = splash.httpClient.execute(httpPost);
				}
			}
			if (splash.httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 设置cookie
				splash.saveCookies();
			}
			// This runs whatever status code came back; any language other than these two leaves
			// countryCode as it was.
			if(language.equals("zh_TW"))
				AppConfig.countryCode = "TW";
			else if(language.equals("zh_CN"))
				AppConfig.countryCode = "CN";
			
		} catch (Exception e) {
			Logger.logError("向服务器端设置语言出错", e.toString());
		}
	}
}

/*
 * Fetches version information from the server on a background thread and stores the parsed
 * ContentBean in AppConfig.currentContent. The URL comes from the "VersionCheck" template, with
 * "@Version" replaced by AppConfig.appVersion and "@MAC" by the getDeviceInfo string. If anything
 * throws, the error is logged and currentContent keeps its earlier value.
 */
package cn.com.soldedex.mper.util;

import android.content.Context;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.ResponseParser;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.ContentBean;

class VersionCheckTask implements Runnable {
	private final Context context;

	VersionCheckTask(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		Logger.logInfo("", "版本检测");
		try {
			String versionURL = UrlConfig.getUrl("VersionCheck").replace(
					"@Version", AppConfig.appVersion).replace("@MAC",
					DeviceInfo.getDeviceInfo(context));
			Logger.logInfo("versionURL", versionURL);
			AppConfig.currentContent = (ContentBean) new XmlLoader(versionURL,
					new ResponseParser()).parse();
		} catch (Exception e) {
			Logger.logError("Splash-checkVersion",e.toString());  
		}
	}
}

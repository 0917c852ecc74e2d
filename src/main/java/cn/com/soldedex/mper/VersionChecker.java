/*
 * Asks the server about the app version and drives the splash screen through message codes sent to
 * its handler.
 */
package cn.com.soldedex.mper;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.ResponseParser;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.ContentBean;

class VersionChecker implements Runnable{

	final Splash splash;
	VersionChecker(Splash pSp){
		splash = pSp;
	}
	@Override
	public void run() {
		try {
			String url = UrlConfig.getUrl("VersionCheck");
			// Fills the @Version and @MAC placeholders of the configured URL with the app version
			// and the device info.
			url = url.replace("@Version", AppConfig.appVersion).replace("@MAC", DeviceInfo.getDeviceInfo(splash));
			Logger.logInfo("versionURL", url);
			XmlLoader loader = new XmlLoader(url,new ResponseParser());
			AppConfig.currentContent = (ContentBean)loader.parse();
			// A null result counts as enabled, so only content marked disabled sends 3 at once;
			// every other result sends 0 after three seconds.
			if(AppConfig.currentContent!=null && !AppConfig.currentContent.isEnabled()){
				splash.splashHandler.sendEmptyMessage(3);
			}
			else{
				splash.splashHandler.sendEmptyMessageDelayed(0, 3000);
			}
			Logger.logInfo("TAG", "版本检测完毕");
		} catch (Exception e) {
			Logger.logInfo("TAG", "网络连接异常");
			// Any failure in building, loading or parsing sends 11 after the same three-second
			// delay.
			splash.splashHandler.sendEmptyMessageDelayed(11, 3000);
			Logger.logError("Splash-checkVersion", e.toString());
		}
	}
}

package cn.com.soldedex.mper;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.MarketHandler;
import cn.com.soldedex.mper.xml.XmlLoader;

/**
 * Fetches market data off the UI thread. A result code of "1" with entries sends 7, any other
 * answer sends 8, and an exception sends 11 so that the cached data is used.
 */
class MarketFetchThread extends Thread {

	final SplashHandler handler;

	MarketFetchThread(SplashHandler c) {
		this.handler = c;
	}

	@Override
	public void run() {
		try {
			// 链接实体
			String maketPageURl = UrlConfig.getBankUrl("marketActUrl");
			// Replaces the @mobileMac placeholder in the configured URL with the device info.
			maketPageURl = maketPageURl.replace("@mobileMac", DeviceInfo.getDeviceInfo(this.handler.owner));
			Logger.logInfo("WLTEST", maketPageURl);
			XmlLoader loader = new XmlLoader(maketPageURl, new MarketHandler());
			this.handler.owner.marketConfig = (MarketInfoList) loader.parse();
			// 判断接口返回的数据
			if (this.handler.owner.marketConfig != null) {
				if ("1".equals(this.handler.owner.marketConfig.getCode())) {// 返回码成功
					if (!this.handler.owner.marketConfig.getMarketInfos().isEmpty()) {
						this.handler.owner.splashHandler.sendEmptyMessage(7);
					} else {
						this.handler.owner.splashHandler.sendEmptyMessage(8);
					}
				} else {
					this.handler.owner.splashHandler.sendEmptyMessage(8);
				}
			} else {
				this.handler.owner.splashHandler.sendEmptyMessage(8);
			}
		} catch (Exception e) {
			this.handler.owner.splashHandler.sendEmptyMessage(11);
			e.printStackTrace();
		}
	}

}

/*
 * Background thread that loads the area list for the merchant search form. It fills the device
 * placeholder in the configured URL, parses the XML reply into a SectionList stored on the
 * activity, and posts message 1 to the activity's handler on success or message 2 on a null result
 * or any exception.
 */
package cn.com.soldedex.mper.activity.merchant;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.AreaHandler;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.SectionList;
import cn.com.soldedex.mper.util.DeviceInfo;

class AreaLoadThread extends Thread {
	final MerchantSearchActivity activity;

	AreaLoadThread(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void run() {
		try {
			String url = UrlConfig.getUrl("AREA_MERCHANT_URL")
					.replace(
							"@mobileMac",
							DeviceInfo
									.getDeviceInfo(activity.host));
			XmlLoader areaLoader = new XmlLoader(
					url, new AreaHandler());
			// areaData is written from this worker thread, and the handler reads it on message 1,
			// so this write has to happen before the send.
			activity.areaData = (SectionList) areaLoader
					.parse();
			if (activity.areaData != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			activity.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}
}

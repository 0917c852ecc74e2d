/*
 * Downloads the server's dynamic menu on a worker thread and reports the outcome to SplashHandler.
 * The XML is parsed into the activity's dynamicMenu field. Message 10 is sent only when the result
 * code is "1" and a menu list exists. Every other outcome, including any exception, sends 12.
 */
package cn.com.soldedex.mper;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model2.MenuList;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.IconListParser;
import cn.com.soldedex.mper.xml.XmlLoader;

class DynamicMenuThread extends Thread {
	final SplashHandler handler;

	DynamicMenuThread(SplashHandler c) {
		this.handler = c;
	}

	@Override
	public void run() {
		try {
			String url = UrlConfig.getBankUrl("DyMenuUrl");

			// The @mobileMac placeholder in the configured URL is replaced with the device info
			// string before the request.
			url = url.replace("@mobileMac", DeviceInfo.getDeviceInfo(this.handler.owner));

			Logger.logInfo("动态菜单", "url==" + url);
			XmlLoader loader = new XmlLoader(url, new IconListParser());
			// The field is stored before the message is sent, so case 10 can read the parsed list.
			this.handler.owner.dynamicMenu = (MenuList) loader.parse();

			if (this.handler.owner.dynamicMenu != null) {// 判断返回数据
				if ("1".equals(this.handler.owner.dynamicMenu.getCode())) {// 返回码成功
					if (this.handler.owner.dynamicMenu.getMenus() != null) {
						handler.owner.splashHandler.sendEmptyMessage(10);// 获取菜单成功
					} else {
						handler.owner.splashHandler.sendEmptyMessage(12);
					}
				} else {
					handler.owner.splashHandler.sendEmptyMessage(12);
				}

			} else {
				handler.owner.splashHandler.sendEmptyMessage(12);
			}
		} catch (Exception e) {
			handler.owner.splashHandler.sendEmptyMessage(12);
			e.printStackTrace();
		}

	}

}

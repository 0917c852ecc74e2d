/*
 * Background thread that builds the area-list URL with the device info put in, parses the XML
 * reply into the owner's areaNode, and sends message 1 when the result is non-null. It sends
 * message 2 when the result is null or anything throws.
 */
package cn.com.soldedex.mper.config;

import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.xml.AreaListHandler;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.SectionList;

class AreaNodeThread extends Thread {

	final AreaNodeLoader owner;

	AreaNodeThread(AreaNodeLoader areaNodeLoader) {
		owner = areaNodeLoader;
	}

	@Override
	public void run() {

		try {
			String urlAreaParam = UrlConfig.getUrl("AREA_NODE_URL");
			urlAreaParam = urlAreaParam.replace("@mobileMac",
					DeviceInfo.getDeviceInfo(owner.context));
			
			XmlLoader xmlLoader;
			xmlLoader = new XmlLoader(urlAreaParam, new AreaListHandler());
			// Assigned before the message is sent, so the handler can read areaNode when message 1
			// arrives.
			owner.areaNode = (SectionList) xmlLoader.parse();

			// 1: 加载成功, 2: 加载失败
			if (owner.areaNode != null) {
				owner.handler.sendEmptyMessage(1);
			} else {
				owner.handler.sendEmptyMessage(2);
			}

		} catch (Exception e) {
			owner.handler.sendEmptyMessage(2);
			e.printStackTrace();
		}
	}

}

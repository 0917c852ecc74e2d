/*
 * Fetches the current user's record from the server by device identifier and reports the outcome
 * through AppConfig flags. loadUserInfoAsync stores the context and starts a UserInfoThread, which
 * calls fetchUserInfo with that context. One instance is kept in a static field, created on the
 * first getInstance call.
 */
package cn.com.soldedex.mper.util;

import android.content.Context;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.xml.SignStatusParser;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.RecordList;
import cn.com.soldedex.mper.model2.Record;

/**
 * UserInfoUtil
 * 获取用户信息工具类<br>
 */
public class UserInfoUtil{ 
	Context context;
	
	public static UserInfoUtil getInstance() {
		if (instance == null) {
			instance = new UserInfoUtil();
		}
		return instance;
	}
	
	RecordList userInfo = null; 

	/**
	 * 获取用户信息,写入内存
	 */  
	final void fetchUserInfo(Context ctx) {
		Logger.logError("GetUserInfoUtil-getUserInfomation", "getUserInfomation()");
		// Both flags are reset first. userInfoReady is set true again in finally whatever happens,
		// so it means the fetch has finished, not that it succeeded.
		AppConfig.userInfoReady = false;
		AppConfig.noUserAccount = true;

		try {
			// The "@mobileMac" placeholder is replaced with the getDeviceInfo string, for example
			// "a[imei:123|]".
			String url = UrlConfig.getUrl("GETUSERINFOBYMAC_URL")  
				.replace("@mobileMac", DeviceInfo.getDeviceInfo(ctx));
			Logger.logWarn("getUserInfoByMobioelMac-url", url);
				
			XmlLoader loader = new XmlLoader(url,
					new SignStatusParser());
			Object result = loader.parse();
			Logger.logWarn("parser.isParsed()", "" + loader.isParsed());
			// 如果获取成功，此处才有数据
			if (loader.isParsed() == true) {
				AppConfig.userInfoReady = true;
				userInfo = (RecordList) result;

				if (userInfo != null) { 
					// A timestamp of "MC0002" keeps noUserAccount true. Any other value takes the
					// first record as AppConfig.currentRecord; an empty record list throws there,
					// and the catch below handles it.
					if ("MC0002".equals(userInfo.getTimestamp()))
					{ 
						AppConfig.noUserAccount = true;
					} else {
						AppConfig.noUserAccount = false;
						AppConfig.currentRecord = (Record) userInfo.getRecords().get(0);
					}
				}
			}
		} catch (Exception e) {
			Logger.logError("GetUserInfoUtil-getUserInfomation", e.toString());
		} finally {
			Logger.logInfo("获取用户信息", "数据");
			AppConfig.userInfoReady = true;
		}
	}
	
	private static UserInfoUtil instance = null;

	/**
	 * 异步加载用户信息
	 */
	public void loadUserInfoAsync(Context ctx) {
		// The context field is shared, so a second call made before the first thread runs changes
		// the context that thread uses.
		this.context = ctx;
		Thread userInfoThread = new UserInfoThread(this);
		userInfoThread.start();
	} 

}

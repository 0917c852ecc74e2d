// Stand-in for ShareSDK's entry point: lists the platforms whose classes the app names (Wechat, QQ, QZone, ShortMessage) for the context given to initSDK; none of them really shares.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
	private static Context context;
	private static int connTimeout;
	private static int readTimeout;

	public static void initSDK(Context context) {
		ShareSDK.context = context.getApplicationContext();
	}

	public static void stopSDK(Context context) {
		ShareSDK.context = null;
	}

	/**
	 * Stored but never read in this stub, unlike ShareSDK, which applies it to its network calls.
	 */
	public static void setConnTimeout(int timeout) {
		connTimeout = timeout;
	}

	public static void setReadTimeout(int timeout) {
		readTimeout = timeout;
	}

	/**
	 * Null before initSDK.
	 */
	public static Platform[] getPlatformList() {
		if (context == null) {
			return null;
		}
		return new Platform[] { new Wechat(context), new QQ(context), new QZone(context),
				new ShortMessage(context) };
	}

	/**
	 * Null before initSDK or for a name that is not listed.
	 */
	public static Platform getPlatform(String name) {
		Platform[] platforms = getPlatformList();
		if (platforms != null) {
			for (Platform platform : platforms) {
				if (platform.getName().equals(name)) {
					return platform;
				}
			}
		}
		return null;
	}
}

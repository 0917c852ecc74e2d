// Stand-in for ShareSDK's WeChat app-extend media object: the extra info it carries.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
	public String extInfo;
}

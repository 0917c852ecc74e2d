// Stand-in for ShareSDK's WeChat media message: the media object that a WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
	public IMediaObject mediaObject;

	public interface IMediaObject {
	}
}

// Stand-in for ShareSDK's platform action listener: the stand-in Platform only ever reports errors.
package cn.sharesdk.framework;

public interface PlatformActionListener {

	void onError(Platform platform, int action, Throwable throwable);
}

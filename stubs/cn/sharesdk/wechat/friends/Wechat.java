// Stand-in for ShareSDK's Wechat platform: a named Platform that does not share.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		super(context, NAME);
	}
}

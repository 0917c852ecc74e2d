// Stand-in for ShareSDK's ShortMessage platform: a named Platform that does not share.
package cn.sharesdk.system.text;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
	public static final String NAME = "ShortMessage";

	public ShortMessage(Context context) {
		super(context, NAME);
	}
}

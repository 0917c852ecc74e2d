// Stand-in for ShareSDK's obfuscated WeChat share parameters class: plain Platform.ShareParams.
package cn.sharesdk.a.a;

import cn.sharesdk.framework.Platform;

public class b extends Platform.ShareParams {
}

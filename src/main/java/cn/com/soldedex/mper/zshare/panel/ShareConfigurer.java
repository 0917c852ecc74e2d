/*
 * A per-platform hook for rewriting share parameters, implemented by PlatformTextConfigurer and
 * ShareCallback.
 */
package cn.com.soldedex.mper.zshare.panel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

public interface ShareConfigurer {
	/**
	 * 分享前按平台调整分享参数
	 * @param platform
	 * @param sp
	 */
	public void configure(Platform platform, ShareParams sp);
}

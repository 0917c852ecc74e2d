package cn.com.soldedex.mper.zshare;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.zshare.panel.ShareConfigurer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

/**
 * Sina Weibo, WeChat Moments, QZone and WeChat get the share_content text.
 */
public class PlatformTextConfigurer implements ShareConfigurer {

	public void configure(Platform platform, ShareParams sp) {
        if ("SinaWeibo".equals(platform.getName())) {
			sp.setText(platform.getContext().getString(
					R.string.share_content));
		}
		if ("WechatMoments".equals(platform.getName())) {
			sp.setText(platform.getContext().getString(
					R.string.share_content));
		}
		if ("QZone".equals(platform.getName())) {
			sp.setText(platform.getContext().getString(
					R.string.share_content));
		}
		if ("Wechat".equals(platform.getName())) {
			sp.setText(platform.getContext().getString(
					R.string.share_content));
		}
        if ("ShortMessage".equals(platform.getName())) {
            sp.setText(sp.getText().toString().replace("http://", ""));
        }
        if ("QQ".equals(platform.getName())) {
            sp.setText(sp.getText().toString().replace("http://", ""));
        }
	}

}

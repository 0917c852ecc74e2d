/*
 * Click handler that starts ThirdpartyActivity from the held DianYingPiaoActivity. It passes a
 * fixed web address under the "url" extra and a string resource under "title".
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.R;

/**
 * 查看更多电影监听器
 * 
 */
class DianYingPiaoThirdPartyListener implements View.OnClickListener {
	private final DianYingPiaoActivity activity;

	DianYingPiaoThirdPartyListener(DianYingPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, ThirdpartyActivity.class);
		intent.putExtra("url", "http://m.spider.com.cn/movie_home.html?utm_campaign=PRB_BD_partner_spider_20130805&utm_medium=PRB_BD&utm_source=partner&flag=true");
		// The extra carries the int resource id itself, not the resolved text.
		intent.putExtra("title", R.string.sys_life_05_02);
		this.activity.startActivity(intent);
	}
}

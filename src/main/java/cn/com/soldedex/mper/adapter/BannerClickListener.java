/*
 * Routes a tap on a banner ad, and only while MyLoveActivity.flagEnabled is set. The target link
 * is looked up in the application's ad link map by the ad's image URL, and the first matching case
 * wins. An empty link does nothing. A link containing the market URL opens WebViewActivity or the
 * lock-check flow, depending on a stored phone setting. A link containing one fixed page address
 * opens ThirdpartyActivity or the lock-check flow, depending on login. Any other link goes to an
 * ACTION_VIEW intent.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.ThirdpartyActivity;
import cn.com.soldedex.mper.activity.WebViewActivity;
import cn.com.soldedex.mper.session.AdInfo;
import cn.com.soldedex.mper.session.UserSession;

class BannerClickListener implements View.OnClickListener {
	final BannerAdapter owner;

	private final AdInfo item;

	BannerClickListener(BannerAdapter adapter, AdInfo item) {
		this.owner = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (MyLoveActivity.flagEnabled) {
			// The map is keyed by image URL. url is the parsed form of the link and tempStr the
			// raw text, and the branches below use both.
			Uri url = Uri.parse((String) owner.app.getAdLinkMap().get(item.getImageUrl()));
			String tempStr = (String) owner.app.getAdLinkMap().get(item.getImageUrl());

			// An empty link takes this branch, which is deliberately empty, so the tap is ignored.
			if (url.toString() == null || "".equalsIgnoreCase(url.toString())) {
			} else if (owner.app.getMarketInfo() != null && tempStr.contains((owner.app.getMarketInfo().getMarketUrl()))) {
				SharedPreferences sharedPreferences = BaseActivity2.getInstance().getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE);

				Bundle bundle = new Bundle();
				bundle.putString("radio", "1");
				bundle.putString("CCL", "CCL");
				// A stored phone entry lets the user go straight to WebViewActivity. Without one,
				// the bundle gets url "CCL" and passes through checkLockAndLaunch instead.
				if (sharedPreferences.contains("USER_MOBILEPHOEN") && sharedPreferences.getString("USER_MOBILEPHOEN", "") != null) {
					Intent intent = new Intent(MyLoveActivity.instance, WebViewActivity.class);
					intent.putExtras(bundle);
					MyLoveActivity.instance.startActivity(intent);
				} else {
					bundle.putString("url", "CCL");
					MyLoveActivity.instance.checkLockAndLaunch(MyLoveActivity.instance, bundle);
				}

			}else if(tempStr.contains("http://www.mobile-portal.example/zh/wxyh/31869.shtml")){
				
				Bundle bb = new Bundle();
				bb.putString("thirdUrl", tempStr);
				bb.putString("url", tempStr);
				bb.putString("radio", "1");
				// Logged-out users go through checkLockAndLaunch with the same bundle that a
				// logged-in user's ThirdpartyActivity would receive.
				if (!UserSession.getInstance().isLoggedIn()) {
					MyLoveActivity.instance.checkLockAndLaunch(MyLoveActivity.instance, bb);
				} else {
					Intent intent2 = new Intent(MyLoveActivity.instance, ThirdpartyActivity.class);
					intent2.putExtras(bb);
					MyLoveActivity.instance.startActivity(intent2);
					
				}
			} else{
				
				// The request code is 0 on the adapter's activity. Any failure to start, such as
				// no app handling the link, is caught and only printed.
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW, url);
					owner.activity.startActivityForResult(intent, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			
			}
		}
	}
}

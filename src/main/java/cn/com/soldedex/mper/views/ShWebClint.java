/*
 * Activity that shows the page named by its intent's "url" extra in a WebPanel wrapping a
 * GuideWebView, placed in the layout's content area. initView builds the content itself and
 * inflates with the grandparent activity as context, so this activity expects to run two levels
 * deep inside parent activities.
 */
package cn.com.soldedex.mper.views;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.util.Logger;

public class ShWebClint extends BaseActivity2 {

	private LinearLayout contentLayout;

	private MobileBankApplication app21;

	private WebPanel webPanel;

	private View rootView;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Logging is wrapped so a failure there cannot stop the key reaching the base handling.
		try {
			Logger.logInfo("BAR onKeyDown", keyCode + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView() {
		rootView = LayoutInflater.from(getParent().getParent()).inflate(R.layout.shwebclint, null);// 获取跟View
		setContentView(rootView);
		// host is set before it is handed to GuideWebView and WebPanel below.
		host = this;
		app21 = (MobileBankApplication) getApplication();
		contentLayout = (LinearLayout) findViewById(R.id.shwebclint_contentLayout);

		// 接收参数
		Bundle bd = getIntent().getExtras();
		String url = "";
		// A missing, null or empty url leaves the inflated layout as it is.
		if (bd != null) {
			url = (String) bd.getString("url");
			if (url != null && !"".equalsIgnoreCase(url)) {
				// 界面处理，移除全部View，换上新的view
				contentLayout.removeAllViews();
				GuideWebView webview = new GuideWebView(host, null);
				webPanel = new WebPanel(ShWebClint.this, host, webview);
				contentLayout.addView(webPanel.createView());
				webPanel.loadUrl(url, "");
			}
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}
}

/*
 * Shows the beginner's guide. onCreate wraps a GuideWebView in a WebPanel and adds the panel's
 * view to the content layout. It then loads the list URL from UrlConfig under the guide title.
 */
package cn.com.soldedex.mper.activity.useguide;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

/**
 * 新手指南主视图Activity
 */
public class GuideUseActivity extends BaseActivity2 {

	private LinearLayout contentLayout;

	private Context context = null;

	private WebView webView = null;

	private WebPanel listPresenter;

	private String listUrl;

	@Override
	protected int getLayoutId() {
		return R.layout.guide_use;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_use);
		context = this;
		contentLayout = (LinearLayout) findViewById(R.id.guideusecontentlayout);
		webView = new GuideWebView(context, null);
		listPresenter = new WebPanel(context, this, webView);
		// The panel's view is built and added to the layout before loadUrl runs.
		contentLayout.addView(listPresenter.createView());
		listUrl = UrlConfig.getUrl("GUIDE_USE_LIST_URL");
		// lastMessage is a static field on WebPanel, so this reback text is shared by every panel,
		// not only this one.
		WebPanel.lastMessage = getResources().getString(R.string.reback);
		String title = getResources().getString(R.string.guideUse);
		listPresenter.loadUrl(listUrl, title);

	}

	@Override
	protected void onDestroy() {
		// The page is passed to NavigationUtil.ignore before the parent's teardown runs.
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}

	/**
	 * Left empty; all setup happens directly in onCreate.
	 */
	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

}

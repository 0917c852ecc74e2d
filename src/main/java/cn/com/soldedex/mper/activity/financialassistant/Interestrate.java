/*
 * Activity that shows a web page, named by a "url" Intent extra, inside a WebPanel wrapping a
 * GuideWebView. onCreate inflates the layout, wires the back row to onClick, sets WebPanel's
 * shared back text, builds the panel and loads the URL. The back key walks the web history before
 * it closes the screen. The initView, initData and initListener hooks have empty bodies, so all
 * setup is in onCreate.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.NonTouchProgressDialog;
import cn.com.soldedex.mper.views.WebPanel;

public class Interestrate extends BaseActivity2 implements View.OnClickListener {
	private String url;
	private LinearLayout backLayout;
	private LinearLayout contentLayout;
	/**
	 * 定义等待对话框
	 */
	public ProgressDialog progressDialog = null;
	private WebView webView;
	private WebPanel webContainer;

	@Override
	protected int getLayoutId() {
		return R.layout.interestrate;
	}

	@Override
	protected void initView() {
	}
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}
	@Override
	public void onClick(View clickView) {
		// Only the back row, indexlayout, is handled, and it closes the activity; other ids fall
		// through.
		switch (clickView.getId()) {
		case R.id.indexlayout:
			finish();
				break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same layout that getLayoutId returns.
		setContentView(R.layout.interestrate);
		
		backLayout  = (LinearLayout) findViewById(R.id.indexlayout);
		backLayout.setOnClickListener(this);
		
		// WebPanel.lastMessage (the back text) is static, so it is set before the panel is created;
		// it also changes the label for every other WebPanel.
		WebPanel.lastMessage = getResources().getString(R.string.reback);

		contentLayout = (LinearLayout) findViewById(R.id.interestratecontent);
		webView = new GuideWebView(this, null);
		webContainer = new WebPanel(this, this,webView);
		// createView builds and configures the panel before the page is loaded.
		contentLayout.addView(webContainer.createView());
		// 从Intent中取得要显示的地址
		Bundle b = getIntent().getExtras(); 
		// getExtras returns null when the Intent has no extras, so this activity must be started
		// with a "url" extra.
		url = b.getString("url");
		webContainer.loadUrl(url, "");
		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The dialog is built once and returned for every id, since id is not checked; later calls
		// get the same instance with the same message.
		if (progressDialog == null) {
			progressDialog = new NonTouchProgressDialog(this);
			progressDialog.setMessage(getResources().getString(
					R.string.please_wait_updatting));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
		}
		return progressDialog;
	}

	@Override
	protected void onDestroy() {
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean result;

		// 截取返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 当webview能够返回上一页的时候，点击返回键返回上一页
			if (webContainer.getWebkit().canGoBack()) {
				webContainer.getWebkit().goBack();
			} else {
				// 当webview不能返回上一页的时候，点击返回键直接关闭
				finish();
			}
			// The back key is consumed in both branches, so the base class never receives it.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}

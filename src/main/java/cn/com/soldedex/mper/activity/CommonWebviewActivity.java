/*
 * Shows a web page in a WebPanel, taking the URL and title from the launching Intent's "webUrl"
 * and "title" extras, with a cancel button on the left bound to CloseClickListener3.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.WebPanel;

public class CommonWebviewActivity extends Activity{


	private LinearLayout contentLayout;		// 内容布局
	Context context = null;					// 上下文
	private WebPanel webViewPanel;
	public ProgressDialog progressDialog = null;// 进度对话框（加载）
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileBankApplication.getInstance().addActivity(this);
		context = this;
		setContentView(R.layout.webmap);
		contentLayout = (LinearLayout) findViewById(R.id.contentlayout);
		webViewPanel = new WebPanel(this,this,new WebView(this));
		contentLayout.addView(webViewPanel.createView());
		webViewPanel.setLeftButton(getResources().getString(R.string.login_btn_cancel), new CloseClickListener3(this));
		//获取url数据
		Intent intent = getIntent();
		// The Intent must carry extras; without them the bundle is null and onCreate fails.
		Bundle bundle = intent.getExtras();
		String url = bundle.getString("webUrl");
		String title = bundle.getString("title");
		webViewPanel.loadUrl(url, title);		// 加载the Home Page
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			try{
				// The back key is consumed whenever goBack returns without throwing, whatever the
				// panel did; only an exception lets the default handling run.
				webViewPanel.goBack();
				return true;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause(){
		super.onPause();
		// Closes the panel's dialog on pause so it is not left showing.
		if(webViewPanel!=null)
			webViewPanel.dismissDialog();
	}
}

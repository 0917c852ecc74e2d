package cn.com.soldedex.mper.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import cn.com.soldedex.mper.activity.BaseActivity2;

public class JsActionClickListener extends BaseActivity2 implements View.OnClickListener{
	private WebView webView;
	private String action;
	private Context context;
	

	@Override
	protected int getLayoutId() {
		return 0;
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

	/**
	 * action must be non-null, since onClick calls indexOf on it.
	 */
	public JsActionClickListener(WebView webView,Context context,String action) {
		this.webView = webView;
		this.action = action;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// "registerBack()" closes the page (the context it was given); any other action containing
		// "finish" also closes it, and everything else runs as JavaScript in the WebView.
		if("registerBack()".equals(action)){
			((Activity) context).finish();
		}else if(action.indexOf("finish") == -1){
			webView.loadUrl("javascript:" + this.action);
		}else{
			((Activity) context).finish();
		}
	}
	
	
}

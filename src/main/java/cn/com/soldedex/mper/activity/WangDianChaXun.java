/*
 * Menu screen with three tiles: nearby branches, branch search and branch queue booking. initView
 * reads the radio extra, copies it to AppConfig.radio and builds the title bar. initData then
 * attaches this activity as the click listener of the tiles that initView found. Booking opens
 * NewBBarActivity with a bank url for logged-in users and otherwise hands the same bundle to
 * checkLockAndLaunch.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.node.NodeListActivity;
import cn.com.soldedex.mper.activity.node.NodeSearchActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.views.TitleBarView;

public class WangDianChaXun extends BaseActivity2 implements View.OnClickListener {
    private LinearLayout nearbyLayout;
    private LinearLayout searchLayout;
    private LinearLayout appointmentLayout;
	private String radioType;
	@Override
	protected int getLayoutId() {
		return R.layout.wdcx;
	}

	@Override
	protected void initView() {
        radioType = getIntent().getStringExtra("radio");
        // Copied into the static AppConfig.radio; this is null when the extra is absent.
        AppConfig.radio = radioType;
        initTitleBar();
        nearbyLayout = (LinearLayout) this.findViewById(R.id.wdcx_ll_fujin);
        // Alpha runs from 0 to 255, so 128 is about half opaque and 90 about 35%.
        nearbyLayout.getBackground().setAlpha(128);
        searchLayout = (LinearLayout) this.findViewById(R.id.wdcx_ll_sousuo);
        searchLayout.getBackground().setAlpha(90);
        appointmentLayout = (LinearLayout) this.findViewById(R.id.wdcx_ll_yuyue);
        appointmentLayout.getBackground().setAlpha(128);
	}

	@Override
	protected void initData() {
        nearbyLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        appointmentLayout.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
	}
	public void initTitleBar() {
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		View titleView = titleBar.prepareView();

		titleLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both button texts are empty; the back action closes the screen through
		// WangDianFinishListener.
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new WangDianFinishListener(this));
		titleBar.setTitle(this.getResources().getString(R.string.node_query));
	}

	@Override
	public void onAction() {
		super.onAction();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wdcx_ll_fujin: //附近网点
			Intent fujinIntent = new Intent(host,NodeListActivity.class);
			startActivity(fujinIntent);
			break;
		case R.id.wdcx_ll_sousuo: //搜索网点
			Intent sousuoIntent = new Intent(host,NodeSearchActivity.class);
			startActivity(sousuoIntent);
			break;
		case R.id.wdcx_ll_yuyue: //网点排队预约
			// The url comes from UrlConfig under the key WD_SEARCH_LOGIN_URL, and radioType
			// travels in the same bundle.
			String url = UrlConfig.getBankUrl("WD_SEARCH_LOGIN_URL");
			Bundle b = new Bundle();
			b.putString("url", url);
            b.putString("radio", radioType);
			if (!UserSession.getInstance().isLoggedIn()) {
				checkLockAndLaunch(WangDianChaXun.this, b);	
			}else{
				Intent intent = new Intent(host,NewBBarActivity.class);
				intent.putExtras(b);
				startActivity(intent);
			}
			break;
		}
		
	}
}

/*
 * Notice hub with three tappable panels that open the newest announcements, the sales info list
 * and the favorites. The activity is itself the panels' OnClickListener. The title bar's left
 * button closes through CloseClickListener. onAction, the ActionCallback hook, finishes the
 * activity.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.salesinfo.FavoriteActivity;
import cn.com.soldedex.mper.activity.salesinfo.NewestAnnouncementListActivity;
import cn.com.soldedex.mper.activity.salesinfo.SalesInfoListActivity;
import cn.com.soldedex.mper.listener.ActionCallback;
import cn.com.soldedex.mper.views.TitleBarView;

public class GongGaoXinXiActivity extends BaseActivity2 implements View.OnClickListener, ActionCallback {

	private TitleBarView titleBar;

	@Override
	protected int getLayoutId() {
		return R.layout.gonggaoxinxi;
	}

	@Override
	protected void initView() {
		initTitleBar();
		
		((LinearLayout) findViewById(R.id.ggxx_ll_zxgg)).getBackground().setAlpha(128);
		findViewById(R.id.ggxx_ll_zxgg).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ggxx_ll_yhkx)).getBackground().setAlpha(90);
		findViewById(R.id.ggxx_ll_yhkx).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ggxx_ll_scj)).getBackground().setAlpha(128);
		findViewById(R.id.ggxx_ll_scj).setOnClickListener(this);
		
		
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	public void initTitleBar() {
		

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		titleLayout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setTitle(getResources().getString(R.string.sys_more_03));

		titleBar.setLeftButtonText("", "");

		titleBar.setLeftButtonAction(new CloseClickListener(this));
	}

	@Override
	public void onAction() {
		this.finish();

	}

	@Override
	public void onClick(View v) {
		
		// A click from any other view id matches no case and starts nothing.
		switch (v.getId()) {
		
		case R.id.ggxx_ll_zxgg:
			startActivity(new Intent(host, NewestAnnouncementListActivity.class));
			break;
		case R.id.ggxx_ll_yhkx:
			startActivity(new Intent(host, SalesInfoListActivity.class));
			break;
		case R.id.ggxx_ll_scj:
			startActivity(new Intent(host, FavoriteActivity.class));
			break;
		}
	}
}

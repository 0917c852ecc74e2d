/*
 * Favorites menu screen: it builds a title bar whose left button finishes the screen, makes two
 * tile backgrounds partly transparent, and sends taps on them to one of two favorites lists. The
 * first tile opens the announcement favorites with a flag in the extras, which that list later
 * reads to pick the detail title. The second tile opens the sales favorites with no extras.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.views.TitleBarView;

public class FavoriteActivity extends BaseActivity2 implements View.OnClickListener{
	
	@Override
	protected int getLayoutId() {
		return R.layout.favorite;
	}

	@Override
	protected void initView() {
		initTitleBar();
	}

	@Override
	protected void initData() {
		LinearLayout zuixin = (LinearLayout)findViewById(R.id.favorite_ll_zxgg);
		// Alpha runs from 0 to 255, so 128 leaves this tile about half opaque and 90 leaves the
		// next one near a third.
		zuixin.getBackground().setAlpha(128);
		zuixin.setOnClickListener(this);
		LinearLayout youhuiHou = (LinearLayout)findViewById(R.id.favorite_ll_yhkx);
		youhuiHou.getBackground().setAlpha(90);
		youhuiHou.setOnClickListener(this);
	}

	@Override
	protected void initListener() {

	}
	public void initTitleBar(){
		LinearLayout layout = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("","");
		titleBar.setLeftButtonAction(new FinishOnClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.favorite_folder));
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.favorite_ll_zxgg:
			Bundle b = new Bundle();
			b.putBoolean("IS_INFO_FAVORITE_NEWEST", true);
			Intent intentic = new Intent(host,FavoriteListNewestAnnouncementActivity.class);
			intentic.putExtras(b);
			startActivity(intentic);
			break;
		case R.id.favorite_ll_yhkx:
			Intent intent = new Intent(host,FavoriteListSalesInfoActivity.class);
			startActivity(intent);
			break;
		}
		
	}

	
}

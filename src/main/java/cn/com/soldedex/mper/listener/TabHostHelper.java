/*
 * Hosts a tab activity whose single tab shows the activity named by the ACTION_NAME extra, then
 * selects the tab named by the tag extra. On every tab change both icons are reset. The home tag
 * sets AppConfig.returnHome and finishes; any other tag highlights the second icon and moves the
 * indicator to position 1.
 */
package cn.com.soldedex.mper.listener;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.views.BaseTabActivity;

public class TabHostHelper extends BaseTabActivity implements TabHost.OnTabChangeListener {
	private String actionName;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bottom_tab_tabhost);

		TabHost tabHost = getTabHost();
		tabHost.setup(getLocalActivityManager());

		// 动态设置 Activity 的名字
		actionName = getIntent().getExtras().getString("ACTION_NAME");
		tabHost.addTab(tabHost.newTabSpec("financialAssistant")
				.setIndicator(createTabView(getResources().getString(R.string.financialAssistant),R.drawable.jinrongzhushou))
				.setContent(new Intent(actionName)));
		
		tabHost.setOnClickListener(new TabClickListener(this));
		
		if(getIntent().getExtras()!=null){
			String tag = getIntent().getExtras().getString("tag");
			if(tag != null && tag.trim().length()>0)
				tabHost.setCurrentTabByTag(tag);
		}
		tabHost.setCurrentTabByTag(getIntent().getExtras().getString("tag"));
		// Registered after the tag is applied, so the initial selection does not trigger
		// onTabChanged.
		tabHost.setOnTabChangedListener(this);
		scheduleInitialTab();
	}

	@Override
	public void onTabChanged(String tabId) {
		// tabIcons must hold at least two entries, at indices 0 and 1.
		tabIcons.get(0).setImageDrawable(getResources().getDrawable(R.drawable.index_n));
		tabIcons.get(1).setImageDrawable(getResources().getDrawable(R.drawable.jinrongzhushou_n));
		
		if (tabId.equals("home")) {
			AppConfig.returnHome = true;
			finish();
		} else {
			tabIcons.get(1).setImageDrawable(getResources().getDrawable(R.drawable.jinrongzhushou));
			moveTabIndicator(1);
		}
	}

}

/*
 * Tab host activity for the bottom tab bar: it registers itself with the application, sets up its
 * tabs against the local activity manager, and repaints the four tab icons on every tab change.
 * The change handler first resets each icon to its inactive image, then highlights the one that
 * matches the tab id and moves the indicator to it. Choosing the home tab also closes this
 * activity.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.BaseTabActivity;

public class FavoriteBase  extends BaseTabActivity  implements TabHost.OnTabChangeListener {

	@Override 
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		MobileBankApplication.getInstance().addActivity(this);
		setContentView(R.layout.bottom_tab_tabhost); 
		final TabHost tabHost = getTabHost();
		tabHost.setup(getLocalActivityManager());
		tabHost.setCurrentTab(1);
		tabHost.setOnTabChangedListener(this);
		scheduleInitialTab();
	} 
	
	
	@Override
	public void onTabChanged(String tabId) {
		tabIcons.get(0).setImageResource(R.drawable.index_n);
		tabIcons.get(1).setImageResource(R.drawable.zuixingonggao_n);
		tabIcons.get(2).setImageResource(R.drawable.youhuikuaixun_n);
		tabIcons.get(3).setImageResource(R.drawable.shoucangjia_n);
		// Ids are compared ignoring case, and an id matching none of the four leaves every icon in
		// its inactive state.
		if (tabId.equalsIgnoreCase("home")) {
			tabIcons.get(0).setImageResource(R.drawable.index);
			moveTabIndicator(0);
		} else if (tabId.equalsIgnoreCase("announcements")) {
			tabIcons.get(1).setImageResource(R.drawable.zuixingonggao);
			moveTabIndicator(1);
		} else if (tabId.equalsIgnoreCase("news")) {
			tabIcons.get(2).setImageResource(R.drawable.youhuikuaixun);
			moveTabIndicator(2);
		} else if (tabId.equalsIgnoreCase("favorites")) {
			tabIcons.get(3).setImageResource(R.drawable.shoucangjia);
			moveTabIndicator(3);
		} 
		if(tabId.equals("home")){
			finish();
		}	
	}
}

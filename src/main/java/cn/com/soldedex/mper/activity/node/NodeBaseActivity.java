/*
 * Tab host screen with home, nearby and search tabs whose icons and indicator follow the selected
 * tab. On creation it registers with the application, binds the tab host to its local activity
 * manager and starts on tab 1. Choosing the home tab closes the screen.
 */
package cn.com.soldedex.mper.activity.node;

import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.BaseTabActivity;

public class NodeBaseActivity extends BaseTabActivity implements TabHost.OnTabChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileBankApplication.getInstance().addActivity(this);
        setContentView(R.layout.bottom_tab_tabhost);

        TabHost tabHost = getTabHost();

        tabHost.setup(getLocalActivityManager());
        // Tab 1 is selected before the listener is attached, so this first selection does not run
        // onTabChanged.
        tabHost.setCurrentTab(1);
        tabHost.setOnTabChangedListener(this);
        scheduleInitialTab();
    }

    /**
     * 选中切换标签图片
     */
    @Override
    public void onTabChanged(String tabId) {
        // Every icon is reset to its unselected image first, so only the chosen tab ends up
        // highlighted.
        tabIcons.get(0).setImageResource(R.drawable.index_n);
        tabIcons.get(1).setImageResource(R.drawable.fujinwangdian_n);
        tabIcons.get(2).setImageResource(R.drawable.wangdiansousuo_n);

        if (tabId.equalsIgnoreCase("home")) {
            tabIcons.get(0).setImageResource(R.drawable.index);
            moveTabIndicator(0);
        } else if (tabId.equalsIgnoreCase("node_nearby")) {
            tabIcons.get(1).setImageResource(R.drawable.fujinwangdian);
            moveTabIndicator(1);
        } else if (tabId.equalsIgnoreCase("node_search")) {
            tabIcons.get(2).setImageResource(R.drawable.wangdiansousuo);
            moveTabIndicator(2);
        }
        if (tabId.equals("home")) {
            finish();
        }
    }
}

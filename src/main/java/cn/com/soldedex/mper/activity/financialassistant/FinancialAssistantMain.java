/*
 * Tab container for the financial assistant. It adds one tab whose content is started from an
 * Intent carrying an action string. On each tab change it resets both tab icons to their plain
 * drawables, then highlights the selected one and moves the indicator. Choosing the "home" tab, or
 * resuming while AppConfig.returnHome is set, finishes this container.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.views.BaseTabActivity;

public class FinancialAssistantMain extends BaseTabActivity implements TabHost.OnTabChangeListener {
    String currentTab = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileBankApplication.getInstance().addActivity(this);
        this.setContentView(R.layout.bottom_tab_tabhost);
        TabHost host = this.getTabHost();
        host.setup(this.getLocalActivityManager());
        host.addTab(host.newTabSpec("FINANCIALASSISTANT_ACTION").setIndicator(this.createTabView(this.getResources().getString(R.string.financialAssistant), R.drawable.jinrongzhushou_n)).setContent(new Intent("cn.com.soldedex.mper.activity.financialassistant.financialAssistant")));
        host.setOnClickListener(new FinancialAssistantMainClickListener(this));
        host.setCurrentTab(1);
        // The change listener is registered after setCurrentTab, so selecting the initial tab does
        // not run onTabChanged.
        host.setOnTabChangedListener(this);
        this.scheduleInitialTab();
    }

    protected void onResume() {
        if (AppConfig.returnHome) {
            // The static flag is cleared before finishing, so this screen finishes once and the
            // flag does not stay set for later resumes.
            AppConfig.returnHome = false;
            this.finish();
        }

        super.onResume();
    }

    public void onTabChanged(String tabId) {
        this.currentTab = tabId;
        tabIcons.get(0).setImageResource(R.drawable.index_n);
        tabIcons.get(1).setImageResource(R.drawable.jinrongzhushou_n);

        if (tabId.equalsIgnoreCase("home")) {
            tabIcons.get(0).setImageResource(R.drawable.index);
            this.moveTabIndicator(0);
        } else if (tabId.equalsIgnoreCase("FINANCIALASSISTANT_ACTION")) {
            tabIcons.get(1).setImageResource(R.drawable.jinrongzhushou);
            this.moveTabIndicator(1);
        }

        // Finishing needs the exact id "home", while the icon check above ignores case.
        if (tabId.equals("home")) {
            this.finish();
        }

    }
}

/*
 * Tab screen holding home, language and skin tabs. The language tab opens first, and choosing home
 * closes the screen. onCreate builds the views, adds the tabs and selects the language tab, and
 * only then attaches itself as the change listener. onTabChanged relies on the tab order from
 * initTabs to pick which icon to highlight.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.EmptyActivity;
import cn.com.soldedex.mper.activity.skin.SkinActivity;
import cn.com.soldedex.mper.views.BaseTabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个性化设置
 * 
 */
public class PersonalitySet extends BaseTabActivity implements
        TabHost.OnTabChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileBankApplication.getInstance().addActivity(this);
        setContentView(R.layout.bottom_tab_tabhost);

        TabHost tabHost = getTabHost();
        tabHost.setup(this.getLocalActivityManager());

        tabViews = new ArrayList<>();

        // The tabs are added first: adding the first one selects it, which must happen before the
        // listener would close this screen for "home".
        initTabs();

        // Index 1 is the language tab. The listener is not attached yet, so this switch does not
        // call onTabChanged.
        tabHost.setCurrentTab(1);

        tabHost.setOnTabChangedListener(this);
    }

    /**
     * Tab views in tab order: home, language, skin.
     */
    List<View> tabViews;

    /**
     * Adds the home, language and skin tabs, then moves the indicator under the language tab.
     */
    public void initTabs() {
        TabHost tabHost = getTabHost();
        tabViews.add(createTabView(getString(R.string.bar_btn_4), R.drawable.index_n));
        tabViews.add(createTabView(getString(R.string.selectlanguage), R.drawable.yuyanshezhi_n));
        tabViews.add(createTabView(getString(R.string.skininfo_list_title), R.drawable.pifushezhi_n));
        // The order of these adds fixes the indices 0, 1 and 2 that onTabChanged uses for icons
        // and the indicator.
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(tabViews.get(0))
                .setContent(new Intent(this, EmptyActivity.class)));
        // The language screen is started by an action string, so the manifest decides which
        // activity answers it.
        tabHost.addTab(tabHost.newTabSpec("language").setIndicator(tabViews.get(1))
                .setContent(new Intent("cn.com.soldedex.mper.activity.personalityset.languageset")));
        tabHost.addTab(tabHost.newTabSpec("skin").setIndicator(tabViews.get(2))
                .setContent(new Intent(this, SkinActivity.class)));
        scheduleInitialTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTabChanged(String arg0) {

        // Every icon is first reset to its plain image, so exactly one is highlighted after the
        // matching branch below. An unknown tag leaves all three plain and the indicator where it
        // was.
        tabIcons.get(0).setImageResource(R.drawable.index_n);
        tabIcons.get(1).setImageResource(R.drawable.yuyanshezhi_n);
        tabIcons.get(2).setImageResource(R.drawable.pifushezhi_n);

        if (arg0.equalsIgnoreCase("home")) {
            tabIcons.get(0).setImageResource(R.drawable.index);
            moveTabIndicator(0);
        } else if (arg0.equalsIgnoreCase("language")) {
            tabIcons.get(1).setImageResource(R.drawable.yuyanshezhi);
            moveTabIndicator(1);
        } else if (arg0.equalsIgnoreCase("skin")) {
            tabIcons.get(2).setImageResource(R.drawable.pifushezhi);
            moveTabIndicator(2);
        }

        // Selecting the home tab closes this activity after its icon has been highlighted.
        if(arg0.equals("home")){
            finish();
        }
    }
}

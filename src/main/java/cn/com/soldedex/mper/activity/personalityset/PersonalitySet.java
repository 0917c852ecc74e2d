package cn.com.soldedex.mper.activity.personalityset;

import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.BaseTabActivity;

import java.util.ArrayList;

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

        // Tabs are added later in initTabs. At this point tabs are not set up yet.
        tabHost.setCurrentTab(1);

        tabHost.setOnTabChangedListener(this);

        initTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * All icons are reset to their unselected state first, so only the chosen tab is highlighted.
     */
    @Override
    public void onTabChanged(String arg0) {

        tabIcons.get(0).setImageResource(R.drawable.index_n);
        tabIcons.get(1).setImageResource(R.drawable.yuyanshezhi_n);
        tabIcons.get(2).setImageResource(R.drawable.pifushezhi_n);

        if (arg0.equalsIgnoreCase("home")) {
            tabIcons.get(0).setImageResource(R.drawable.index);
            setSelectedTab(0);
        } else if (arg0.equalsIgnoreCase("language")) {
            tabIcons.get(1).setImageResource(R.drawable.yuyanshezhi);
            setSelectedTab(1);
        } else if (arg0.equalsIgnoreCase("skin")) {
            tabIcons.get(2).setImageResource(R.drawable.pifushezhi);
            setSelectedTab(2);
        }

        // Selecting home closes this screen. The match is case-sensitive, while the highlight
        // above ignores case.
        if(arg0.equals("home")){
            finish();
        }
    }
}

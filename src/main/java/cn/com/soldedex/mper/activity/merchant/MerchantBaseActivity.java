/*
 * Hosts the merchant tab bar on the inherited tab layout and, on each tab change, resets the three
 * tab icons, highlights the chosen one, moves the indicator and closes this activity when the home
 * tab is chosen.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.os.Bundle;
import android.widget.TabHost;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.BaseTabActivity;

public class MerchantBaseActivity extends BaseTabActivity implements TabHost.OnTabChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobileBankApplication.getInstance().addActivity(this);
        setContentView(R.layout.bottom_tab_tabhost);
        // The tab host is set up with this activity's local activity manager, which a tab host
        // needs when its tabs hold activities.
        getTabHost().setup(this.getLocalActivityManager());
    }

    @Override
    public void onTabChanged(String tabId) {
        // 先将所有图标恢复为未选中状态
        tabIcons.get(0).setImageDrawable(getResources().getDrawable(R.drawable.index_n)); // 首页
        tabIcons.get(1).setImageDrawable(getResources().getDrawable(R.drawable.fujinshanghu_n)); // 周边商户
        tabIcons.get(2).setImageDrawable(getResources().getDrawable(R.drawable.shanghuchaxun_n)); // 商户查询

        // Ids match case-insensitively here, so "HOME" or "Home" still highlights the first icon.
        if (tabId.equalsIgnoreCase("home")) {
            tabIcons.get(0).setImageDrawable(getResources().getDrawable(R.drawable.index));
            moveTabIndicator(0);
        } else if (tabId.equalsIgnoreCase("merchant_nearby")) {
            tabIcons.get(1).setImageDrawable(getResources().getDrawable(R.drawable.fujinshanghu));
            moveTabIndicator(1);
        } else if (tabId.equalsIgnoreCase("merchant_search")) {
            tabIcons.get(2).setImageDrawable(getResources().getDrawable(R.drawable.shanghuchaxun));
            moveTabIndicator(2);
        }
        // Only the exact lower-case id "home" finishes the activity, which hands control back to
        // whatever started this tab screen.
        if (tabId.equals("home")) {
            this.finish();
        }
    }

}

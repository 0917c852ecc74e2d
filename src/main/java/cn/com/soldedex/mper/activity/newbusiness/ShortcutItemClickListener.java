/*
 * Handles taps on the shortcut bar. Every tap replaces the content area with a new WebPanel and
 * shades the tapped cell. It then acts by position: 0 closes the activity, 4 returns to the menu,
 * and any other position opens that shortcut like a menu item, including the external-app case for
 * action 2015. The 0 and 4 cases go by position alone, whatever item sits there in
 * owner.shortcutItems.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessActivity owner;

    ShortcutItemClickListener(BusinessActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.contentLayout.removeAllViews();
        GuideWebView webView = new GuideWebView(owner, null);
        owner.pageView = new WebPanel(
                owner, owner, webView);
        owner.contentLayout
                .addView(owner.pageView.createView());

        // 加背景：选中时，显示灰色值为50
        for (int i = 0; i < parent.getCount(); ++i) {
            View v = parent.getChildAt(i);

            if (position == i) {
                view.setBackgroundColor(Color.argb(50, 0, 0, 0));
            } else {
                v.setBackgroundDrawable(null);
            }
        }
        // 退出
        if (position == 0) {
            // finish ends the activity, and onDestroy then saves the shortcut order.
            owner.finish();
        }
        // 切换到业务查询子菜单
        else if (position == 4) {
            // 业务查询
            owner.showMenu();
        } else {
            // 切换到快捷方式子菜单
            WebPanel.defaultBackLabel = owner.getResources().getString(R.string.bar_btn_4);
            // 判断是否是同花顺，是则另跳转
            if ("2015".equals(owner.shortcutItems.get(position).getAction())) {
                PackageManager pm = owner.getPackageManager();
                Intent appStartIntent = pm
                        .getLaunchIntentForPackage("com.hexin.plat.android");
                if (appStartIntent != null) {
                    owner.startActivity(appStartIntent);
                } else {
                    new AlertDialog.Builder(owner)
                            .setMessage("当前您未安装该应用，现在是否下载安装？")
                            .setTitle(R.string.alertMsg).setPositiveButton(
                            R.string.setseedpwd_btn_submit,
                            new ShortcutDownloadListener(this))
                            .setNegativeButton(R.string.alert_dialog_cancel,
                                    new ShortcutCancelListener(this))
                            .show();
                }
            } else {
                owner.menuLayout.setVisibility(View.GONE);
                owner.contentLayout.setVisibility(View.VISIBLE);
                // Loads the page for the shortcut's action from UrlConfig, titled with the
                // shortcut's string resource.
                owner.pageView.loadUrl(UrlConfig.getBankUrl(owner.shortcutItems.get(position).getAction()), owner
                        .getString(owner.shortcutItems.get(position).getTitleRes()));
            }
        }
    }
}

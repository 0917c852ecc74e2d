/*
 * Handles taps on the business menu grid. Each tap first replaces the content area with a new
 * WebPanel and sets WebPanel.defaultBackLabel. It then either hands off to an external app or
 * shows the content area and loads the item's page. Positions index activity.menuItems, so the
 * grid's adapter must keep the same order as that list.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final BusinessActivity activity;

    MenuItemClickListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A fresh WebPanel replaces any earlier page, even when the tap goes on to start another
        // app.
        activity.contentLayout.removeAllViews();
        GuideWebView webView = new GuideWebView(activity, null);
        activity.pageView = new WebPanel(
                activity, activity, webView);
        activity.contentLayout
                .addView(activity.pageView.createView());

        WebPanel.defaultBackLabel = activity.getResources().getString(R.string.bar_btn_4);
        // 判断是否是同花顺，是则另跳转
        if ("2015".equals(activity.menuItems.get(position).getAction())) {
            PackageManager pm = activity.getPackageManager();
            Intent appStartIntent = pm
                    .getLaunchIntentForPackage("com.hexin.plat.android");
            if (appStartIntent != null) {
                activity.startActivity(appStartIntent);
            } else {
                new AlertDialog.Builder(activity)
                        .setMessage("当前您未安装该应用，现在是否下载安装？")
                        .setTitle(R.string.alertMsg).setPositiveButton(
                                R.string.setseedpwd_btn_submit,
                                new MenuDownloadListener(this))
                        .setNegativeButton(R.string.alert_dialog_cancel,
                                new MenuCancelListener(this))
                        .show();
            }
        } else {
            activity.menuLayout.setVisibility(android.view.View.GONE);
            activity.contentLayout.setVisibility(android.view.View.VISIBLE);
            // The URL comes from UrlConfig for the item's action, and the title comes from the
            // item's string resource.
            activity.pageView.loadUrl(
            		UrlConfig.getBankUrl(activity.menuItems.get(position)
                            .getAction()),
                    activity.getString(activity.menuItems
                            .get(position).getTitleRes()));
        }
    }
}

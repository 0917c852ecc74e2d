/*
 * Switches the app to traditional Chinese when its row is clicked. It saves "zh_TW" under
 * "language", applies the locale and swaps the radio icons. It then reports the code through
 * DeviceInfo, sets the country code to "TW" and flags menu and page refresh. Finally it broadcasts
 * "notifyDataSetChanged" and relabels the right title-bar buttons of two other screens.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.Intent;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;

class TraditionalChineseClickListener implements View.OnClickListener {
    final LanguageSetActivity activity;

    TraditionalChineseClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // language2 must be updated so that setResultOrRestartMain returns the new Locale to the
        // caller.
        activity.language2 = "zh_TW";
        activity.loginPrefs.edit().putString("language",
                "zh_TW").commit();
        // The locale is applied before the button texts below are fetched, so they come out in
        // traditional Chinese.
        activity.setLocale(java.util.Locale.TRADITIONAL_CHINESE);
        activity.traditionalChineseIcon
                .setImageResource(R.drawable.radiobtn_checked);
        // Clearing the image leaves only the traditional option shown as selected.
        activity.simplifiedChineseIcon.setImageBitmap(null);
        DeviceInfo.postLanguage("zh_TW");
        AppConfig.countryCode = "TW";
        activity.app20.setMenuRefreshNeeded(true);
        activity.app20.setPageRefreshNeeded(true);
        Intent i = new Intent();
        i.setAction("notifyDataSetChanged");
        activity.sendBroadcast(i);
        // The label depends on the login state at the moment of the click; the icon is the same
        // either way.
        if(UserSession.getInstance().isLoggedIn()){
            MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.relogin_btn_txt));
            GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.relogin_btn_txt));
        }else{
            MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.loginSubmit));
            GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.loginSubmit));
        }
    }
}

/*
 * Switches the app to simplified Chinese when its row is clicked. It saves "zh_CN" under
 * "language", applies the locale and swaps the radio icons. It then reports the code through
 * DeviceInfo, sets the country code to "CN" and broadcasts "notifyDataSetChanged". Finally it
 * flags menu and page refresh and relabels the right title-bar buttons of two other screens.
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

class SimplifiedChineseClickListener implements View.OnClickListener {
    final LanguageSetActivity activity;

    SimplifiedChineseClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // language2 must be updated so that setResultOrRestartMain can detect the change against
        // originalLanguage.
        activity.language2 ="zh_CN";
        activity.loginPrefs.edit().putString("language",
                "zh_CN").commit();
        // setLocale runs before the title-bar texts below are fetched, so those labels come out in
        // simplified Chinese.
        activity.setLocale(java.util.Locale.SIMPLIFIED_CHINESE);
        activity.simplifiedChineseIcon
                .setImageResource(R.drawable.radiobtn_checked);
        // Clearing the image leaves only the simplified option shown as selected.
        activity.traditionalChineseIcon.setImageBitmap(null);
        DeviceInfo.postLanguage("zh_CN");
        AppConfig.countryCode = "CN";
        // 发送广播，让UI变为相应的语言
        Intent i = new Intent();
        i.setAction("notifyDataSetChanged");
        activity.sendBroadcast(i);
        activity.app20.setMenuRefreshNeeded(true);
        activity.app20.setPageRefreshNeeded(true);
        // Logged-in users see the re-login text and others see the login text; both use the same
        // icon.
        if(UserSession.getInstance().isLoggedIn()){
            MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.relogin_btn_txt));
            GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.relogin_btn_txt));
        }else{
            MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.loginSubmit));
            GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, activity.getResources().getString(R.string.loginSubmit));
        }

    }
}

/*
 * Common base for the app's activities that applies a saved Chinese locale before each screen is
 * built and tracks when the app goes to the background. onCreate calls applyLocale and fetches the
 * notification service. onStop records the stop time and, when a user is logged in and another
 * app's task is in front, shows a notification that leads back to this app's task. onRestart
 * compares the restart time with that stop time and logs the user out after more than three
 * minutes away. The start, resume, restart and pause callbacks each cancel that notification.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;

import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends Activity {
    /**
     * Set in onCreate and used by the lifecycle callbacks to cancel the notification, so it is
     * null until onCreate has run.
     */
    private NotificationManager notificationManager;

    /**
     * Posts a notification whose tap relaunches the given component as a launcher MAIN intent with
     * NEW_TASK and RESET_TASK_IF_NEEDED, so the user is brought back to the existing task. The
     * notification id is the sh_app_name resource id, the same id the cancel calls use.
     */
    public void showNotification(int resIconId,
            String ticker,
            String contentTitle,
            String contentText,
            ComponentName cn) {
        Intent notificationIntent = new Intent();
        notificationIntent.setComponent(cn);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification = new Notification(R.drawable.sh_icon, ticker,
                System.currentTimeMillis());
        notification.setLatestEventInfo(this, contentTitle, contentText, contentIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(R.string.sh_app_name, notification);
    }

    private String savedLanguage = "";// 保存了用户的系统语言
    private String currentLanguage;// 当前手机的语言
    /**
     * Language code read from LOGIN_INFOS by applyLocale; it stays zh_CN when no preference is
     * stored.
     */
    private String language = "zh_CN";

    /**
     * Works in two passes over the resource configuration. The first forces the locale from the
     * stored language: zh_TW gives traditional and zh_CN gives simplified, and any other value
     * leaves the locale as it is. The second re-reads the locale and maps it back to a code. When
     * that code differs from the stored one, it sets the locale again and updates
     * AppConfig.countryCode.
     */
    public void applyLocale() {
        SharedPreferences preferences1 = getSharedPreferences("LOGIN_INFOS", 0);
        language = preferences1.getString("language", language);

        Resources resources1 = this.getResources();
        Configuration configuration1 = resources1.getConfiguration();
        DisplayMetrics displayMetrics1 = resources1.getDisplayMetrics();
        if (language != null && language.equals("zh_TW")) {
            configuration1.locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equals("zh_CN")) {
            configuration1.locale = Locale.SIMPLIFIED_CHINESE;
        }

        resources1.updateConfiguration(configuration1, displayMetrics1);

        SharedPreferences preferences = this.getSharedPreferences(AppConfig.sharedPrefsName,
                Context.MODE_PRIVATE); // 取得相应的值

        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();

        SharedPreferences preferences2 = getSharedPreferences("LOGIN_INFOS", 0);
        savedLanguage = preferences2.getString("language", "zh_CN");
        // Compared by reference, so only the Locale.TRADITIONAL_CHINESE object itself counts as
        // zh_TW; every other locale maps to zh_CN.
        if (configuration.locale == Locale.TRADITIONAL_CHINESE) {
            currentLanguage = "zh_TW";
        } else {
            currentLanguage = "zh_CN";
        }
        // Only on a mismatch is the locale reapplied and countryCode changed; when the codes
        // agree, countryCode keeps whatever value it had before.
        if (!currentLanguage.equals(savedLanguage)) {
            if (currentLanguage.equals("zh_TW")) {
                configuration.locale = Locale.TRADITIONAL_CHINESE;

            } else {
                configuration.locale = Locale.SIMPLIFIED_CHINESE;
            }
            DisplayMetrics displayMetrics2 = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, displayMetrics2);

            // Takes the last two characters of language, e.g. "zh_TW" gives "TW" and "zh_CN" gives
            // "CN"; a value shorter than two characters would throw here.
            AppConfig.countryCode = language.substring(language.length() - 2, language.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both calls only ask the runtime to collect garbage before the screen is built; neither
        // forces it.
        System.gc();
        Runtime.getRuntime().gc();
        // The locale is applied before super.onCreate, so resources looked up afterwards resolve
        // in the chosen language.
        applyLocale();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        cn.com.soldedex.mper.log.Logger.warn("YTActivity", "onDestroy前清空回收内存");
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        Logger.logInfo("YT123", "onPause");
        super.onPause();
        // Cancels by the same id that showNotification posts with, removing the "logged in" notice
        // once the app is in front.
        notificationManager.cancel(R.string.sh_app_name);
    }

    // 用于计算时间差
    private double stopTime = 0;
    private double restartTime = 0;

    @Override
    public void onRestart() {
        Logger.logInfo("YT123", "onRestart");
        restartTime = System.currentTimeMillis();
        double cha = restartTime - stopTime;

        // The inBackground flag is set by onStop only when another app's task was in front. The
        // limit 3 * 60 * 1000 is 180000 ms, so a restart 200000 ms after the stop logs out and one
        // after 100000 ms does not.
        if (inBackground) {
            if (cha > 3 * 60 * 1000) {
                UserSession.getInstance().logout();
            }
        }

        super.onRestart();
        notificationManager.cancel(R.string.sh_app_name);
    }

    @Override
    protected void onResume() {
        Logger.logInfo("YT123", "onResume");
        super.onResume();
        notificationManager.cancel(R.string.sh_app_name);
    }

    @Override
    public void onStart() {
        Logger.logInfo("YT123", "onStart");
        super.onStart();
        notificationManager.cancel(R.string.sh_app_name);
    }

    /**
     * Filled by onStop with the session singleton so the login state can be checked.
     */
    UserSession sessionManager = null;

    @Override
    public void onStop() {
        super.onStop();
        // Reset on every stop and set again below only when another task is in front, so moving
        // between this app's own screens never counts as going to the background.
        inBackground = false;
        stopTime = System.currentTimeMillis();

        sessionManager = UserSession.getInstance();
        if (sessionManager.isLoggedIn()) {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            @SuppressWarnings("deprecation")
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
            try {
                String str1 = list.get(0).topActivity.toString();
                // Matches a substring of the component's string form, so any activity from this
                // package counts as this app being visible.
                if (str1.contains(getPackageName())) {
                    // I am visible
                } else {
                    inBackground = true;
                    // I am not visible
                    for (int i = 0; i < list.size(); i++) {
                        ComponentName componentName2 = list.get(i).topActivity;
                        if (componentName2.toString().contains(getPackageName())) {
                            showNotification(R.drawable.sh_icon,
                                    getResources().getString(R.string.sh_app_name),
                                    getResources().getString(R.string.sh_app_name),
                                    getResources().getString(R.string.soldedex_was_logined),
                                    componentName2);
                            break;
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True after a stop that left another app in front; onRestart reads it to decide on logout.
     */
    private boolean inBackground = false;
}

/*
 * Base class for the app's pages. onCreate sets up the locale, layout, subclass hooks, preferences
 * and the logout receiver. When a page sits two levels down in a tab host, startActivity and
 * finish go through the current tab's activity stack. Deferred navigation (lock or login screen,
 * and process exit) goes through ActivityHandler, which reads the package-private launchActivity,
 * savedState and nextIntent fields. onStop posts an ongoing notification and arms a ten-minute
 * exit alarm; onResume disarms it, and onRestart logs out after more than three minutes in the
 * background. The exit-timer fields and the current instance are static, so all pages share them.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.listener.ActionCallback;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.ExitBroadcastReciever;

import com.baidu.mapapi.SDKInitializer;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Title Activity基类
 * </p>
 */
public abstract class BaseActivity2 extends Activity implements ActionCallback {
    Activity launchActivity;
    Bundle savedState;
    /**
     * 设置系统语言
     */
    private String savedLanguage = "";
    /**
     * Fallback for the stored language preference; applyLanguage replaces it with the stored
     * value.
     */
    private String language = "zh_CN";
    /**
     * Derived in applyLanguage from the locale actually in effect, as zh_TW or zh_CN.
     */
    private String currentLanguage;
    /**
     * 进入后台(onStop)的时间与重新启动(onRestart)的时间
     */
    private double lastStopTime = 0;
    /**
     * Both fields hold System.currentTimeMillis() values, and onRestart compares their difference
     * with three minutes.
     */
    private double restartTime = 0;
    /**
     * 当前activity
     */
    public Activity host;
    /**
     * 保存用户信息的
     */
    public SharedPreferences userPrefs = null;
    /**
     * 最后一次点击时间
     */
    private long lastClickTime;
    /**
     * 菜单组
     */
    protected RadioGroup tabGroup;
    /**
     * Used to cancel the notification with id R.string.sh_app_name in the lifecycle methods and
     * exitApp.
     */
    protected NotificationManager notificationManager;
    /**
     * Assigned only after the init hooks; null when the layout has no btnTopLeft view.
     */
    protected Button topLeftButton;
    /**
     * 当前页面实例
     */
    private static BaseActivity2 instance;
    /**
     * Registered in onCreate and unregistered in onDestroy, so every created page holds one
     * registration.
     */
    private LogoutReceiver logoutReceiver;

    /**
     * 当前手机号
     */
    private String mobilePhone = "";
    /**
     * Runtime subclass name, used as the log tag.
     */
    private String className = this.getClass().getName();

    /**
     * Per-instance flag, so each page's onCreate reinitialises the shared static exit-timer
     * fields.
     */
    private boolean firstLaunch = true;

    /**
     * Goes straight to Activity.startActivity, skipping the double-click filter and tab routing
     * below.
     */
    public void startActivityDirect(Intent intent, int requestCode) {
        super.startActivity(intent);
    }

    public static BroadcastReceiver exitReceiver = null;

    /**
     * Shared by all pages: setupExitTimer creates them, scheduleExitTimer arms the alarm and
     * cancelExitTimer disarms it.
     */
    public static PendingIntent exitPendingIntent = null;

    public static AlarmManager exitAlarm = null;

    public static Calendar exitCalendar;

    public static boolean exitTimerStarted = false;

    /**
     * 初始化定时退出
     */
    private void setupExitTimer() {

        Logger.warn("WLTEST", "setupExitTimer cpt_func_ " + "!!初始化exitTimer!!");

        exitCalendar = Calendar.getInstance();
        // Request code 0 and flags 0 on an intent for the same receiver match the same
        // PendingIntent each time, so cancel removes the alarm set with it.
        exitPendingIntent = PendingIntent.getBroadcast(BaseActivity2.this, 0, new android.content.Intent(
                BaseActivity2.this, ExitBroadcastReciever.class), 0);
        exitAlarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        exitTimerStarted = true;
    }

    /**
     * 停止定时任务
     */
    private void cancelExitTimer() {
        Logger.warn("WLTEST", "endExitTimer cpt_func_ " + "!");
        // Only logs if setupExitTimer has not yet run in this process.
        if (exitAlarm != null && exitPendingIntent != null) {
            Logger.warn("WLTEST", "取消定时================");
            exitAlarm.cancel(exitPendingIntent);
            Logger.warn("WLTEST", "定时退出被我给关闭了====================");
        } else {
            Logger.warn("WLTEST", "关闭失败================");
        }
    }

    /**
     * 获取当前Activity实例
     * 
     * @return 返回当前Activity实例
     */
    public static BaseActivity2 getInstance() {
        // The last page whose onCreate ran; onDestroy does not clear it.
        return instance;
    }

    /**
     * 开始定时程序
     */
    private void scheduleExitTimer() {
        // Needs setupExitTimer to have run first; otherwise it only logs.
        if (exitCalendar != null && exitAlarm != null) {
            exitCalendar.setTimeInMillis(System.currentTimeMillis());
            // Fires 600 s from now: a stop at time t sets the alarm at t + 600 000 ms. set with
            // the same PendingIntent replaces any earlier alarm, so each stop restarts the
            // countdown, and RTC_WAKEUP wakes the device.
            exitCalendar.add(Calendar.SECOND, 10 * 60);
            exitAlarm.set(AlarmManager.RTC_WAKEUP, exitCalendar.getTimeInMillis(), exitPendingIntent);
            Logger.warn(className, "定时退出现在被开启了===================");
        } else {
            Logger.warn(className, "开始定时失败================");
        }
    }

    /**
     * 布局id
     * 
     * @return 返回id
     */
    protected abstract int getLayoutId();

    /**
     * 创建系统Notification,在通知栏显示快速图标
     * 
     * @param icon
     *            图标id
     * @param tickerText
     *            标题
     * @param eventTitle
     *            状态栏标题
     * @param eventText
     *            状态栏信息文字
     * @param componentName
     *            设置要启动的ComponentName
     */
    public void showNotification(int icon, String tickerText, String eventTitle, String eventText,
            ComponentName componentName) {

        // The component plus launcher action and category, with NEW_TASK and RESET_TASK_IF_NEEDED,
        // make the tap bring the app's task forward from the notification.
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // 点击通知图标后要显示和启动的界面，通过这个Intent来设置。
        intent.setAction("Android.intent.action.MAIN");
        intent.addCategory("Android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification = new Notification(R.drawable.sh_icon, // 要在通知图标上显示的图标
                tickerText, // 当Notification被创建时显示在状态栏上的字符串标题。
                System.currentTimeMillis()); // 系统创建Notification的时间戳
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 常驻通知，只能通过cancel()来关闭掉

        notification.setLatestEventInfo(this, eventTitle, // 状态栏标题
                eventText, // 状态栏信息文字
                contentIntent); // Intent

        NotificationManager notificationManager2 = (NotificationManager) this
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The string resource id doubles as the notification id; every cancel call in this class
        // uses the same value.
        notificationManager2.notify(R.string.sh_app_name, notification);
    }

    /**
     * activity is only the intent's context; the launch goes through this class's startActivity,
     * so the double-click filter and tab routing apply.
     */
    protected void openBusinessPage(Activity activity) {
        // 获得业务页面url
        String url = UrlConfig.getBankUrl("BUSINESS_01_URL");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Intent intent = new Intent(activity, NewBBarActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    /**
     * Intent for the next launch; ActivityHandler and listeners in this package write it and start
     * it right away.
     */
    Intent nextIntent = null;

    /**
     * Handler
     * 
     */
    private Handler handler = new ActivityHandler(this);

    /**
     * 启动页面时调用此方法，根据手势锁设置跳转到手势页面或登录页面
     * 
     * @param activity
     *            当前页面
     * @param bundle
     */
    public void checkLockAndLaunch(Activity activity, Bundle bundle) {
        // Call only after onCreate has finished, since userPrefs and lockManager are assigned
        // there after the init hooks.
        this.launchActivity = activity;
        this.savedState = bundle;

        // 获得当前用户手机号
        mobilePhone = BaseActivity2.this.userPrefs.getString("USER_MOBILEPHOEN", "");
        // 查询是否设置了手势锁
        SkipClickListener lock = lockManager.queryByPhone(mobilePhone);
        // 存在设置
        if (lock != null && lock.getContent().equals("1")) {
            // The message is posted rather than handled inline, so the launch runs on the
            // handler's looper after this method returns.
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    /**
     * Created in onCreate; checkLockAndLaunch queries it by phone number.
     */
    private GestureDao lockManager;

    /**
     * ActionCallback hook; it goes through the overridden finish, so tab stacks and the
     * double-back exit apply.
     */
    @Override
    public void onAction() {
        finish();
    }

    @Override
    public void finish() {
        // flag stays true only when the current tab's stack size is 1 (its root page); then the
        // back press becomes the double-press exit check.
        boolean flag = true;

        // Being nested two levels deep means the page runs inside a tab group; onCreate found
        // tabGroup under the same condition.
        if (getParent() != null && getParent().getParent() != null) {
            cn.com.soldedex.mper.util.Logger.logInfo("BaseActivity", "返回键  执行");
            // 当前页面当前焦点的menu
            int index = tabGroup.getCheckedRadioButtonId();

            // 首页
            if (index == R.id.rdoMainOne) {
                // 一级页面不进行退出回退，进行双击事件
                if (OneGroupActivity.instance.getActivityStack().size() != 1) {
                    // Posts a pop of the group's top page instead of finishing this activity.
                    runOnUiThread(new ClearOneGroupTask(this));
                    flag = false;
                }
            }
            // 金融
            else if (index == R.id.rdoMainTwo) {
                // 一级页面不进行退出回退，进行双击事件
                if (TwoGroupActivity.instance.getActivityStack().size() != 1) {
                    runOnUiThread(new ClearTwoGroupTask(this));
                    flag = false;
                }
            }
            // 生活
            else if (index == R.id.rdoMainThree) {
                // 一级页面不进行退出回退，进行双击事件
                if (ThreeGroupActivity.instance.getActivityStack().size() != 1) {
                    flag = false;
                    runOnUiThread(new ClearThreeGroupTask(this));
                }
            }
            // 更多
            else if (index == R.id.rdoMainFour) {
                // 一级页面不进行退出回退，进行双击事件
                if (FourGroupActivity.instance.getActivityStack().size() != 1) {
                    flag = false;
                    runOnUiThread(new ClearFourGroupTask(this));
                }
            }
            // 其他
            else {
                // Unknown tab id: finish normally and skip the exit check.
                super.finish();
                flag = false;
            }

            // 如果是需要处理返回键
            if (flag) {
                // 两秒内再次按后退键才退出
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {

                    // Example: a first press at t shows the toast and records t. A second press at
                    // t + 1500 ms exits, while one at t + 2500 ms shows the toast again and
                    // records that time. lastBackPressTime starts at 0, so the first press always
                    // shows the toast.
                    Toast.makeText(getApplicationContext(), "再按一次  退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    // setPackage returns the same intent, limiting the stop request to this app's
                    // package.
                    stopService(serviceIntent.setPackage(getPackageName()));

                    // Message 2 makes ActivityHandler call exitApp 500 ms later.
                    handler.sendEmptyMessageDelayed(2, 500);
                }
            }

        } else {
            cn.com.soldedex.mper.util.Logger.logInfo("BaseActivity", "返回键 没有 执行");
            // Outside a tab group, finish behaves as usual.
            super.finish();
        }
    }

    /**
     * Both fields are used only by finish, for stopping the monitor service and timing the double
     * back press.
     */
    private Intent serviceIntent = new Intent("SoldeDexMonitorService");
    private long lastBackPressTime = 0;

    /**
     * 获得RadioGroup Tab对象
     * 
     * @return 返回RadioGroup Tab
     */
    public RadioGroup getTabGroup() {
        return tabGroup;
    }

    public void applyLanguage() {
        // Reads the stored choice, falling back to the field's current value (zh_CN on the first
        // call).
        language = getSharedPreferences("LOGIN_INFOS", Context.MODE_PRIVATE).getString(
                "language", language);

        Resources resources = getResources(); // 获得res资源对象
        Configuration config = resources.getConfiguration(); // 获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。

        // Only zh_TW and zh_CN change the locale; any other stored value leaves the
        // configuration's locale as it is.
        if (language != null && language.equals("zh_TW")) {
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else if (language.equals("zh_CN")) {
            config.locale = Locale.SIMPLIFIED_CHINESE; // 简体中文
        }

        resources.updateConfiguration(config, dm);

        getSharedPreferences(AppConfig.sharedPrefsName, Activity.MODE_PRIVATE);
        Resources resources2 = getResources(); // 获得res资源对象
        Configuration config2 = resources2.getConfiguration(); // 获得设置对象
        DisplayMetrics dm2 = resources2.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。

        // savedLanguage defaults to zh_CN, whereas language falls back to its field value.
        savedLanguage = getSharedPreferences("LOGIN_INFOS", Context.MODE_PRIVATE).getString(
                "language", "zh_CN");
        // Compared with ==, so currentLanguage is zh_TW only when the configuration holds the
        // Locale.TRADITIONAL_CHINESE constant itself; any other locale counts as zh_CN.
        if (config2.locale == Locale.TRADITIONAL_CHINESE) { // 判断系统语言
                                                            // 如果当前中繁体
            currentLanguage = "zh_TW";
        } else if (config2.locale != Locale.TRADITIONAL_CHINESE) {
            currentLanguage = "zh_CN";
        }

        // The second update runs only when the locale in effect disagrees with the stored choice.
        if (!currentLanguage.equals(savedLanguage)) {
            if (currentLanguage.equals("zh_TW")) {
                config2.locale = Locale.TRADITIONAL_CHINESE;
            } else {
                config2.locale = Locale.SIMPLIFIED_CHINESE; // 简体中文
            }
            resources2.updateConfiguration(config2, dm2);

            // Takes the last two characters of language: zh_TW gives TW, and zh_CN gives CN.
            AppConfig.countryCode = language.substring(language.length() - 2, language.length());
        }

    }

    /**
     * 是否快速点击
     * 
     * @return true代表是快速点击
     */
    public boolean isDoubleClick() {
        boolean flag = false;

        long currentTime = System.currentTimeMillis();

        long value = currentTime - lastClickTime;

        // A gap of under 1000 ms counts as fast and does not move lastClickTime. For example,
        // clicks at 0, 400, 800 and 1200 ms give false, true, true, false, and 1200 becomes the
        // new reference. A gap of 0 or less is accepted as a normal click.
        if (0 < value && value < 1000) {
            flag = true;
        } else {
            lastClickTime = currentTime;
        }
        return flag;
    }

    /**
     * 退出
     */
    public void exitApp() {

        // 退出系统时先取消原有通知
        notificationManager.cancel(R.string.sh_app_name);
        Logger.warn("WL", "BaseActivity进程Over");

        // 删除webView缓存数据
        host.deleteDatabase("webview.db");
        // Uses host and notificationManager, so exitApp needs onCreate to have run on this page.
        host.deleteDatabase("webviewCache.db");

        // 重启
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am.restartPackage(getPackageName());
        finish();
        // Kills this app's own process, so in practice exitApp never returns to its caller.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.gc();
        System.exit(0);

    }

    // 判断网络是否可用
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any non-null active network counts as available; its connection state is not checked.
        if (cm.getActiveNetworkInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAppForeground() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();

        // A null process list is treated as not foreground.
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named after the package, at foreground importance, counts.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        // 调用finish方法
        BaseActivity2.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // BaiduSDK
        SDKInitializer.initialize(getApplicationContext());
        // Window features must be requested before the setContentView call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each new page becomes the instance that getInstance returns.
        instance = this;
        app = (MobileBankApplication) this.getApplication();

        // Runs before setContentView so the layout inflates with the chosen locale.
        applyLanguage();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A layout id of 0 skips setContentView, leaving the content to the subclass.
        if (getLayoutId() != 0) {

            // 设置当前界面的id
            setContentView(getLayoutId());
        }

        host = this;
        // 嵌套在Tab组页面中时获取菜单组
        if (getParent() != null && getParent().getParent() != null) {
            // RadioGroup of the tab host two levels up; its checked id picks the tab stack in
            // startActivity and finish. It stays null when the page is not nested.
            tabGroup = (RadioGroup) getParent().getParent().findViewById(R.id.rdoMain);
        }

        // The hooks run before userPrefs, lockManager and topLeftButton are assigned, so they see
        // those fields as null.
        initView();
        initData();
        initListener();

        topLeftButton = (Button) findViewById(R.id.btnTopLeft);

        userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);

        lockManager = new GestureDao();
        // firstLaunch is per instance, so this runs once for every page created.
        if (firstLaunch) {
            setupExitTimer();
            firstLaunch = false;
        }
        // 注册进行登出的广播接收者
        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("cn.com.soldedex.mper.activity.BaseActivity.MyReceiver");
        logoutReceiver = new LogoutReceiver(this);
        // A broadcast with this action calls exitApp on this page.
        registerReceiver(logoutReceiver, logoutFilter);
    }

    /**
     * app封装实例
     */
    private MobileBankApplication app;

    @Override
    protected void onDestroy() {
        // 移除这个通知
        notificationManager.cancel(R.string.sh_app_name);
        // Undoes the registerReceiver call made in onCreate.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 移除这个通知
        notificationManager.cancel(R.string.sh_app_name);
    }

    /**
     * Activity重新启动
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // 移除这个通知
        notificationManager.cancel(R.string.sh_app_name);

        restartTime = System.currentTimeMillis();
        // Milliseconds between the last onStop and now. A page stopped at t and restarted at t +
        // 200 000 gives 200 000 > 180 000, a timeout when inBackground is true.
        double dv = restartTime - lastStopTime;
        // 从后台回到前台并且session间隔大于3分钟
        if(inBackground && dv > 3 * 60 * 1000){
	       //session超时退出登录
	        UserSession.getInstance().logout();
	        // The dialog uses the tab host two levels up as its context when nested, and this page
	        // otherwise.
	        AlertDialog.Builder dialog = new AlertDialog.Builder(
	                getParent() != null && getParent().getParent() != null ? getParent().getParent() : this);
	        dialog.setMessage(host.getResources().getString(R.string.session_timeout))
	                .setTitle(host.getResources().getString(R.string.systemMSG))
	                .setPositiveButton(R.string.setseedpwd_btn_submit, new SessionTimeoutListener2(this));
	        AlertDialog alertDialog = dialog.create();
	        // Touches outside do not close it; its button runs SessionTimeoutListener2.
	        alertDialog.setCanceledOnTouchOutside(false);
	        alertDialog.show();
        }
    }

    /**
     * app 从后台唤醒，进入前台
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The exit alarm is cancelled only when the app's process is at foreground importance.
        boolean appForground = isAppForeground();

        Logger.warn(className, "onResume=============" + appForground);
        if (appForground == true) {
            Logger.warn(className, "开始进入进入前台");
            // 移除这个通知
            notificationManager.cancel(R.string.sh_app_name);
            cancelExitTimer();

        }
    }

    @Override
    public void onStart() {
        notificationManager.cancel(R.string.sh_app_name);
        super.onStart();
    }

    private boolean inBackground = false;

    /**
     * app 进入后台
     */
    @Override
    public void onStop() {
        super.onStop();
        // Reset on every stop; it is set true below only when another app's activity is on top.
        inBackground = false;
        lastStopTime = System.currentTimeMillis();

        // 如果已经登录
        if (UserSession.getInstance().isLoggedIn()) {

            // Fetches up to 100 tasks; the first one decides whether the app went to the
            // background.
            ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(100);
            try {
                // get(0) on an empty list throws, and the catch below swallows it.
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                // 最顶端的任务不是本应用时
                if (!componentName.toString().contains(getPackageName())) {
                    inBackground = true;// 设置运行在后台

                    // 遍历所有的正在运行的任务
                    for (int i = 0; i < runningTaskInfos.size(); i++) {
                        componentName = runningTaskInfos.get(i).topActivity;
                        if (componentName.toString().contains(getPackageName())) {
                            // 创建通知栏图标
                            showNotification(R.drawable.sh_icon, getResources().getString(R.string.sh_app_name),
                                    getResources().getString(R.string.sh_app_name),
                                    getResources().getString(R.string.soldedex_was_logined), componentName);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Independent of login: whenever the process is not foreground after a stop, the
        // ten-minute exit alarm is armed.
        boolean appForground = isAppForeground();
        Logger.warn(className, "onStop=============" + appForground);
        if (appForground == false) {
            Logger.warn(className, "开始进入进入后台");
            scheduleExitTimer();
        }
    }

    @Override
    public void startActivity(android.content.Intent intent) {
        // Fast repeat launches are dropped without feedback.
        if (isDoubleClick()) {
            // 快速点击时不处理
        }
        // 非快速点击
        else {
            // 当前页面当前焦点的menu
            if (getParent() != null && getParent().getParent() != null) {
                // onCreate looked up tabGroup under the same nesting condition.
                int currentTabMenuId = tabGroup.getCheckedRadioButtonId();

                // 首页
                if (currentTabMenuId == R.id.rdoMainOne) {
                    // 启动子页面
                    runOnUiThread(new OneGroupStartTask(this, intent));
                }
                // 金融
                else if (currentTabMenuId == R.id.rdoMainTwo) {
                    // 启动子页面
                    runOnUiThread(new TwoGroupStartTask(this, intent));
                }
                // 生活
                else if (currentTabMenuId == R.id.rdoMainThree) {
                    // 启动子页面
                    runOnUiThread(new ThreeGroupStartTask(this, intent));
                }
                // 更多
                else if (currentTabMenuId == R.id.rdoMainFour) {
                    // 启动子页面
                    runOnUiThread(new FourGroupStartTask(this, intent));
                }
                // 其他
                else {
                    // Unknown tab id: normal launch.
                    super.startActivity(intent);
                }
            } else {
                super.startActivity(intent);
            }

        }
    }

}

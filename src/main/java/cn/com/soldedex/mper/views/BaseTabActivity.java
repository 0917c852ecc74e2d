/*
 * Base for tab screens that builds icon-and-label tab views, slides a selection indicator between
 * tabs, and on creation switches resources to the saved Simplified or Traditional Chinese locale.
 * scheduleInitialTab posts a delayed message to DelayedTabHandler, which calls
 * moveTabIndicator(1). moveTabIndicator starts from currentTab, so the tabs and indicator must
 * already be laid out. When the activity stops while a user is logged in and another task is in
 * front, a notification is posted that reopens the app. onStart, onRestart, onResume and onPause
 * cancel it under the same id, using the notificationManager that onCreate sets.
 */
package cn.com.soldedex.mper.views;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseTabActivity extends TabActivity {
	String logTag = BaseTabActivity.class.getName();
	// 修改语言需要用到
	private Resources resources = null;
	private Configuration configuration = null;
	private DisplayMetrics displayMetrics = null;
	private String savedLanguage = "";
	private String currentLanguage;
	// 图片缓存
	Bitmap cachedBitmap = null;
	BitmapDrawable cachedDrawable = null;
	/**
	 * Built once per instance from the external storage root and AppConfig.productImageCacheDir,
	 * with a trailing slash so file names can be appended directly.
	 */
	String cacheDir = Environment.getExternalStorageDirectory().toString()
			+ "/" + AppConfig.productImageCacheDir + "/";
	// 当前的Tab
	private int currentTab = 0;
	// tabTextViews
	public static List<TextView> tabTextViews = new ArrayList<TextView>();
	public List<ImageView> tabIcons = new ArrayList<ImageView>();
	// Handler of delay tab schedule
	private final int initialTab = 0;
	private final int switchDelayMillis = 500;
	private Handler tabHandler = new DelayedTabHandler(this);
	// notification manager
	private NotificationManager notificationManager;

	/**
	 * 创建选项卡的View
	 * 
	 * @param label
	 *            选项卡的文本
	 * @param imageResId
	 *            选项卡的图片
	 * @return Tab View
	 */
	public View createTabView(String label, int imageResId) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		// Icon height is 30 dp in pixels: at density 1.5 this gives (int)(45.0) = 45 px, which is
		// also what the log line prints.
		float density = dm.density;
		Logger.logInfo("density", "" + (int) (30 * density));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView icon = new ImageView(this);
		tabIcons.add(icon);
		icon.setImageResource(imageResId);
		layout.addView(icon, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, (int) (30 * density)));
		TextView textView = new TextView(this);
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		textView.setSingleLine(true);
		textView.setText(label);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(12);
		layout.addView(textView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// tabTextViews is static, so it holds the text views of every instance that has built
		// tabs and has not yet been destroyed.
		tabTextViews.add(textView);
		return layout;
	}

	/**
	 * Prepare handler to trigger first move
	 */
	public void scheduleInitialTab() {
		Message message = new Message();
		message.what = initialTab;
		this.tabHandler.sendMessageDelayed(message, switchDelayMillis);
	}

	/**
	 * 移动选项卡的底部的指示图标
	 * 
	 * @param moveToTab
	 *            目标选项卡的索引
	 */
	public void moveTabIndicator(int moveToTab) {
		// Example with tabs 100 px wide at lefts 0 and 100, and an indicator 40 px wide at left 0,
		// moving from tab 0 to 1: ix = 50 - 20 = 30, offsetx = 150 - 20 = 130, so the animation
		// runs from 30 to 130.
		View viewIndicator = findViewById(R.id.tab_top_select);
		TabWidget tw = getTabWidget();
		int cx; // tab中点x轴坐标
		int ix; // indicator中点x轴坐标
		int offsetx;
		cx = tw.getChildAt(currentTab).getLeft()
				+ tw.getChildAt(currentTab).getWidth() / 2;
		ix = cx - viewIndicator.getWidth() / 2; // 居中
		cx = tw.getChildAt(moveToTab).getLeft()
				+ tw.getChildAt(moveToTab).getWidth() / 2;
		offsetx = cx - viewIndicator.getWidth() / 2;// 居中
		TranslateAnimation ta = new TranslateAnimation(ix, offsetx
				- viewIndicator.getLeft(), 0, 0);
		ta.setDuration(400);
		// Fill-after keeps the indicator at its end position once the 400 ms animation finishes;
		// without it the view would snap back.
		ta.setFillAfter(true);
		viewIndicator.bringToFront();
		viewIndicator.startAnimation(ta);
		currentTab = moveToTab;
		Logger.logInfo("fs", "endMid  " + cx + "  startLeft  " + ix
				+ "  endLeft" + (offsetx - viewIndicator.getLeft()));
	}

	public void showNotification(int icon, String s, String title,
			String message, ComponentName componentName) {
		Intent intent = new Intent(); // 当用户点击消息时跳转到主界面
		intent.setComponent(componentName);
		intent.setAction("Android.intent.action.MAIN");
		intent.addCategory("Android.intent.category.LAUNCHER");
		// NEW_TASK lets the pending intent start the component from outside an activity; with
		// RESET_TASK_IF_NEEDED an existing task for it is brought to the front.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				0);
		@SuppressWarnings("deprecation")
		Notification notification = new Notification(R.drawable.sh_icon, s,
				System.currentTimeMillis());
		notification.setLatestEventInfo(this, title, message, contentIntent);
		NotificationManager noticeManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The notification id is R.string.sh_app_name, the same id the lifecycle callbacks cancel,
		// so a newer post replaces an older one.
		noticeManager.notify(R.string.sh_app_name, notification);
	}

	/* 修改语言使用 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取之前保存的语言信息
		resources = this.getResources();
		configuration = resources.getConfiguration();
		// A missing preference defaults to zh_CN, and any current locale other than Traditional
		// Chinese counts as zh_CN, so with a device locale of en_US and nothing saved no update
		// happens.
		savedLanguage = this.getSharedPreferences("LOGIN_INFOS",
				Context.MODE_PRIVATE).getString("language", "zh_CN");
		if (Locale.TRADITIONAL_CHINESE.equals(configuration.locale)) {
			currentLanguage = "zh_TW";
		} else {
			currentLanguage = "zh_CN";
		}
		// On a mismatch, the locale is set from savedLanguage.
		if (!currentLanguage.equals(savedLanguage)) {
			// Only zh_TW selects Traditional Chinese; any other saved value selects Simplified.
			if (savedLanguage.equals("zh_TW")) {
				configuration.locale = Locale.TRADITIONAL_CHINESE;
			} else {
				configuration.locale = Locale.SIMPLIFIED_CHINESE;
			}
			displayMetrics = resources.getDisplayMetrics();
			resources.updateConfiguration(configuration, displayMetrics);
		}
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	protected void onDestroy() {
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			cachedBitmap.recycle();
		}
		// Iterates from the end so removing an entry does not shift entries still to be checked;
		// only views whose context is this activity are removed, leaving those of other live
		// instances.
		for (int i = tabTextViews.size() - 1; i >= 0; i--) {
			if (tabTextViews.get(i).getContext() == this) {
				tabTextViews.remove(i);
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears the notification posted by onStop; onStart, onRestart and onResume do the same.
		notificationManager.cancel(R.string.sh_app_name);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		notificationManager.cancel(R.string.sh_app_name);
	}

	@Override
	protected void onResume() {
		super.onResume();
		notificationManager.cancel(R.string.sh_app_name);
	}

	@Override
	public void onStart() {
		super.onStart();
		notificationManager.cancel(R.string.sh_app_name);
	}

	@Override
	public void onStop() {
		super.onStop();
		if (UserSession.getInstance().isLoggedIn()) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			List<RunningTaskInfo> runningTaskInfo = null;
			// Up to 100 running tasks, most recent first, so entry 0 is the task in front.
			runningTaskInfo = am.getRunningTasks(100);
			try {
				ComponentName componentName = runningTaskInfo.get(0).topActivity;
				// The app has left the foreground when the front task's top activity is outside
				// this package; then each listed task whose top activity is in the package gets a
				// notification targeting that activity.
				if (!componentName.toString().contains(getPackageName())) {
					for (int i = 0; i < runningTaskInfo.size(); i++) {
						componentName = runningTaskInfo.get(i).topActivity;
						if (componentName.toString().contains(getPackageName())) {
							showNotification(
									R.drawable.sh_icon,
									getResources().getString(
											R.string.sh_app_name),
									getResources().getString(
											R.string.sh_app_name),
									getResources().getString(
											R.string.soldedex_was_logined),
									componentName);
						}

					}
				}
			} catch (Exception e) {
				// An empty task list makes get(0) throw; catching it lets onStop still complete.
				e.printStackTrace();
			}
		}

	}

}

/*
 * Starts NewMainActivity from initView and ends the whole process whenever it is resumed after its
 * first onResume. onNewIntent acts only on intents carrying FLAG_ACTIVITY_CLEAR_TOP, such as the
 * one FirstTab.relaunchExit sends: it looks for a running task of this package, then goes home and
 * exits.
 */
package cn.com.soldedex.mper.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

import cn.com.soldedex.mper.log.Logger;

import java.util.List;

public class ExitActivity extends BaseActivity2 {
	private String tag = "ExitActivity";

	/**
	 * Counts onResume calls: at 0 the activity stays, and any later value ends the process.
	 */
	int resumeCount = 0;

	@Override
	protected int getLayoutId() {
		return 0;
	}

	@Override
	protected void initView() {
		Intent intent = new Intent(this, NewMainActivity.class);
		Logger.warn(tag, "进入首页");

		startActivity(intent);
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	//FLAG_ACTIVITY_CLEAR_TOP启动模式单例时重写
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		cn.com.soldedex.mper.util.Logger.logInfo("ExitActivity", "单例模式退出");
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// At most 100 tasks come back; on newer SDKs the loop stops at the first match,
			// because System.exit does not return.
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
			int i = 0;
			while (i < list.size()) {
				cn.com.soldedex.mper.util.Logger.logInfo("ExitActivity--55", list.get(i).baseActivity.toString());
				// A task counts as this app's when its top activity's name contains the package
				// name.
				if (list.get(i).topActivity.toString().contains(getPackageName())) {
					cn.com.soldedex.mper.util.Logger.logInfo("ExitActivity--123", getPackageName());
					// SDK_INT above 7 takes the home-screen path; older versions restart the
					// package, and the loop goes on to the next task.
					if (Build.VERSION.SDK_INT > 7) {
						Intent i1 = new Intent(Intent.ACTION_MAIN);
						i1.addCategory(Intent.CATEGORY_HOME);
						i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i1);
						finish();
						System.exit(0);
					} else {
						((ActivityManager) getSystemService(ACTIVITY_SERVICE)).restartPackage(getPackageName());
						finish();
					}
				}
				i = i + 1;

			}

		}
	}

	@Override
	protected void onResume() {
		Logger.warn(tag, "获取屏幕控制");
		if (resumeCount > 0) {
			Logger.warn(tag, "二次进入退出");
			finish();
			Logger.warn("YTActivity", "清空进程");
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
			Logger.warn("YTActivity", "清空进程结束");
		}
		resumeCount = resumeCount + 1;

		super.onResume();
	}
}

/*
 * Shows group_main, publishes itself in the static instance and caches its LocalActivityManager
 * for getActivityManager; getContainerLayout returns null, so StackActivityGroup gets no container
 * from it.
 */
package cn.com.soldedex.mper.activity;

import android.app.LocalActivityManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;

public class FiveGroupActivity extends StackActivityGroup {

	public static FiveGroupActivity instance;
	private LocalActivityManager activityManager;

	public LocalActivityManager getActivityManager() {
		return activityManager;
	}

	@Override
	protected LinearLayout getContainerLayout() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_main);
		instance = this;
		
		activityManager = getLocalActivityManager();
	}
	
}

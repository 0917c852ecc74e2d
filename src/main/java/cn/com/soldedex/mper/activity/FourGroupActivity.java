/*
 * Group for the more tab: onCreate shows group_main, sets the static instance and starts
 * GengDuoActivity as its first child, with llMain as the container. Activity results are handed to
 * whichever child is current.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.tabs.ActivityResultListener;
import cn.com.soldedex.mper.log.Logger;

/**
 * 更多 ActivityGroup
 */
public class FourGroupActivity extends StackActivityGroup {

	public static FourGroupActivity instance;

	@Override
	public void onAction() {

		super.onAction();

	}

	@Override
	protected LinearLayout getContainerLayout() {
		return (LinearLayout) findViewById(R.id.llMain);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {
			// The current child must implement ActivityResultListener; if the cast or the callback
			// throws, the exception is swallowed and super.onActivityResult is skipped.
			ActivityResultListener currentActivity = (ActivityResultListener) this.getLocalActivityManager()
					.getCurrentActivity();
			Logger.warn("TAG", "...BankGroupActivity............." + requestCode + " / " + resultCode + " / " + data);
			currentActivity.handleActivityResult(requestCode, resultCode, data);

			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_main);
		instance = this;
		startNewActivity(new Intent(this, GengDuoActivity.class));

	}

}

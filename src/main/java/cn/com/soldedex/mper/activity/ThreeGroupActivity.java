/*
 * Hosts a stack of child activities inside the llMain container, starts with ShengHuoActivity, and
 * passes each activity result to the child on top.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.tabs.ActivityResultListener;
import cn.com.soldedex.mper.log.Logger;

public class ThreeGroupActivity extends StackActivityGroup {
	/**
	 * Set in onCreate to the most recently created instance of this group.
	 */
	public static ThreeGroupActivity instance;

	@Override
	protected LinearLayout getContainerLayout() {
		return (LinearLayout) findViewById(R.id.llMain);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The current child must implement ActivityResultListener. Any exception, a failed
			// cast included, is caught and dropped, and super.onActivityResult is then skipped.
			ActivityResultListener activity = (ActivityResultListener) this
					.getLocalActivityManager().getCurrentActivity();
			Logger.warn("TAG", "...BankGroupActivity............."	+ requestCode+" / "+resultCode+" / "+data);
			activity.handleActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_main);
		instance = ThreeGroupActivity.this;
		Intent intent = new Intent(this, ShengHuoActivity.class);
		startNewActivity(intent);
	}
}

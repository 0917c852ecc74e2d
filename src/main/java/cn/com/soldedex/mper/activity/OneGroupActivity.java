/*
 * Hosts the first group of child screens. onCreate sets the group_main layout, publishes itself in
 * the static instance that other screens use to reach its activityStack, and starts MyLoveActivity
 * as the first child. onActivityResult forwards results to the current child, which must implement
 * ActivityResultListener.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.tabs.ActivityResultListener;
import cn.com.soldedex.mper.log.Logger;

public class OneGroupActivity extends StackActivityGroup

{

	public static OneGroupActivity instance;

	@Override
	protected LinearLayout getContainerLayout()
	{
		return (LinearLayout) findViewById(R.id.llMain);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		try
		{
			// Any exception, including a child that does not implement the interface, is
			// swallowed. The super call is then skipped as well.
			Activity currentFocus = getLocalActivityManager()
					.getCurrentActivity();
			ActivityResultListener helper = (ActivityResultListener) currentFocus;
			Logger.warn(
					"TAG",
					"...BankGroupActivity............."
							+ requestCode
							+ " / "
							+ resultCode
							+ " / " + data);
			helper.handleActivityResult(requestCode,
					resultCode, data);
			super.onActivityResult(requestCode,
					resultCode, data);

		}
		catch (Exception e)
		{

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.group_main);
		// Set before the first child starts, so that child can already reach the group through
		// instance.
		instance = this;
		startNewActivity(new Intent(this,MyLoveActivity.class));
	}
}

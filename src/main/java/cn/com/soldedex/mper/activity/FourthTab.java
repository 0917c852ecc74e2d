/*
 * Keeps a stack of child window views that starts with GengDuoActivity in onCreate; replaceView
 * pushes and shows a view, and back pops to the previous one.
 */
package cn.com.soldedex.mper.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class FourthTab extends ActivityGroup {

	private ArrayList<View> viewStack;
	public static FourthTab instance;

	public void popView() {
		// Unlike FirstTab, back on the root view finishes the group.
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			setContentView(viewStack.get(viewStack.size() - 1));
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		instance.popView();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		viewStack = new ArrayList<View>();

		instance = this;
		Intent intent = new Intent(this, GengDuoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		replaceView(instance.getLocalActivityManager().startActivity("GengDuoActivity", intent).getDecorView());

	}

	public void replaceView(View v) {
		viewStack.add(v);
		setContentView(v);
	}

}

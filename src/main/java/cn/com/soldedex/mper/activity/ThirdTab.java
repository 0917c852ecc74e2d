/*
 * Hosts ShengHuoActivity as an ActivityGroup and keeps a stack of views. replaceView pushes and
 * shows a view, goBack pops to the previous view, and going back from the first view finishes the
 * group.
 */
package cn.com.soldedex.mper.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class ThirdTab extends ActivityGroup{

	public static ThirdTab instance;
	private ArrayList<View> viewStack;

	public void goBack() {
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			setContentView(viewStack.get(viewStack.size() - 1));
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Goes through the static instance, which holds the most recently created group.
		instance.goBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewStack = new ArrayList<View>();
		instance = this;
		Intent intent = new Intent(this, ShengHuoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		replaceView(instance.getLocalActivityManager().startActivity(
				"ShengHuoActivity", intent).getDecorView());
	}

	public void replaceView(View view) {
		
		viewStack.add(view);
		setContentView(view);
	}
}

package cn.com.soldedex.mper.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

/**
 * A tab that keeps its own stack of child views and shows the top one as its content. The group
 * finishes itself when only the root view is left.
 */
public class SecondTab extends ActivityGroup{
	public static SecondTab instance;

	private ArrayList<View> viewStack;

	// pop the current view and load the last view
	public void popView() {

		// The root view is never popped; the back action finishes the whole group instead.
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			setContentView(viewStack.get(viewStack.size() - 1));
		} else {
			// finish the group activity if there are no more activities on
			// the stack
			this.finish();
		}

	}

	@Override
	public void onBackPressed() {
		// This goes through the static instance, not this, so it acts on the latest created
		// SecondTab.
		instance.popView();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewStack = new ArrayList<View>();
		// get the static reference to this tab
		instance = this;
		// start the first activity of this tab
		// (A) save the reference to latest view

		Intent intent = new Intent(this, JinRongActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// CLEAR_TOP, together with the fixed id "JinRongActivity", reuses the existing child
		// activity when it is started again.
		Window w = instance.getLocalActivityManager().startActivity(
				"JinRongActivity", intent);
		replaceView(w.getDecorView());

	}

	public void replaceView(View v) {

		// (A) remember the latest view loaded
		viewStack.add(v);
		// (B) now load the view
		setContentView(v);

	}

}

package cn.com.soldedex.mper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.host.App;

/**
 * The start command (see README): runs the stand-in server, launches the app from its launcher,
 * lets the splash chain run to the main screen, and prints the activities reached and the texts
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// This prints null when the mper.server property is not set.
		System.out.println("Server: " + System.getProperty("mper.server"));
		NewMainActivity main = App.startMain();
		print(main);
		// The loop assumes four tabs, each showing an ActivityGroup. Any other activity there
		// would throw ClassCastException at the cast.
		for (int tab = 0; tab < 4; tab++) {
			main.getTabHost().setCurrentTab(tab);
			App.idleUntil(() -> true);
			Activity group = main.getCurrentActivity();
			print(group);
			print(((android.app.ActivityGroup) group).getLocalActivityManager().getCurrentActivity());
		}
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("   " + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons extend TextView, so their labels are collected too. Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append('[').append(((TextView) view).getText()).append("] ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}

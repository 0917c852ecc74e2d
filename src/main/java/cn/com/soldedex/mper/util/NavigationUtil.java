/*
 * Ends the user session and resets the four tab groups to their first screens, skipping any group
 * whose static instance is null. navigateToDefault clears each group's stack and starts its root
 * screen. logoutAndNavigate does the same for groups two to four, but pops group one back to its
 * root and turns MyLoveActivity's title-bar button into a login button.
 */
package cn.com.soldedex.mper.util;

import android.app.Activity;
import android.content.Intent;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.activity.ThreeGroupActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.session.UserSession;

final public class NavigationUtil {

	/**
	 * Ignores its argument and has no effect.
	 */
	public static final void ignore(Object o) {
	}

	public static void navigateToDefault(Activity owner) {
		final UserSession session = UserSession.getInstance();
		// The session is ended before any screen is rebuilt, so the root activities started below
		// begin with no logged-in user.
		session.logout();
		// 一
		if (OneGroupActivity.instance != null) {
			final OneGroupActivity activity = OneGroupActivity.instance;
			activity.clearStack();

			// Group one restarts at MyLoveActivity, group two at JinRongActivity, group three at
			// ShengHuoActivity and group four at GengDuoActivity. Each intent uses owner as its
			// context but runs inside the group's own stack through startNewActivity.
			final Intent intent = new Intent(owner, MyLoveActivity.class);
			activity.startNewActivity(intent);
		}

		// 二
		if (TwoGroupActivity.instance != null) {
			final TwoGroupActivity activity = TwoGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, JinRongActivity.class);
			activity.startNewActivity(intent);
		}

		// 三
		if (ThreeGroupActivity.instance != null) {
			final ThreeGroupActivity activity = ThreeGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, ShengHuoActivity.class);
			activity.startNewActivity(intent);
		}

		// 四
		if (FourGroupActivity.instance != null) {
			final FourGroupActivity activity = FourGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, GengDuoActivity.class);
			activity.startNewActivity(intent);
		}
	}

	public static void logoutAndNavigate(Activity owner) {
		final UserSession session = UserSession.getInstance();
		session.logout();

		// 一
		if (OneGroupActivity.instance != null) {
			final OneGroupActivity activity = OneGroupActivity.instance;
			// Group one keeps its root screen here instead of being cleared and restarted;
			// popToRoot removes only the screens above that root.
			activity.popToRoot();
			// MyLoveActivity.instance is used without a null check, so this branch needs that root
			// screen to exist whenever group one exists.
			final MyLoveActivity activity1 = MyLoveActivity.instance;
			// The right button gets the top_bar_out_login drawable and the loginSubmit label.
			activity1.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, owner.getResources()
					.getString(R.string.loginSubmit));
		}

		// 二
		if (TwoGroupActivity.instance != null) {
			final TwoGroupActivity activity = TwoGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, JinRongActivity.class);
			activity.startNewActivity(intent);
		}

		// 三
		if (ThreeGroupActivity.instance != null) {
			final ThreeGroupActivity activity = ThreeGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, ShengHuoActivity.class);
			activity.startNewActivity(intent);
		}

		// 四
		if (FourGroupActivity.instance != null) {
			final FourGroupActivity activity = FourGroupActivity.instance;
			activity.clearStack();

			final Intent intent = new Intent(owner, GengDuoActivity.class);
			activity.startNewActivity(intent);
		}
	}

}

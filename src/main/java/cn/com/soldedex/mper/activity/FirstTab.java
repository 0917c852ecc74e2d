/*
 * Hosts embedded activities as a stack of window views. onCreate starts MyLoveActivity through the
 * LocalActivityManager and pushes its decor view, replaceView pushes and shows another view, and
 * back pops to the one below. At the root, back asks whether to sign out instead. logout clears
 * the session and two WebView databases, then relaunches ExitActivity and finishes this group. The
 * static instance is set in onCreate, and onBackPressed goes through it.
 */
package cn.com.soldedex.mper.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;

import java.util.ArrayList;

public class FirstTab extends ActivityGroup {

	private ArrayList<View> viewStack;
	public static FirstTab instance;

	public void popView() {
		// The root view is never popped: with a stack of [A, B], one pop leaves [A] and shows A
		// again.
		if (viewStack.size() > 1) {
			viewStack.remove(viewStack.size() - 1);
			setContentView(viewStack.get(viewStack.size() - 1));
		}
	}

	public void logout() {
		//退出，清空之前内存持有的各种信息，强制性的
		
		UserSession.getInstance().logout();
		this.getApplicationContext().deleteDatabase("webview.db");
		this.getApplicationContext().deleteDatabase("webviewCache.db");
		relaunchExit();

	}

	protected void relaunchExit() {

		Intent intent = new Intent(this, ExitActivity.class);
		// ExitActivity's onNewIntent ends the app only when this flag is set on the intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.fade,R.anim.hold);
		this.finish();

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
		

		Intent intent = new Intent(this, MyLoveActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		replaceView(instance.getLocalActivityManager().startActivity("MyLoveActivity", intent).getDecorView());


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Logger.logInfo("index", "123");
			if (viewStack.size() > 1) {
				viewStack.remove(viewStack.size() - 1);
				setContentView(viewStack.get(viewStack.size() - 1));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(R.string.shure_login_out);
				builder.setTitle(R.string.alertMsg);
				// The positive button carries the cancel label and only closes the dialog; the
				// negative button, with the submit label, runs FirstTabConfirmListener.
				builder.setPositiveButton(R.string.alert_dialog_cancel, null);
				builder.setNegativeButton(R.string.setseedpwd_btn_submit, new FirstTabConfirmListener(this));
				AlertDialog alertDialog = builder.create();
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.show();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void replaceView(View v) {
		viewStack.add(v);
		setContentView(v);
	}

}

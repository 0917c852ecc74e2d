/*
 * Turns the loader's Message codes into UI changes on SortContactsActivity. Code 1 merges, sorts
 * and shows the lists, 2 reports a failure, 3 starts the loading animation, and 4 shows a
 * no-records dialog. Any other code only stops loading.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Collections;

class LoadingHandler extends Handler {

	final SortContactsActivity activity;

	LoadingHandler(SortContactsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Either object may never have been created, so each is checked; the dialog is dismissed and
	 * then cancelled.
	 */
	private void stopLoading() {
		if (activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
		}
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog.cancel();
		}
	}

	@SuppressLint("HandlerLeak")
	public void handleMessage(android.os.Message message) {
		super.handleMessage(message);
		final AlertDialog.Builder builder;
		switch (message.what) {
		case 1:
			// oftenPayees and allPayees were set by the loader thread before it sent this message.
			activity.contactList = activity.mergeContacts(activity.oftenPayees, activity.allPayees);
			// 排序源数据
			Collections.sort(activity.contactList, activity.comparator);

			activity.adapter = new ContactsAdapter(activity, activity.contactList);
			activity.listView.setAdapter(activity.adapter);
			stopLoading();
			break;

		case 2:
			if (activity.isNetworkAvailable()) {
				builder = new AlertDialog.Builder(activity);
				// Only a parser status other than "1" shows the server's message, resets the top
				// bars to login and finishes on OK; with status "1" loading just stops.
				if (!activity.parser.getStatus().equalsIgnoreCase("1")) {
					builder.setMessage(activity.parser.getMessage());
					builder.setTitle("温馨提示");
					activity.resetTopBarsToLogin();
					builder.setPositiveButton("确定",
							new FinishActivityClickListener(this));
					builder.show();
				}
			} else {
				Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
			}
			stopLoading();
			break;
		case 3:
			// The animation comes from loadingLayout's background and is started only while
			// loadingAnimation is still null.
			if (activity.loadingAnimation == null) {
				activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout
						.getBackground();
				if (!activity.loadingAnimation.isRunning()) {
					activity.loadingAnimation.start();
				}
			}
			break;
		case 4:
			builder = new AlertDialog.Builder(activity);
			builder.setTitle("温馨提示");
			builder.setMessage("查询无记录");
			builder.setPositiveButton("确定", new DismissAndFinishClickListener(
					this));
			builder.show();
			break;
		default:
			stopLoading();
			break;
		}
	}
}

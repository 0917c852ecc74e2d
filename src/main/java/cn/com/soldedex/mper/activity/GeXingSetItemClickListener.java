/*
 * Item-click handler for a list in GeXingSetActivity. Only position 0 does anything: it launches
 * an activity by an implicit action string with IS_MORE set to true. Clicks on other positions are
 * ignored.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 个性设置里面的ListView的监听器
 * 
 */
class GeXingSetItemClickListener implements AdapterView.OnItemClickListener {

	private final GeXingSetActivity geXingSetActivity;

	GeXingSetItemClickListener(GeXingSetActivity mybankActivity) {
		this.geXingSetActivity = mybankActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		switch (position) {
		case 0: {
			// Started by action string rather than by class, so some activity must declare a
			// matching intent filter, or startActivity throws ActivityNotFoundException.
			Intent language_intent = new Intent("cn.com.soldedex.mper.activity.personalityset.languageset");
			language_intent.putExtra("IS_MORE", true);// 语言设置
			geXingSetActivity.startActivity(language_intent);
			break;
		}
		}
	}
}

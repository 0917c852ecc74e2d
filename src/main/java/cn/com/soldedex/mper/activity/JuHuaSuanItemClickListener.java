/*
 * Opens list entries in ThirdpartyActivity with a fixed URL and a title in the bundle. Only
 * position 0 has a case, so clicks on other rows do nothing.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.com.soldedex.mper.R;

/**
 * 列表项点击
 */
class JuHuaSuanItemClickListener implements AdapterView.OnItemClickListener {
	final JuHuaSuanActivity activity;

	JuHuaSuanItemClickListener(JuHuaSuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		Bundle bundle;

		switch (position) {
		case 0:
			intent = new Intent(activity, ThirdpartyActivity.class);
			bundle = new Bundle();
			bundle.putString("url",
					"http://jhs.m.taobao.com?ttid=12htc002");
			// The title travels as a string resource id, not as text.
			bundle.putInt("title", R.string.sys_life_06_01);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			break;
		}
	}
}

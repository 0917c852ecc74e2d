/*
 * Runs on the main thread when the activity's cityLoader reports back. what 1 is success: it fills
 * cityNames from each section's note and countyNames from the pages of the first listed city. what
 * 2 shows a load-error toast. After either message, the loading dialog is closed if one exists.
 */
package cn.com.soldedex.mper.activity.node;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;

/**
 * 城市加载处理器
 */
class CityLoadHandler extends Handler {

	final NodeSearchActivity activity;
	
	CityLoadHandler(NodeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (1 == msg.what) {
			activity.cityNames.clear();
			activity.cityNames.add(activity.getResources().getString(R.string.city_select));
			for(Chapter c : activity.cityLoader.areaNode.getSections()){
				activity.cityNames.add(c.getNote());
			}
			//第一个city_select打头占位
			if(activity.cityNames.size()>1){
				// The leading placeholder is dropped only when at least one city was added. For
				// example, 3 sections give 4 entries and then 3; with no sections the placeholder
				// stays as the only entry.
				activity.cityNames.remove(0);
			}
			activity.cityAdapter.notifyDataSetChanged();
			// countyNames is appended to here without being cleared first.
			activity.countyNames.add(activity.getResources().getString(R.string.counties_select));
			//填充countyNames
			out:
			for(Chapter c : activity.cityLoader.areaNode.getSections()){
				// Matches by note text against cityNames.get(0), which after the removal is the
				// first section's note, and stops at the first match.
				if(c.getNote().equals(activity.cityNames.get(0))){
					for(Page p : c.getPages()){
						activity.countyNames.add(p.getTitle());
					}
					break out;
				}
			}

			if(activity.countyNames.size()>1){
				activity.countyNames.remove(0);
			}
			// A new adapter over countyNames is set on the spinner each time, rather than
			// notifying the old one.
			activity.countyAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.countyNames); 
			activity.countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.countiesSpinner.setAdapter(activity.countyAdapter);
		}
		if (2 == msg.what) {
			// 城市加载失败提示
			Toast.makeText(activity, activity.getResources().getString(R.string.city_load_error), Toast.LENGTH_LONG).show();
		}
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
		}

	}
}

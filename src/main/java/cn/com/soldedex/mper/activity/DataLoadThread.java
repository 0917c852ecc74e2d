/*
 * Runs one list load off the main thread for a PagedListActivity. It parses the activity's
 * requestUrl with the activity's own parser and appends a successful result to the shared items
 * list. It then sends dataHandler a message whose what tells the outcome.
 */
package cn.com.soldedex.mper.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.BaseBean;

class DataLoadThread extends Thread {
	
	final PagedListActivity activity;

	DataLoadThread(PagedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		int what = 0;
		BaseBean obj = null;
		try {
			Log.d("BASE", "URL:" + (activity.requestUrl));
			XmlLoader loader = new XmlLoader(activity.requestUrl, activity.getDataParser());
			// Both lists are created here when missing, so the first load works even if the
			// activity never set them.
			if (activity.items == null) {
				activity.items = new ArrayList<>();
			}
			if (activity.dataList == null) {
				activity.dataList = new ArrayList<>();
			}
			obj = (BaseBean) loader.parse();
			if (obj != null) {
				// Outcome codes are 1 when the bean's code is "1", and 2 for any other code, with
				// the bean's message in the data bundle. A null result or any exception gives 3.
				if ("1".equals(obj.getCode())) {
					what = 1;
					activity.items.add(obj);
					activity.onDataLoaded();
				} else {
					what = 2;
					Bundle b = new Bundle();
					b.putString("message", obj.getMessage());
					msg.setData(b);
				}
			} else {
				what = 3;
			}
		} catch (Exception e) {
			what = 3;
			Logger.logError("InfoListBaseActivity", "load list data error!" + e);
		}
		msg.what = what;
		activity.dataHandler.sendMessage(msg);
	}

}

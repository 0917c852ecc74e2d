/*
 * Fetches one page on a background thread and reports the outcome to the activity's resultHandler.
 * It parses the reply from requestUrl with the parser that createRequest returns. A reply with
 * code "1" is stored as the newest entry in groups and flattened into items. The thread then sends
 * one message: what 1 for success, 2 with the server's message for any other code, and 3 for no
 * reply or any exception.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Bundle;
import android.os.Message;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.BaseBean;

import java.util.ArrayList;
import java.util.Map;

class LoadListThread extends Thread {
	final MessageCenterListBaseActivity activity;

	LoadListThread(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		Message threadFinishedMsg;
		Bundle data;

		threadFinishedMsg = new Message();

		try {
			XmlLoader xmlLoader = new XmlLoader(activity.requestUrl, activity
					.createRequest());
			// The lists are created here if they are still null, so a load not preceded by
			// reloadFirstPage still has lists to append to.
			if (activity.groups == null) {
				activity.groups = new ArrayList<Object>();
			}
			if (activity.items == null) {
				activity.items = new ArrayList<Map<String, Object>>();
			}

			BaseBean responseBean = (BaseBean) xmlLoader.parse();
			if (responseBean != null) {
				// success?
				if ("1".equals(responseBean.getCode())) {
					activity.groups.add(responseBean);
					activity.appendLatestPageItems();
					threadFinishedMsg.what = 1;
				} else {
					// error
					data = new Bundle();
					// A null code also lands here, because "1".equals(null) is false;
					// ResultHandler shows a default text when this message is null.
					data.putString("message", responseBean.getMessage());
					threadFinishedMsg.setData(data);
					threadFinishedMsg.what = 2;
				}
			} else {
				// empty response
				threadFinishedMsg.what = 3;
			}
		} catch (Exception e) {
			// log the error
			Logger.logError("InfoListBaseActivity",
					"load list data error!" + e);
			threadFinishedMsg.what = 3;
		}

		activity.resultHandler.sendMessage(threadFinishedMsg);
	}
}

package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import cn.com.soldedex.mper.session.AdInfo;
import cn.com.soldedex.mper.model2.KeyValue;

class MyLoveHandler extends Handler {

	final MyLoveActivity activity;

	MyLoveHandler(MyLoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what 1 and 4 are handled. What 1 rebuilds the list from keyValueList, and what 4
		// only redraws.
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// New collections are made on each load, so ads from earlier loads do not remain. Each
			// ad's image url (imgUrl) keys its link (advUrl); a duplicate image adds another entry
			// to the list but keeps only the last link in the map.
			activity.paramMap=new HashMap<>();
			activity.adInfos=new ArrayList<>();
			for(KeyValue kv:activity.keyValueList.getItems()){
				AdInfo ai=new AdInfo();
				ai.setImageUrl(kv.getExtra());
				activity.adInfos.add(ai);
				activity.paramMap.put(kv.getExtra(), kv.getValue());
			}
			activity.app.setAdInfos(activity.adInfos);
			activity.app.setAdLinkMap(activity.paramMap);
			activity.setupBanner();
			break;
		case 4:
			activity.setupBanner();
			break;
		}
	}
}

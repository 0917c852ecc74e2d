/*
 * Holds a handler and context; startLoad runs a background thread that fills areaNode and reports
 * to the handler.
 */
package cn.com.soldedex.mper.config;

import android.content.Context;
import android.os.Handler;

import cn.com.soldedex.mper.model2.SectionList;

public class AreaNodeLoader {
	public SectionList areaNode;
	Handler handler;
	Context context;

	public AreaNodeLoader(Handler h, Context context) {
		handler = h;
		this.context=context;
	}

	public void startLoad() {
		AreaNodeThread thread = new AreaNodeThread(this);
		thread.start();
	}

}

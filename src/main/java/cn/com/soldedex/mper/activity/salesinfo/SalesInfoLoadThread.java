/*
 * Runs as its own thread to load one entry. It creates the page's item and data lists when they
 * are missing, asks the page for data, and reports the outcome to page.dataHandler.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.os.Message;

import java.util.ArrayList;

/**
 * 加载数据线程
 *
 */
class SalesInfoLoadThread extends Thread {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final FavoriteListBaseActivity page;

	/**
	 * 构造函数
	 */
	SalesInfoLoadThread(FavoriteListBaseActivity page) {
		this.page = page;
	}

	/**
	 * 运行线程
	 */
	@Override
	public void run() {
		Message msg = new Message();

		Object salesInfoData = null;
        // Result codes sent in msg.what: 0 when loadData returns null, 1 when an entry was added
        // and onDataLoaded ran, and 3 when any step threw.
        int what = 0;

        try {

            if (page.items == null) {
            	page.items = new ArrayList<>();
            }

            if (page.dataList == null) {
            	page.dataList = new ArrayList<>();
            }

            salesInfoData = page.loadData();

    		if(salesInfoData != null){
    			what = 1;
    			page.items.add(salesInfoData);
    			page.onDataLoaded();
    		}

        } catch (Exception e) {
        	what = 3;
        	e.printStackTrace();
        }

        msg.what = what;
        page.dataHandler.sendMessage(msg);
	}
}

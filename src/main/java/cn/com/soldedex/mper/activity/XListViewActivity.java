/*
 * Demo of XListView pull-to-refresh and load-more. onCreate fills 20 items, binds them through an
 * ArrayAdapter and starts a refresh. Each refresh or load-more request posts a runnable to run
 * after 2000 ms, and onLoadFinished stops both indicators and sets the refresh-time text.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.huicaibao.view.HcbListListener;
import cn.com.soldedex.mper.huicaibao.view.XListView;

import java.util.ArrayList;

/**
 * 可自定义上拉加载，下拉刷新View的 ListView的使用DEMO
 * 
 */
public class XListViewActivity extends Activity implements HcbListListener {

	XListView listView;
	ArrayAdapter<String> adapter;
	ArrayList<String> items = new ArrayList<String>();
	int refreshCount = 0;
	int loadCount = 0;
	private Handler handler;

	final void addRefreshItems() {
		// Continues the numbering from refreshCount: the first call adds refresh cnt 1 to 20, and
		// the next adds 21 to 40.
		for (int i = 0; i != 20; i++) {
			items.add("refresh cnt " + (++refreshCount));
		}
	}

	final void onLoadFinished() {

		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/** 加载更多 */
	@Override
	public void onLoadMore() {
		// handler is created in onCreate, so this and onRefresh need onCreate to have run.
		handler.postDelayed(new XListUpdateRunnable(this), 2000);
	}
	/** 下拉刷新 */
	@Override
	public void onRefresh() {
		handler.postDelayed(new XListRefreshRunnable(this), 2000);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		addRefreshItems();

		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new ArrayAdapter<String>(this, R.layout.list_item, items);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Bound to the main looper, because onCreate runs on the main thread, so the posted
		// runnables can touch the list and adapter.
		handler = new Handler();

		// 预先获取头部刷新，演示
		listView.startRefresh();

	}

}

/*
 * Shows a product list and re-sorts it by rate or by term when a header is tapped. initListener
 * calls loadProducts("fine"), which starts a ProductInfoThread. The sort paths act only when
 * dataManager is non-null and also need adapter to be set; these methods read both but never
 * assign them. Each sort reorders dataManager's list in place, copies at most its first four items
 * into ps through takeTopFour, and hands ps to the static adapter.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.adapter.ProductListAdapter;
import cn.com.soldedex.mper.session.ProductDataManager;
import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description:封闭产品列表
 */

public class EnclosedActivity extends BaseActivity2 implements View.OnClickListener {
	public static ProductListAdapter adapter = null;
	public static ListView listView;// ListView控件
	TextView rateTextView,termTextView;
	ImageView yieldSelectDown,termSelectUp,termSelectDown;
	private LinearLayout yieldLayout, termLayout;
	/** MobileBankApplication对象 */
	private MobileBankApplication app;
	ProductDataManager dataManager = null;
	Handler handler = new EnclosedHandler(this);
	ArrayList<CustomerProfile> ps = null;
	/**
	 * Either 1 or 2. applySort flips it on each tap of the term header, so the term order
	 * alternates between the two count comparators.
	 */
	private int sortState = 1;
	
	/**
	 * Mode 1 sorts with CountAscComparator and highlights the up arrow; mode 2 uses
	 * CountDescComparator and highlights the down arrow. sortState switches to the other mode even
	 * when dataManager is null, so the next tap still alternates.
	 */
	private void applySort(int sortMode ) {
		switch (sortMode) {
			case 1:
				//已升序 需要降序
				sortState ++;
				termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up_select);
				termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
				if (dataManager != null) {
					Collections.sort(dataManager.getProducts(), new CountAscComparator(this));
					takeTopFour(dataManager.getProducts());
					adapter.setItems (ps);
					adapter.notifyDataSetChanged();
				}
		    	break;
			case 2:
				//已降序需要升序
				sortState --;
				termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up);
				termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
				if (dataManager != null) {
					Collections.sort(dataManager.getProducts(), new CountDescComparator(this));
					takeTopFour(dataManager.getProducts());
					adapter.setItems(ps);
					adapter.notifyDataSetChanged();
				}
					
				break;
		}
	}	
	private void loadProducts(String productType) {
		ProductInfoThread thread = new ProductInfoThread(
				this, productType);
		thread.start();
	}
	
	/**
	 * Keeps at most the first four items, because the loop stops at index 4 or at the list size. A
	 * list of 2 yields 2 items and an empty list yields none; ps is replaced with a new list on
	 * each call, not cleared.
	 */
	void takeTopFour(List<CustomerProfile> list) {
		ps = new ArrayList<CustomerProfile>();
		for (int i = 0; i < 4; i ++) {
			if (i != list.size()) {
				ps.add(list.get(i));
			} else {
				break;
			}
		}
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.new_hclc_enclosed;
	}

	/** 获得控件实例 */
	@Override
	protected void initView() {
		app = (MobileBankApplication) getApplication();
		listView = (ListView) findViewById(R.id.hclc_closed_lv);
		rateTextView = (TextView) findViewById(R.id.hclc_rate);
		termTextView = (TextView) findViewById(R.id.hclc_lcqx);
		yieldLayout = (LinearLayout) findViewById(R.id.enclosed_syl_rl);
		termLayout = (LinearLayout) findViewById(R.id.enclosed_lcqx_rl);
		yieldSelectDown = (ImageView) findViewById(R.id.closed_syl_select_down);
		termSelectUp = (ImageView) findViewById(R.id.closed_lcqx_select_up);
		termSelectDown = (ImageView) findViewById(R.id.closed_lcqx_select_down);
	}

	@Override
	protected void initData() {
		// Only the two header layouts get click listeners here; the product request starts later,
		// from initListener.
		yieldLayout.setOnClickListener(this);
		termLayout.setOnClickListener(this);
	}

	/** 为控件设置相关属性 */
	@Override
	protected void initListener() {
		loadProducts("fine");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.enclosed_syl_rl:
			yieldSelectDown.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
			termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up);
			termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
			rateTextView.setTextColor(Color.BLACK);
			termTextView.setTextColor(Color.GRAY);
			// The rate header always sorts with RateDescComparator and resets both term arrows,
			// but leaves sortState unchanged.
			if (dataManager != null) {
				Collections.sort(dataManager.getProducts(), new RateDescComparator(this));
				takeTopFour(dataManager.getProducts());
				adapter.setItems(ps);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.enclosed_lcqx_rl:
			termTextView.setTextColor(Color.BLACK);
			rateTextView.setTextColor(Color.GRAY);
			yieldSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
			applySort(sortState);
			break;
		}
	}
}

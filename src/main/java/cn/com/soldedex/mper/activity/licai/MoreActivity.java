/*
 * Lists products and lets the user re-sort them by rate or by term, pushing each order to the
 * static adapter. initListener starts ProductInfoThread2 with "more". productList and adapter are
 * not assigned in this class, so a sort click only restyles the headers until productList is set,
 * and adapter must be set by then. Every sort reorders the manager's list in place, copies it into
 * sortedProducts and hands that copy to the adapter.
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

public class MoreActivity extends BaseActivity2 implements View.OnClickListener {

	/**
	 * Static, so every instance and other classes share the same list view and adapter.
	 */
	public static ListView listView;								// 产品层ListView
	public static ProductListAdapter adapter = null;
	ProductDataManager productList = null;
	Handler handler = new MoreHandler(this);
	private LinearLayout ylLayout;			// 收益率事件注册
	private LinearLayout termLayout;		// 理财期限事件注册
	TextView rateTextView;					// 收益率
	TextView termTextView; 				// 理财期限
	ImageView yieldSelectDown;				// 收益率排序图标 -- 向下
	ImageView termSelectUp;					// 理财期限排序图标  -- 向上
	ImageView termSelectDown; 				// 理财期限排序图标  -- 向下
	private MobileBankApplication app;
	/** 商品排序 */
	ArrayList<CustomerProfile> sortedProducts = null;
	/**
	 * Builds a new list holding the same elements in the same order, so the adapter never holds
	 * the manager's list object; list must be non-null, and an empty list gives an empty copy.
	 */
	private void setProductList(List<CustomerProfile> list){
		sortedProducts = new ArrayList<CustomerProfile>();
		for(int i=0;i<list.size();i++){
			sortedProducts.add(list.get(i));
		}
	}
	/**
	 * Forwards to setProductList so code outside the class can refresh sortedProducts.
	 */
	static void access$1300(MoreActivity activity, List list) {
		activity.setProductList(list);
	}
	/** 理财期限排序 */
	private int sortOrder = 1;
	/**
	 * sortOrder starts at 1 and only moves between 1 and 2: state 1 sorts by term ascending and
	 * sets 2, and state 2 sorts descending and sets 1. Successive term clicks therefore alternate,
	 * beginning with ascending.
	 */
	private void changeSortOrder(int sortState){
		switch (sortState) {
			case 1:
				sortOrder++;
				termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up_select);
				termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
				if (productList != null) {
					try {
						// If the comparator makes the sort throw, the exception is printed and the
						// list is still shown in whatever order it was left.
						Collections.sort(productList.getProducts(), new TermAscComparator(MoreActivity.this));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
					setProductList(productList.getProducts());
					adapter.setItems(sortedProducts);
					adapter.notifyDataSetChanged();
				}
				break;
			case 2:
				sortOrder--;
				termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up);
				termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
				if (productList != null) {	
					try {
						Collections.sort(productList.getProducts(), new TermDescComparator(MoreActivity.this));
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					}
		    		setProductList(productList.getProducts());
		    		adapter.setItems(sortedProducts);
		    		adapter.notifyDataSetChanged();
				}
				break;
	
			default:
				break;
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.new_hclc_enclosed;
	}

	@Override
	protected void initView() {
		app = (MobileBankApplication)getApplication();
		listView = (ListView)findViewById(R.id.hclc_closed_lv);
		rateTextView = (TextView)findViewById(R.id.hclc_rate);
		termTextView = (TextView)findViewById(R.id.hclc_lcqx);
		ylLayout = (LinearLayout)findViewById(R.id.enclosed_syl_rl);
		termLayout = (LinearLayout)findViewById(R.id.enclosed_lcqx_rl);
		yieldSelectDown = (ImageView)findViewById(R.id.closed_syl_select_down);
		termSelectUp = (ImageView)findViewById(R.id.closed_lcqx_select_up);
		termSelectDown = (ImageView)findViewById(R.id.closed_lcqx_select_down);
	}

	@Override
	protected void initData() {
		ylLayout.setOnClickListener(this);
		termLayout.setOnClickListener(this);		
	}

	@Override
	protected void initListener() {
		loadProducts("more");		
		// Sets the property that selects the legacy merge sort in java.util.Arrays; each sort in
		// this class also catches IllegalArgumentException.
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
	}
	 /**
     * 产品请求线程
     */
    private void loadProducts(String s) {
    	new ProductInfoThread2(MoreActivity.this,s).start();
    }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.enclosed_syl_rl:
			rateTextView.setTextColor(Color.BLACK);
			termTextView.setTextColor(Color.GRAY);
			yieldSelectDown.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
			termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up);
			termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
			if (productList != null) {
				try {
					// Rate sorting always uses RateComparator in one direction and leaves
					// sortOrder alone, so the next term click continues the ascending/descending
					// alternation.
					Collections.sort(productList.getProducts(), new RateComparator(MoreActivity.this));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				setProductList(productList.getProducts());
				adapter.setItems(sortedProducts);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.enclosed_lcqx_rl:
			termTextView.setTextColor(Color.BLACK);
			rateTextView.setTextColor(Color.GRAY);
			// The term click greys the rate header and clears its icon, and then the current
			// sortOrder decides the direction.
			yieldSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
			changeSortOrder(sortOrder);
			break;
			
		default:
			break;
		}
		
	}

}

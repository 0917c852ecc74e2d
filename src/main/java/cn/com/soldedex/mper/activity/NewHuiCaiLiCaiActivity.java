/*
 * Builds a three-tab pager screen in which each page is the window decor view of a child activity
 * started in FiveGroupActivity's LocalActivityManager. initView reads the radio and push extras,
 * builds the title bar and tab titles, selects a tab and starts the child activities. initData
 * then attaches the adapter and a page listener. Tab clicks and page swipes both go through
 * selectTab, which keeps the underline and the current page in step. A push extra opens the third
 * tab.
 */
package cn.com.soldedex.mper.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.licai.EnclosedActivity;
import cn.com.soldedex.mper.activity.licai.HotActivity;
import cn.com.soldedex.mper.activity.licai.MoreActivity;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.views.TitleBarView;

import java.util.ArrayList;

public class NewHuiCaiLiCaiActivity extends BaseActivity2
	implements View.OnClickListener {
		/**
		 * Read when the instance is created, so FiveGroupActivity.instance must already exist by
		 * then.
		 */
		LocalActivityManager activityManager = FiveGroupActivity.instance.getActivityManager();
	
	
		private ViewPager viewPager;
		private LinearLayout titleLayout;
		ArrayList<View> pageViews;
		private ArrayList<TextView> titleViews;
		private int[] titleResIds = new int[] {R.string.hclc_zrlc,
				R.string.hclc_jptj, R.string.hclc_gdcp};
		private Bitmap lineBitmap;
		/**
		 * Static and written only when a radio extra is present, so without one it keeps the value
		 * from an earlier launch.
		 */
		public static String radioType;
		private String pushParam;

	@Override
	protected int getLayoutId() {
		return R.layout.new_huicailicai;
	}

	
	private void initPageViews() {
		// 不进行暂存
		if(activityManager!=null)
			activityManager.removeAllActivities();
		
		pageViews = new ArrayList<View>();
		Intent intent = new Intent(this, HotActivity.class);
		View view1 = activityManager.startActivity("hot", intent).getDecorView();
		Intent intent2 = new Intent(this, EnclosedActivity.class);
		View view2 = activityManager.startActivity("encloseed", intent2).getDecorView();
		Intent intent3 = new Intent(this, MoreActivity.class);
		View view3 = activityManager.startActivity("more", intent3).getDecorView();
		// Pages are added in tab order, index 0 to 2, matching titleResIds.
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
	}
	
	private void initTabTitles() {
		titleViews = new ArrayList<TextView>();
		int width = (int)(getWindowManager().getDefaultDisplay().getWidth());
		for(int i = 0; i < titleResIds.length; i ++) {
			TextView tv = new TextView(this);
			tv.setText(titleResIds[i]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
					getResources().getDimensionPixelSize(R.dimen.hclc_title_textsize));
			// Each title takes a third of the screen width, e.g. 360 px each on a 1080 px display.
			LayoutParams lp = new LayoutParams(width/3, LayoutParams.MATCH_PARENT);
			tv.setLayoutParams(lp);
			tv.setGravity(Gravity.CENTER);
			// The id equals the tab index, which lets onClick pass it straight to selectTab.
			tv.setId(i);
			tv.setTextColor(host.getResources().getColor(R.color.darkred));
			tv.setOnClickListener(this);
			
			titleViews.add(tv);
			titleLayout.addView(tv);
		}
	}
	
	public void initTitleBar() {
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		mainLayout.addView(titleBar.prepareView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new ExitClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.sys_financial_07));
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		selectTab(id);
	}
	
	@Override
	protected void initView() {
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null && bundle.containsKey("radio")) {
			radioType = bundle.getString("radio");
		}
		
		if(bundle != null && bundle.containsKey("push")) {
			pushParam = bundle.getString("push");
		}

		initTitleBar();// 设置标题
		titleLayout = (LinearLayout) findViewById(R.id.linearlayout);
		viewPager = (ViewPager) findViewById(R.id.viewpaper);
		
		initTabTitles();
		// With a push extra, the initial tab 0 is at once replaced by tab 2.
		selectTab(0);
		
		if(!AppUtils.isEmpty(pushParam)) {
			selectTab(2);
		}
		
		initPageViews();
	}

	@Override
	protected void initData() {
		HuiCaiPagerAdapter adapter = new HuiCaiPagerAdapter(this);
		//设置viewpager的子视图
		viewPager.setAdapter(adapter);  
		
		// Repeats the push handling from initView now that the pager has an adapter.
		if(!AppUtils.isEmpty(pushParam)) {
			viewPager.setCurrentItem(2);
		}
		
		//设置viewpager的滑动事件处理器
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Keeps the title underline in step when the user swipes between pages.
				selectTab(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void initListener() {
		
	}
	
	//自定义tabs选项卡
	public void selectTab(int id) {
		// Only the tab matching id gets the underline bitmap and becomes the current page; every
		// other tab loses its background. An id outside 0 to 2 clears all tabs and leaves the page
		// unchanged.
		for(int i = 0; i < titleResIds.length; i ++) {
			if(id == i) {
				// A new bitmap is decoded on each selection and stored in lineBitmap, which
				// onDestroy recycles.
				lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.hclc_title_line);
				titleViews.get(id).setBackgroundDrawable(new BitmapDrawable(lineBitmap));
				viewPager.setCurrentItem(i);
			}else {
				titleViews.get(i).setBackgroundDrawable(null);
			}
		}
	}
	
	//重写destroy方法，回收图片
	@Override
	protected void onDestroy() {
		// Recycles the underline bitmap unless it is missing or already recycled.
		if((lineBitmap!=null) &&(!lineBitmap.isRecycled())) {
			lineBitmap.recycle();
			System.gc();
		}
		super.onDestroy();
	}
}

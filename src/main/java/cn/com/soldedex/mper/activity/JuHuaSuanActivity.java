/*
 * Shows a one-entry list built from a single title string and icon through JuHuaSuanAdapter, with
 * item taps handled by JuHuaSuanItemClickListener, under a title bar whose back button uses
 * JuHuaSuanBackClickListener.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

public class JuHuaSuanActivity extends BaseActivity2 {

	// 布局素材
	private ListView listView;

	// 列表图标
	Drawable[] icons;// 声明图片
	/**
	 * Filled in initData with one entry, the same count as icons, so titles[0] and icons[0]
	 * describe the same item.
	 */
	String[] titles = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.juhuasuan;
	}
	
	@Override
	protected void initView() {
		initTitleBar(); // 初始化标题
		listView = (ListView) findViewById(R.id.jhs_lv);
	}
	
	@Override
	protected void initData() {
		// 准备聚划算主界面要显示的数据
		// 标题文字
		titles = new String[] { getResources().getString(R.string.sys_life_06_01) };
		icons = new Drawable[] { getResources().getDrawable(R.drawable.juhuasuan_n)
		};
		
		// 聚划算显示界面
		JuHuaSuanAdapter jhsAdapter = new JuHuaSuanAdapter(this);
		// 配置适配器
		listView.setAdapter(jhsAdapter);
		listView.setOnItemClickListener(new JuHuaSuanItemClickListener(this));
	}
	
	@Override
	protected void initListener() {
	}
	
	/** 配置标题 */
	public void initTitleBar() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.login_title_layout);
		
		TitleBarView title = new TitleBarView(this.host);
		
		lay.addView(title.prepareView(), LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Both strings are empty, so the left button shows no text.
		title.setLeftButtonText("", "");

		title.setLeftButtonAction(new JuHuaSuanBackClickListener(this));
		title.setTitle(getResources().getString(R.string.sys_life_06));
		
	}
	
	@Override
	public void onBackPressed() {
		// Only logs, then leaves the default back handling to the superclass.
		Logger.logInfo("TAG", "执行聚划算onBackPressed");
		super.onBackPressed();
	}

	
}

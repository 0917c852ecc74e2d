/*
 * Settings screen with a title bar and a list. The title bar's left button closes through
 * GeXingSetCloseListener. The list's rows come from GeXingSetAdapter, and its taps go to
 * GeXingSetItemClickListener. The back key finishes the activity directly.
 */
package cn.com.soldedex.mper.activity;

import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 设置
 */
public class GeXingSetActivity extends BaseActivity2 {


	private ListView settingsList;
	String[] titles = null;

	@Override
	protected int getLayoutId() {
		return R.layout.gexing_set;
	}

	@Override
	protected void initView() {
		initTitleBar();
		settingsList = (ListView) findViewById(R.id.gxsz_lv);
	}

	@Override
	protected void initData() {
		// titles holds the two labels and is filled before the adapter is set; initData uses
		// settingsList from initView, so initView must run first.
		titles = new String[] { this.getResources().getString(R.string.sys_more_05),
                                this.getResources().getString(R.string.skininfo_list_title) };
        settingsList.setAdapter(new GeXingSetAdapter(this));
		settingsList.setOnItemClickListener(new GeXingSetItemClickListener(this));

	}	

	@Override
	protected void initListener() {
		
	}

	public void initTitleBar() {
		
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		// -1 and -2 give the added bar MATCH_PARENT width and WRAP_CONTENT height.
		titleLayout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("", "");

		titleBar.setLeftButtonAction(new GeXingSetCloseListener(this));
		titleBar.setTitle(this.getResources().getString(R.string.sys_more_05));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            this.finish();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}

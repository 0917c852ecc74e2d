/*
 * Screen with a half-transparent background whose click goes to DianYingPiaoThirdPartyListener,
 * plus a title bar whose left button is bound to DianYingPiaoCloseListener.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 电影票页面
 */
public class DianYingPiaoActivity extends BaseActivity2{


	private LinearLayout zhizhuLayout; // ll_zhizhu
	private String[] titles = null;
	private Drawable[] drawables = null;
	private int[] colors = null;

	@Override
	protected int getLayoutId() {
		return R.layout.zhizhu;
	}

	/**
	 * Alpha 128 of 255 draws the background at about half opacity; initListener uses zhizhuLayout,
	 * so this must have run first.
	 */
	@Override
	protected void initView() {
		// 设置背景
		zhizhuLayout  = (LinearLayout)findViewById(R.id.ll_zhizhu);
		// 设置背景透明度
		zhizhuLayout.getBackground().setAlpha(128);
	}

	@Override
	protected void initListener() {
		zhizhuLayout.setOnClickListener(new DianYingPiaoThirdPartyListener(DianYingPiaoActivity.this));
	}

	@Override
	protected void initData() {
		initTitleBar();
	}


	/**
	 * 设置标题栏
	 */
	public void initTitleBar(){
		LinearLayout barLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView  titleBar = new TitleBarView(host);
		barLayout.addView(titleBar.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Both texts are empty, so the left button shows no label but still carries the close
		// action.
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new DianYingPiaoCloseListener(DianYingPiaoActivity.this));
		titleBar.setTitle(getResources().getString(R.string.sys_life_05));
	}

}

/*
 * Click listener for a skin button: whatever view was tapped, it sets the background of the layout
 * given at construction to the drawable qd_02.
 */
package cn.com.soldedex.mper.activity.skin;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;

/**
 * SkinClickListener 类
 *
 */
class SkinClickListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SkinActivity activity;
	
	/**
	 * layout布局
	 */
	private final LinearLayout layout;
	
	/**
	 * 构造函数
	 * @param activity
	 * @param layout
	 */
	SkinClickListener(SkinActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View arg0) {
		// 默认的，手机风格
		layout.setBackgroundResource(R.drawable.qd_02);
	}
}

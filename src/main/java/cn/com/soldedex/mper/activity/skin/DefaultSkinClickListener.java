package cn.com.soldedex.mper.activity.skin;

import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;

/**
 * DefaultSkinClickListen 内部类
 *
 */
class DefaultSkinClickListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SkinActivity activity;
	
	/**
	 * 在外部Ｃｌａｓｓ中layout布局
	 */
	private final LinearLayout layout;
	
	/**
	 * 构造函数
	 * @param activity 	外部Ｃｌａｓｓ
	 * @param layout 	layout布局
	 */
	DefaultSkinClickListener(SkinActivity activity, LinearLayout layout) {
		// Keeps the layout whose background a click resets.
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

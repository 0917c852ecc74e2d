/*
 * UI-thread step of the captcha load. It puts the bitmap that CoderImageLoader stored in
 * captchaBitmap into captchaView and stretches it to fill the view.
 */
package cn.com.soldedex.mper.activity.account;

import android.widget.ImageView;

/**
 * @classDescription： 显示验证码图片
 */
class SetCoderBitmapTask implements Runnable {
	/**
	 * 验证码图片加载
	 */
	final CoderImageLoader task;

	/**
	 * 构造方法
	 * @param pTask
	 */
	SetCoderBitmapTask(CoderImageLoader pTask) {
		task = pTask;
	}

	/**
	 * 加载数据Bitmap
	 */
	public void run() {
		task.activity.captchaView
				.setImageBitmap(task.activity.captchaBitmap);

		//填充imageview
		task.activity.captchaView
				.setScaleType(ImageView.ScaleType.FIT_XY);
	}
}

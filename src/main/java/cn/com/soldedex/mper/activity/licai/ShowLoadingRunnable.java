/*
 * Builds and shows the hot-product loading dialog, then sends message 3 to the handler, which
 * starts the animation only on its first arrival. The dialog holds a wrap-content frame whose
 * background is the loading animation. The back key can cancel it, but a touch outside cannot.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.Dialog;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.soldedex.mper.R;

class ShowLoadingRunnable implements Runnable {

	final HotActivity activity;

	ShowLoadingRunnable(HotActivity hotactivity) {
		activity = hotactivity;
	}

	public void run() {

		activity.loadingLayout = new FrameLayout(activity.host.getParent());

		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		activity.loadingLayout.setLayoutParams(p);
		activity.loadingLayout
				.setBackgroundResource(R.anim.loading_animation);

		// The dialog takes the host's grandparent as its context, while the frame above uses the
		// parent.
		activity.mLoadingDialog = new Dialog(
				activity.host.getParent().getParent(),
				R.style.loading_dialog);
		activity.mLoadingDialog.setCancelable(true);
		// 不允许点击外部退出
		activity.mLoadingDialog.setCanceledOnTouchOutside(false);
		activity.mLoadingDialog.setContentView(activity.loadingLayout);

		activity.mLoadingDialog.show();
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);

	}
}

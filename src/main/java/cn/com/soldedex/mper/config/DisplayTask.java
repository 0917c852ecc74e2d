/*
 * Runnable that LoadTask posts to ImageLoader's handler; it passes the loaded drawable, view and
 * URL to the callback on the handler's thread.
 */
package cn.com.soldedex.mper.config;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 通过回调显示加载完成的图片
 * 
 */
class DisplayTask implements Runnable {
	private final ImageCallback callback;
	private final String url;
	private final ImageView imageView;
	private final Drawable drawable;
	final LoadTask loadTask;

	DisplayTask(LoadTask loadTask, final ImageCallback callback,
			final ImageView imageView, final Drawable drawable, final String url) {
		this.loadTask = loadTask;
		this.callback = callback;
		this.imageView = imageView;
		this.drawable = drawable;
		this.url = url;
	}

	@Override
	public void run() {
		callback.onImageLoaded(imageView, drawable, url);
	}
}

/*
 * Pool task that loads one image through ImageLoader.loadDrawable, stores it in the shared memory
 * cache under the key computed by display, and posts a DisplayTask to the loader's handler. The
 * drawable is shown on the handler's thread.
 */
package cn.com.soldedex.mper.config;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * 加载图片及其缓存
 * 
 */
class LoadTask implements Runnable {
	private final ImageCallback callback;
	private final String url;
	private final ImageView imageView;
	private final String cacheKey;
	final ImageLoader imageLoader;

	LoadTask(ImageLoader imageLoader, final String url, final String cacheKey,
			final ImageCallback callback, final ImageView imageView) {
		this.imageLoader = imageLoader;
		this.url = url;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			// 异步加载drawable
			Drawable loadedDrawable = this.imageLoader.loadDrawable(url);
			// 将load得到的drawable放入内存缓存中
			synchronized (this.imageLoader.imageCache) {
				this.imageLoader.imageCache.put(cacheKey, new SoftReference<Drawable>(
						loadedDrawable));
			}
			// 线程池中的线程会被复用，每个线程只能prepare一次
			if (Looper.myLooper() == null) {
				Looper.prepare();
			}
			// 将显示图片的操作post到handler中
			this.imageLoader.handler.post(
					new DisplayTask(this, callback, imageView, loadedDrawable, url));
		} catch (Exception e) {
			e.printStackTrace();
			// The task was given to submit, so this exception is stored in the returned Future,
			// which display does not keep; the printed trace is the visible record.
			throw new RuntimeException(e);
		}
	}
}

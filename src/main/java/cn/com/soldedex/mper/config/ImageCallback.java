/*
 * Callback that ImageLoader calls on its handler's thread when a drawable is ready.
 */
package cn.com.soldedex.mper.config;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 当图片加载完毕后展示图片采用的回调声明，
 * 使用者需要实现此接口来进行图片的展示，不同于该部分的异步下载逻辑，该部分是同步的
 *
 */
public interface ImageCallback {
	public void onImageLoaded(ImageView imageView, Drawable imageDrawable , String url); 
}
